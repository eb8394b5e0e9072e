// Stand-in for the host game: LWJGL2-style keyboard state, fed by GLFW key callbacks.
package org.lwjgl.input;

import org.lwjgl.glfw.GLFW;

public final class Keyboard {
	public static final int KEY_ESCAPE = 1;
	public static final int KEY_I = 23;
	public static final int KEY_O = 24;
	public static final int KEY_P = 25;
	public static final int KEY_RETURN = 28;
	public static final int KEY_LCONTROL = 29;
	public static final int KEY_S = 31;
	public static final int KEY_D = 32;
	public static final int KEY_F6 = 64;
	public static final int KEY_RCONTROL = 157;
	public static final int KEY_UP = 200;
	public static final int KEY_LEFT = 203;
	public static final int KEY_RIGHT = 205;
	public static final int KEY_DOWN = 208;

	private static final boolean[] keyDown = new boolean[256];

	private Keyboard() {
	}

	/**
	 * Installs the GLFW key callback on the window that feeds the key state.
	 */
	public static void create(long window) {
		GLFW.glfwSetKeyCallback(window, (w, key, scancode, action, mods) -> {
			int code = toLwjgl(key);
			if (code >= 0 && action != GLFW.GLFW_REPEAT) {
				keyDown[code] = action == GLFW.GLFW_PRESS;
			}
		});
	}

	public static int toLwjgl(int glfwKey) {
		return switch (glfwKey) {
			case GLFW.GLFW_KEY_ESCAPE -> KEY_ESCAPE;
			case GLFW.GLFW_KEY_I -> KEY_I;
			case GLFW.GLFW_KEY_O -> KEY_O;
			case GLFW.GLFW_KEY_P -> KEY_P;
			case GLFW.GLFW_KEY_ENTER -> KEY_RETURN;
			case GLFW.GLFW_KEY_LEFT_CONTROL -> KEY_LCONTROL;
			case GLFW.GLFW_KEY_S -> KEY_S;
			case GLFW.GLFW_KEY_D -> KEY_D;
			case GLFW.GLFW_KEY_RIGHT_CONTROL -> KEY_RCONTROL;
			case GLFW.GLFW_KEY_F6 -> KEY_F6;
			case GLFW.GLFW_KEY_1, GLFW.GLFW_KEY_2, GLFW.GLFW_KEY_3, GLFW.GLFW_KEY_4, GLFW.GLFW_KEY_5, GLFW.GLFW_KEY_6, GLFW.GLFW_KEY_7, GLFW.GLFW_KEY_8, GLFW.GLFW_KEY_9 -> KEY_1 + glfwKey - GLFW.GLFW_KEY_1;
			case GLFW.GLFW_KEY_BACKSPACE -> KEY_BACK;
			case GLFW.GLFW_KEY_LEFT_SHIFT -> KEY_LSHIFT;
			case GLFW.GLFW_KEY_RIGHT_SHIFT -> KEY_RSHIFT;
			case GLFW.GLFW_KEY_LEFT_ALT -> KEY_LMENU;
			case GLFW.GLFW_KEY_RIGHT_ALT -> KEY_RMENU;
			case GLFW.GLFW_KEY_SPACE -> KEY_SPACE;
			case GLFW.GLFW_KEY_UP -> KEY_UP;
			case GLFW.GLFW_KEY_LEFT -> KEY_LEFT;
			case GLFW.GLFW_KEY_RIGHT -> KEY_RIGHT;
			case GLFW.GLFW_KEY_DOWN -> KEY_DOWN;
			default -> letter(glfwKey);
		};
	}

	/**
	 * Other letters: LWJGL2 numbers them along the keyboard rows from 16 (Q), 30 (A) and 44 (Z).
	 */
	private static int letter(int glfwKey) {
		return glfwKey >= GLFW.GLFW_KEY_A && glfwKey <= GLFW.GLFW_KEY_Z ? 16 + "QWERTYUIOP....ASDFGHJKL.....ZXCVBNM".indexOf((char) glfwKey) : -1;
	}

	/**
	 * Gives false for a key outside 0 to 255 and before create has installed the callback, whereas
	 * LWJGL2 throws IllegalStateException when the keyboard has not been created.
	 */
	public static boolean isKeyDown(int key) {
		return key >= 0 && key < keyDown.length && keyDown[key];
	}

	public static final int KEY_1 = 2;
	public static final int KEY_BACK = 14;
	public static final int KEY_Q = 16;
	public static final int KEY_E = 18;
	public static final int KEY_R = 19;
	public static final int KEY_U = 22;
	public static final int KEY_G = 34;
	public static final int KEY_LSHIFT = 42;
	public static final int KEY_RSHIFT = 54;
	public static final int KEY_LMENU = 56;
	public static final int KEY_SPACE = 57;
	public static final int KEY_RMENU = 184;

	private static boolean repeatEvents;

	/** Whether a held key sends repeated presses to the open screen. */
	public static void enableRepeatEvents(boolean enable) {
		// Only stores the flag, and the key callback drops GLFW repeat actions whatever it is set
		// to, whereas LWJGL2 then sends repeated key events while a key is held.
		repeatEvents = enable;
	}

	public static boolean areRepeatEventsEnabled() {
		return repeatEvents;
	}
}
