// Stand-in for the host game: a blast furnace recipe with one or two inputs.
package net.minecraft.core.data.registry.recipe.entry;

import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.item.ItemStack;

public class RecipeEntryBlastFurnace {
	private final RecipeSymbol[] input;
	public final ItemStack output;

	public RecipeEntryBlastFurnace(ItemStack output, RecipeSymbol... input) {
		this.input = input;
		this.output = output;
	}

	public RecipeSymbol[] getInput() {
		return this.input;
	}
}
