// Stand-in for the host game: a one-line text input with focus.
package net.minecraft.client.gui;

public class TextFieldElement {
	public boolean isFocused;
	private String text = "";

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
