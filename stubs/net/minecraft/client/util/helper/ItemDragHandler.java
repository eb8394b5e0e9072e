// Stand-in for the host game: spreads the held stack over the slots the mouse is dragged across.
package net.minecraft.client.util.helper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

public class ItemDragHandler {
	private final Minecraft mc;
	private final ScreenContainerAbstract screen;
	private final ItemElement itemElement;
	/** The button held down with a stack in hand, or -1. */
	private int dragButton = -1;
	private int pressX;
	private int pressY;
	private final List<Slot> draggedSlots = new ArrayList<>();

	public ItemDragHandler(Minecraft mc, ScreenContainerAbstract screen, ItemElement itemElement) {
		this.mc = mc;
		this.screen = screen;
		this.itemElement = itemElement;
	}

	/**
	 * With an empty hand, or for the middle and shift (10) buttons, a press is an ordinary click. A left or right
	 * press with a stack in hand starts a drag, and its release either clicks where the press was (one slot or
	 * none crossed) or puts an even share (left) or one item (right) into each slot crossed.
	 */
	public void mouseEvent(int mx, int my, int button, boolean pressed) {
		if (pressed) {
			if (this.dragButton == -1 && (button == 0 || button == 1) && this.mc.thePlayer.inventory.getHeldItemStack() != null) {
				this.dragButton = button;
				this.pressX = mx;
				this.pressY = my;
				this.draggedSlots.clear();
				this.addSlotAt(mx, my);
			} else if (this.dragButton == -1 && (button == 0 || button == 1 || button == 2 || button == 10)) {
				this.screen.clickInventory(mx, my, button);
			}
		} else if (button == this.dragButton) {
			int share = this.draggedSlots.size() < 2 ? 0 : this.getShare();
			this.dragButton = -1;
			if (share == 0) {
				this.screen.clickInventory(this.pressX, this.pressY, button);
			} else {
				for (Slot slot : this.draggedSlots) {
					this.mc.playerController.handleInventoryMouseClick(this.screen.inventorySlots.containerId, InventoryAction.PLACE_HELD, new int[]{slot.index, share}, this.mc.thePlayer);
				}
			}
			this.draggedSlots.clear();
		}
	}

	/**
	 * Called every frame inside the panel's frame: takes in the slot under the mouse and previews the shares.
	 */
	public void drawScreen(int mx, int my, float partialTick) {
		if (this.dragButton == -1) {
			return;
		}
		this.addSlotAt(mx, my);
		if (this.draggedSlots.size() >= 2) {
			ItemStack held = this.mc.thePlayer.inventory.getHeldItemStack();
			for (Slot slot : this.draggedSlots) {
				ItemStack preview = held.copy();
				preview.stackSize = this.getShare() + (slot.hasItem() ? slot.getItemStack().stackSize : 0);
				this.itemElement.render(preview, slot.x, slot.y);
			}
		}
	}

	public boolean isSlotDragged(Slot slot) {
		return this.draggedSlots.size() >= 2 && this.draggedSlots.contains(slot);
	}

	/** What stays in hand once the shares are put down, while a drag crosses two or more slots. */
	public ItemStack getHeldItemRenderOverride() {
		ItemStack held = this.mc.thePlayer.inventory.getHeldItemStack();
		if (held == null || this.draggedSlots.size() < 2) {
			return null;
		}
		ItemStack rest = held.copy();
		rest.stackSize -= this.getShare() * this.draggedSlots.size();
		return rest;
	}

	private int getShare() {
		return this.dragButton == 1 ? 1 : this.mc.thePlayer.inventory.getHeldItemStack().stackSize / this.draggedSlots.size();
	}

	/** Slots join once each, if empty or holding the same item, and never more slots than items in hand. */
	private void addSlotAt(int mx, int my) {
		ItemStack held = this.mc.thePlayer.inventory.getHeldItemStack();
		Slot slot = this.screen.getSlotAtPosition(mx, my);
		if (held != null && slot != null && !this.draggedSlots.contains(slot) && this.draggedSlots.size() < held.stackSize
			&& (!slot.hasItem() || slot.getItemStack().canStackWith(held))) {
			this.draggedSlots.add(slot);
		}
	}
}
