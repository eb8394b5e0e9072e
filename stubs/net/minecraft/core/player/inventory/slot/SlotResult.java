// Stand-in for the host game: the output slot of a crafting grid.
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.player.inventory.container.ContainerInventory;

public class SlotResult extends Slot {
	public SlotResult(ContainerInventory inventory, int slotIndex, int x, int y) {
		super(inventory, slotIndex, x, y);
	}
}
