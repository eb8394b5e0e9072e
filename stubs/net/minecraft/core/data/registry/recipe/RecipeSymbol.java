// Stand-in for the host game: one ingredient of a recipe, an item with any metadata (-1) or one metadata.
package net.minecraft.core.data.registry.recipe;

import net.minecraft.core.item.ItemStack;

public class RecipeSymbol {
	public final int itemId;
	public final int metadata;

	public RecipeSymbol(int itemId, int metadata) {
		this.itemId = itemId;
		this.metadata = metadata;
	}

	public boolean matches(ItemStack stack) {
		return stack != null && stack.itemID == this.itemId && (this.metadata == -1 || stack.getMetadata() == this.metadata);
	}

	/** The stack's item with exactly its metadata. */
	public RecipeSymbol(ItemStack stack) {
		this(stack.itemID, stack.getMetadata());
	}
}
