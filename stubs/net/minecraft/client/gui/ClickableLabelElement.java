// Stand-in for the host game: a text link with an icon, drawn without a button box.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ClickableLabelElement extends ButtonElement {
	public final int color;
	public final String icon;

	/**
	 * The hit box is an 8 px icon slot plus the label width, 10 px tall.
	 */
	public ClickableLabelElement(int id, int x, int y, String text, int color, String icon) {
		super(id, x, y, 10 + Minecraft.getMinecraft().fontRenderer.stringWidth(text), 10, text);
		this.color = color;
		this.icon = icon;
	}

	@Override
	public void render(Screen screen, int mx, int my) {
		if (!this.visible) {
			return;
		}
		int c = this.isHovered(mx, my) ? 0xFFFFFFFF : this.color;
		screen.drawRect(this.xPosition, this.yPosition + 1, this.xPosition + 8, this.yPosition + 9, c);
		screen.drawStringShadow(screen.fontRenderer, this.displayString, this.xPosition + 10, this.yPosition + 1, c);
	}
}
