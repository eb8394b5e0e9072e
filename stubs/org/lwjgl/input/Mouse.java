// Stand-in for the host game: LWJGL2-style mouse state, fed by GLFW cursor and scroll callbacks.
package org.lwjgl.input;

import org.lwjgl.glfw.GLFW;

public final class Mouse {
	private static long window;
	private static int x;
	private static int y;
	private static double wheel;

	private Mouse() {
	}

	/**
	 * Installs the GLFW callbacks on the window. Y is kept counting up from the bottom edge.
	 */
	public static void create(long handle) {
		window = handle;
		GLFW.glfwSetCursorPosCallback(handle, (w, cx, cy) -> {
			int[] width = new int[1];
			int[] height = new int[1];
			GLFW.glfwGetWindowSize(w, width, height);
			x = (int) cx;
			y = height[0] - (int) cy - 1;
		});
		GLFW.glfwSetScrollCallback(handle, (w, dx, dy) -> wheel += dy * 120.0);
	}

	/**
	 * Wheel movement since the last call, in LWJGL2 units of 120 per notch.
	 */
	public static int getDWheel() {
		int delta = (int) wheel;
		wheel -= delta;
		return delta;
	}

	public static int getX() {
		return x;
	}

	public static int getY() {
		return y;
	}

	public static boolean isGrabbed() {
		return window != 0 && GLFW.glfwGetInputMode(window, GLFW.GLFW_CURSOR) == GLFW.GLFW_CURSOR_DISABLED;
	}
}
