// Stand-in for the host game: the dark box of text shown next to the mouse over an item or button.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.inventory.slot.Slot;

public class TooltipElement {
	private final Minecraft mc;
	private final Screen gui = new Screen();

	public TooltipElement(Minecraft mc) {
		this.mc = mc;
	}

	/**
	 * The stack's name, and under it the item's description (its key + ".desc") when asked for and translated.
	 */
	public String getTooltipText(ItemStack stack, boolean showDescription, Slot slot) {
		String text = stack.getDisplayName();
		String descKey = stack.getItem().key + ".desc";
		String desc = I18n.getInstance().translateKey(descKey);
		if (showDescription && !desc.equals(descKey)) {
			text += "\n" + desc;
		}
		return text;
	}

	/**
	 * Draws the lines of text in a box whose top-left corner is the given point moved by the offsets.
	 */
	public void render(String text, int x, int y, int offsetX, int offsetY) {
		String[] lines = text.split("\n");
		int width = 0;
		for (String line : lines) {
			width = Math.max(width, this.mc.fontRenderer.stringWidth(line));
		}
		int left = x + offsetX;
		int top = y + offsetY;
		this.gui.drawRect(left - 3, top - 3, left + width + 3, top + lines.length * 10 + 1, 0xF0100010);
		for (int i = 0; i < lines.length; i++) {
			this.gui.drawStringShadow(this.mc.fontRenderer, lines[i], left, top + i * 10, 0xFFFFFF);
		}
	}
}
