// Stand-in for the host game: the player's movement and look input state.
package net.minecraft.client.input;

public class PlayerInput {
	public boolean pressedLookUp;
	public boolean pressedLookDown;
	public boolean pressedLookLeft;
	public boolean pressedLookRight;
}
