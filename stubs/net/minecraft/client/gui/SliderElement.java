// Stand-in for the host game: a button whose knob sets a value from 0 to 1.
package net.minecraft.client.gui;

public class SliderElement extends ButtonElement {
	public float sliderValue;
	public boolean dragging;

	public SliderElement(int id, int x, int y, int width, int height, String text, float value) {
		super(id, x, y, width, height, text);
		this.sliderValue = value;
	}

	private void setFromMouse(int mx) {
		float v = (float) (mx - (this.xPosition + 4)) / (this.width - 8);
		this.sliderValue = Math.max(0.0F, Math.min(1.0F, v));
	}

	@Override
	public boolean mouseClicked(int mx, int my) {
		if (super.mouseClicked(mx, my)) {
			this.setFromMouse(mx);
			this.dragging = true;
			return true;
		}
		return false;
	}

	@Override
	public void mouseReleased(int mx, int my) {
		this.dragging = false;
	}

	/**
	 * While dragging the value follows the mouse; the knob is drawn over the button box.
	 */
	@Override
	public void render(Screen screen, int mx, int my) {
		if (!this.visible) {
			return;
		}
		if (this.dragging) {
			this.setFromMouse(mx);
		}
		super.render(screen, mx, my);
		int knobX = this.xPosition + (int) (this.sliderValue * (this.width - 8));
		screen.drawRect(knobX, this.yPosition, knobX + 8, this.yPosition + this.height, this.enabled ? 0xFFC6C6C6 : 0xFF555555);
		screen.drawStringCenteredShadow(screen.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, 0xE0E0E0);
	}
}
