// Stand-in for the host game: the player's own inventory menu; slot ids are the inventory's indices.
package net.minecraft.core.player.inventory.menu;

import java.util.stream.IntStream;

import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

public class MenuInventory extends MenuAbstract {
	/**
	 * Hotbar (ids 0 to 8) along the bottom of the 176 by 166 panel, the three main rows (9 to 35) above it and the
	 * four armour slots (36 to 39) down the left side.
	 */
	public MenuInventory(int containerId, ContainerInventory inventory) {
		super(containerId, inventory);
		for (int id = 0; id < 36; id++) {
			addSlot(new Slot(inventory, id, 8 + id % 9 * 18, id < 9 ? 142 : 84 + (id / 9 - 1) * 18));
		}
		for (int id = 36; id < 40; id++) {
			addSlot(new Slot(inventory, id, 8, 8 + (id - 36) * 18));
		}
	}

	/**
	 * Target 2 (armour) sends a stack to the armour slots; otherwise the hotbar and the main rows trade stacks and
	 * armour goes back to the main rows, then the hotbar.
	 */
	@Override
	protected int[] getMoveTargets(int slotId, int target) {
		if (target == 2 && slotId < 36) return IntStream.range(36, 40).toArray();
		if (slotId < 9) return IntStream.range(9, 36).toArray();
		if (slotId < 36) return IntStream.range(0, 9).toArray();
		return IntStream.concat(IntStream.range(9, 36), IntStream.range(0, 9)).toArray();
	}
}
