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
}
