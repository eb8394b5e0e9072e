// Stand-in for the host game: one place of an inventory shown in a menu at (x, y) of its panel.
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class Slot {
	public final ContainerInventory inventory;
	/** The place in the inventory. */
	public final int slotIndex;
	public int x;
	public int y;
	/** The place in the menu's slot list, set when the menu adds the slot. */
	public int index;

	public Slot(ContainerInventory inventory, int slotIndex, int x, int y) {
		this.inventory = inventory;
		this.slotIndex = slotIndex;
		this.x = x;
		this.y = y;
	}

	public ItemStack getItemStack() {
		return this.inventory.getItem(this.slotIndex);
	}

	public void set(ItemStack stack) {
		this.inventory.setItem(this.slotIndex, stack);
	}

	public boolean hasItem() {
		return getItemStack() != null;
	}

	public boolean allowItemInteraction() {
		return true;
	}
}
