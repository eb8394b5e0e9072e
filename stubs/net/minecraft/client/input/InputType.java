// Stand-in for the host game: the device the player is currently using.
package net.minecraft.client.input;

public enum InputType {
	MOUSE_KEYBOARD,
	CONTROLLER
}
