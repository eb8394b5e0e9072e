// Stand-in for the host game: the player's movement and look input state.
package net.minecraft.client.input;

public class PlayerInput {
	public boolean pressedLookUp;
	public boolean pressedLookDown;
	public boolean pressedLookLeft;
	public boolean pressedLookRight;

	/** Walking input this tick: forward (W minus S) and strafe to the left (A minus D), each -1 to 1. */
	public float moveForward;
	public float moveStrafe;
}
