// Stand-in for the host game: gamepad state with buttons, sticks and a virtual cursor.
package net.minecraft.client.input.controller;

import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.core.player.inventory.slot.Slot;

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

		/** Pressed now but not on the frame before. */
		public boolean wasPressed;

		public boolean pressedThisFrame() {
			return this.pressed && !this.wasPressed;
		}

		/** Frames the button has been held. */
		public int holdTime;

		public int getHoldTime() {
			return this.holdTime;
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

	public final DigitalPad digitalPad = new DigitalPad();

	public static class DigitalPad {
		public final Button up = new Button();
		public final Button down = new Button();
		public final Button left = new Button();
		public final Button right = new Button();
	}

	public final Button buttonRightShoulder = new Button();
	public final Button buttonB = new Button();

	public Slot getSlotAtCursor(ScreenContainerAbstract screen) {
		return screen.getSlotAtPosition((int) this.cursorX, (int) this.cursorY);
	}

	public void snapToSlot(ScreenContainerAbstract screen, Slot slot) {
		this.cursorX = (screen.width - screen.xSize) / 2 + slot.x + 8;
		this.cursorY = (screen.height - screen.ySize) / 2 + slot.y + 8;
	}
}
