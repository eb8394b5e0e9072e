// Stand-in for the host game: gamepad state with buttons, sticks and a virtual cursor.
package net.minecraft.client.input.controller;

public class ControllerInput {
	public final Button buttonLeftShoulder = new Button();
	public final Button buttonLeftTrigger = new Button();
	public final Joystick joyRight = new Joystick();
	public double cursorX;
	public double cursorY;

	public static class Button {
		public boolean pressed;

		public boolean isPressed() {
			return this.pressed;
		}
	}

	public static class Joystick {
		public float x;
		public float y;

		public float getX() {
			return this.x;
		}

		public float getY() {
			return this.y;
		}
	}
}
