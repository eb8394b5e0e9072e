// Stand-in for the host game: a clickable button with a label.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ButtonElement {
	public int id;
	public int xPosition;
	public int yPosition;
	public int width;
	public int height;
	public String displayString;
	public boolean enabled = true;
	public boolean visible = true;
	protected String texture;
	protected String textureHovered;
	protected String textureDisabled;

	public ButtonElement(int id, int x, int y, String text) {
		this(id, x, y, 200, 20, text);
	}

	public ButtonElement(int id, int x, int y, int width, int height, String text) {
		this.id = id;
		this.xPosition = x;
		this.yPosition = y;
		this.width = width;
		this.height = height;
		this.displayString = text;
	}

	/**
	 * Sets the GUI sprite ids for the normal, hovered and disabled looks.
	 */
	public ButtonElement setTextures(String texture, String textureHovered, String textureDisabled) {
		this.texture = texture;
		this.textureHovered = textureHovered;
		this.textureDisabled = textureDisabled;
		return this;
	}

	public int getX() {
		return this.xPosition;
	}

	public int getY() {
		return this.yPosition;
	}

	public int getWidth() {
		return this.width;
	}

	public boolean isHovered(int mx, int my) {
		return mx >= this.xPosition && my >= this.yPosition && mx < this.xPosition + this.width && my < this.yPosition + this.height;
	}

	/**
	 * True when the press lands on this button while it is enabled; hidden buttons still take clicks.
	 */
	public boolean mouseClicked(int mx, int my) {
		return this.enabled && this.isHovered(mx, my);
	}

	public void mouseReleased(int mx, int my) {
	}

	/**
	 * Draws a bordered box, lighter while hovered and darker while disabled, with the centred
	 * label.
	 */
	public void render(Screen screen, int mx, int my) {
		if (!this.visible) {
			return;
		}
		boolean hovered = this.isHovered(mx, my);
		int fill = !this.enabled ? 0xFF2C2C2C : hovered ? 0xFF7C86BE : 0xFF6F6F6F;
		screen.drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, 0xFF000000);
		screen.drawRect(this.xPosition + 1, this.yPosition + 1, this.xPosition + this.width - 1, this.yPosition + this.height - 1, fill);
		int textColor = !this.enabled ? 0xA0A0A0 : hovered ? 0xFFFFA0 : 0xE0E0E0;
		screen.drawStringCenteredShadow(screen.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, textColor);
	}

	public void drawButton(Minecraft mc, int mx, int my) {
		this.render(mc.currentScreen, mx, my);
	}
}
