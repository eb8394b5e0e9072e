// Stand-in for the host game: picks the model that draws an item; every item gets a standard
// model, made on first use.
package net.minecraft.client.render.item.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ItemModelDispatcher {
	private static final ItemModelDispatcher INSTANCE = new ItemModelDispatcher();
	private final Map<Item, ItemModel> models = new HashMap<>();

	public static ItemModelDispatcher getInstance() {
		return INSTANCE;
	}

	public @NotNull ItemModel getDispatch(@NotNull ItemStack stack) {
		return getDispatch(stack.getItem());
	}

	public @NotNull ItemModel getDispatch(Item item) {
		return this.models.computeIfAbsent(item, ItemModelStandard::new);
	}
}
