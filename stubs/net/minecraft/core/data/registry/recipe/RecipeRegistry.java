// Stand-in for the host game: the registered recipes of each kind.
package net.minecraft.core.data.registry.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.data.registry.recipe.entry.RecipeEntryBlastFurnace;
import net.minecraft.core.data.registry.recipe.entry.RecipeEntryFurnace;

/**
 * Both lists stay empty here; the game fills them with its recipes.
 */
public class RecipeRegistry {
	private final List<RecipeEntryFurnace> furnaceRecipes = new ArrayList<>();
	private final List<RecipeEntryBlastFurnace> blastFurnaceRecipes = new ArrayList<>();

	public List<RecipeEntryFurnace> getAllFurnaceRecipes() {
		return this.furnaceRecipes;
	}

	public List<RecipeEntryBlastFurnace> getAllBlastFurnaceRecipes() {
		return this.blastFurnaceRecipes;
	}
}
