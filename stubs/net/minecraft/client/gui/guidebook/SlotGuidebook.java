// Stand-in for the host game: a guidebook slot showing the item of a recipe symbol, known once the player has picked it up.
package net.minecraft.client.gui.guidebook;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.gamemode.Gamemodes;
import net.minecraft.core.player.inventory.slot.Slot;

import org.jetbrains.annotations.Nullable;

public class SlotGuidebook extends Slot {
	public final RecipeSymbol symbol;
	public final boolean isOutput;
	/** The recipe the slot belongs to, if any. */
	public final @Nullable Object recipe;

	public SlotGuidebook(int id, int x, int y, RecipeSymbol symbol, boolean isOutput, @Nullable Object recipe) {
		super(null, id, x, y);
		this.symbol = symbol;
		this.isOutput = isOutput;
		this.recipe = recipe;
	}

	@Override
	public ItemStack getItemStack() {
		return new ItemStack(this.symbol.itemId, 1, Math.max(0, this.symbol.metadata));
	}

	public boolean getIsDiscovered(Player player) {
		return player.getGamemode() == Gamemodes.CREATIVE || !GameSettings.HIDE_UNDISCOVERED_ITEMS.value
			|| Minecraft.getMinecraft().statsCounter.readStat(StatList.pickUpStat(this.symbol.itemId)) > 0;
	}
}
