// Stand-in for the host game: a creative-menu slot that hands out copies of its item.
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.player.inventory.container.ContainerInventory;

public class SlotCreative extends Slot {
	public SlotCreative(ContainerInventory inventory, int slotIndex, int x, int y) {
		super(inventory, slotIndex, x, y);
	}
}
