// Stand-in for the host game: an open inventory view; slot ids are the player inventory's indices.
package net.minecraft.core.player.inventory.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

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
		if (action != InventoryAction.DROP && action != InventoryAction.HOTBAR_ITEM_SWAP) return this.slotClicked(action, args, player);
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

	public final List<Slot> slots = new ArrayList<>();

	protected Slot addSlot(Slot slot) {
		slot.index = this.slots.size();
		this.slots.add(slot);
		return slot;
	}

	public Slot getSlot(int id) {
		return id >= 0 && id < this.slots.size() ? this.slots.get(id) : null;
	}

	/**
	 * Clicks on the menu's slots with the held stack. CLICK_LEFT {slot, target} picks up, puts down, merges or swaps
	 * the whole stack; CLICK_RIGHT picks up half (rounded up) or puts down one; PLACE_HELD {slot, amount} puts down
	 * part of the held stack; MOVE_STACK {slot, target} moves the slot's stack to getMoveTargets, filling stacks of
	 * the same item before empty slots; DROP_HELD_STACK and DROP_HELD_SINGLE throw the held stack or one of it.
	 * Other actions change nothing. Returns the held stack.
	 */
	public ItemStack slotClicked(InventoryAction action, int[] args, Player player) {
		ItemStack held = this.inventory.getHeldItemStack();
		switch (action) {
			case DROP_HELD_STACK, DROP_HELD_SINGLE -> {
				if (held != null) {
					player.dropPlayerItem(held.splitStack(action == InventoryAction.DROP_HELD_STACK ? held.stackSize : 1));
					if (held.stackSize <= 0) this.inventory.setHeldItemStack(null);
				}
			}
			case CLICK_LEFT, CLICK_RIGHT, PLACE_HELD -> {
				Slot slot = getSlot(args[0]);
				if (slot == null) break;
				ItemStack inSlot = slot.getItemStack();
				if (held == null) {
					if (inSlot != null) {
						this.inventory.setHeldItemStack(inSlot.splitStack(action == InventoryAction.CLICK_RIGHT ? (inSlot.stackSize + 1) / 2 : inSlot.stackSize));
						if (inSlot.stackSize <= 0) slot.set(null);
					}
				} else if (inSlot == null || inSlot.canStackWith(held)) {
					int amount = action == InventoryAction.CLICK_LEFT ? held.stackSize : action == InventoryAction.PLACE_HELD ? args[1] : 1;
					int put = Math.min(Math.min(amount, held.stackSize), held.getMaxStackSize() - (inSlot == null ? 0 : inSlot.stackSize));
					if (put > 0) {
						ItemStack part = held.splitStack(put);
						if (inSlot == null) slot.set(part);
						else inSlot.stackSize += put;
						if (held.stackSize <= 0) this.inventory.setHeldItemStack(null);
					}
				} else if (action != InventoryAction.PLACE_HELD) {
					slot.set(held);
					this.inventory.setHeldItemStack(inSlot);
				}
			}
			case MOVE_STACK -> {
				Slot from = getSlot(args[0]);
				if (from == null || !from.hasItem()) break;
				ItemStack stack = from.getItemStack();
				for (int pass = 0; pass < 2 && stack.stackSize > 0; pass++) {
					for (int id : getMoveTargets(from.index, args[1])) {
						ItemStack there = this.slots.get(id).getItemStack();
						if (pass == 0 && there != null && there.canStackWith(stack)) {
							int put = Math.min(stack.stackSize, there.getMaxStackSize() - there.stackSize);
							there.stackSize += put;
							stack.stackSize -= put;
						} else if (pass == 1 && there == null) {
							this.slots.get(id).set(stack.splitStack(stack.stackSize));
						}
						if (stack.stackSize <= 0) break;
					}
				}
				if (stack.stackSize <= 0) from.set(null);
			}
			default -> {
			}
		}
		return this.inventory.getHeldItemStack();
	}

	/**
	 * The slot ids a shift-click on a slot moves its stack to, in order: here every other slot.
	 */
	protected int[] getMoveTargets(int slotId, int target) {
		return IntStream.range(0, this.slots.size()).filter(id -> id != slotId).toArray();
	}
}
