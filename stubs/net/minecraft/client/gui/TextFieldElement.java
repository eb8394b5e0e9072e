// Stand-in for the host game: a one-line text input with focus.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class TextFieldElement {
	public boolean isFocused;
	private String text = "";

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** While focused, a printable character is added and Backspace takes off the last one; returns whether the text changed. */
	public boolean keyTyped(char eventCharacter, int eventKey) {
		if (!this.isFocused) return false;
		if (eventKey == Keyboard.KEY_BACK && !this.text.isEmpty()) {
			this.text = this.text.substring(0, this.text.length() - 1);
		} else if (eventCharacter >= ' ') {
			this.text += eventCharacter;
		} else {
			return false;
		}
		return true;
	}
}
