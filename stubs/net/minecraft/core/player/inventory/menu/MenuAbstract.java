// Stand-in for the host game: an open inventory view; slot ids are the player inventory's indices.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class MenuAbstract {
	public int containerId;
	protected final ContainerInventory inventory;
	public boolean open = true;

	public MenuAbstract(int containerId, ContainerInventory inventory) {
		this.containerId = containerId;
		this.inventory = inventory;
	}

	/**
	 * DROP takes {slot, amount} off a slot; HOTBAR_ITEM_SWAP swaps {slot, hotbar key 1 to 9}.
	 * Returns what is left in the slot.
	 */
	public ItemStack clicked(InventoryAction action, int[] args, Player player) {
		int slot = args[0];
		ItemStack stack = this.inventory.getItem(slot);
		if (action == InventoryAction.DROP && stack != null) {
			stack.stackSize -= Math.min(args[1], stack.stackSize);
			if (stack.stackSize <= 0) this.inventory.setItem(slot, null);
		} else if (action == InventoryAction.HOTBAR_ITEM_SWAP) {
			this.inventory.setItem(slot, this.inventory.getItem(args[1] - 1));
			this.inventory.setItem(args[1] - 1, stack);
		}
		return this.inventory.getItem(slot);
	}

	public void onCraftGuiClosed(Player player) {
		this.open = false;
	}
}
