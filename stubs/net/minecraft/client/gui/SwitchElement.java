// Stand-in for the host game: a button that shows an on or an off label.
package net.minecraft.client.gui;

public class SwitchElement extends ButtonElement {
	private final String onText;
	private final String offText;
	private boolean on;

	public SwitchElement(int id, int x, int y, int width, int height, boolean on, String onText, String offText) {
		super(id, x, y, width, height, on ? onText : offText);
		this.onText = onText;
		this.offText = offText;
		this.on = on;
	}

	public void setOn(boolean on) {
		this.on = on;
		this.displayString = on ? this.onText : this.offText;
	}

	public boolean isOn() {
		return this.on;
	}
}
