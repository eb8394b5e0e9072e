// Stand-in for the host game: draws an item stack at a GUI position, with its count and the hover highlight.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

public class ItemElement {
	private final Minecraft mc;
	private final Screen gui = new Screen();

	public ItemElement(Minecraft mc) {
		this.mc = mc;
	}

	/**
	 * Draws the 16 by 16 icon (a square coloured from the item id) with the count in the corner when above one.
	 */
	public void render(ItemStack stack, int x, int y) {
		if (stack == null || stack.stackSize <= 0) {
			return;
		}
		int rgb = stack.itemID * 0x9E3779B1 >>> 8;
		this.gui.drawRect(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | rgb);
		if (stack.stackSize > 1) {
			String count = String.valueOf(stack.stackSize);
			this.gui.drawStringShadow(this.mc.fontRenderer, count, x + 17 - this.mc.fontRenderer.stringWidth(count), y + 9, 0xFFFFFF);
		}
	}

	/**
	 * Draws a slot's stack; a slot under the mouse is lit with a white overlay.
	 */
	public void render(ItemStack stack, int x, int y, boolean mouseOver, Slot slot) {
		render(stack, x, y);
		if (mouseOver) {
			this.gui.drawRect(x, y, x + 16, y + 16, 0x80FFFFFF);
		}
	}
}
