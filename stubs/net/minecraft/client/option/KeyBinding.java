// Stand-in for the host game: a named key bound to an LWJGL2 key code.
package net.minecraft.client.option;

import org.lwjgl.input.Keyboard;

public class KeyBinding {
	public final String name;
	public int keyCode;

	public KeyBinding(String name, int keyCode) {
		this.name = name;
		this.keyCode = keyCode;
	}

	public boolean isPressed() {
		return Keyboard.isKeyDown(this.keyCode);
	}

	/** A mouse button the key is bound to instead, or -1. */
	public int mouseButton = -1;

	/** True for the bound key (key -1 means none was pressed) or the bound mouse button. */
	public boolean isKeyOrMouse(int key, int mouseButton) {
		return key > 0 && key == this.keyCode || isMouseButton(mouseButton);
	}

	public boolean isMouseButton(int mouseButton) {
		return mouseButton >= 0 && mouseButton == this.mouseButton;
	}

	/** True for the bound key (not a mouse binding). */
	public boolean isKeyboardKey(int key) {
		return key > 0 && key == this.keyCode;
	}
}
