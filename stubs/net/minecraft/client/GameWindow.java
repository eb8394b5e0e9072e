// Stand-in for the host game: the GLFW window the game draws into.
package net.minecraft.client;

import net.minecraft.client.render.window.CursorShape;

import org.lwjgl.glfw.GLFW;

public class GameWindow {
	public final long handle;
	private CursorShape cursorShape = CursorShape.ARROW;

	public GameWindow(long handle) {
		this.handle = handle;
	}

	public int getWidthPixels() {
		int[] w = new int[1];
		GLFW.glfwGetFramebufferSize(this.handle, w, null);
		return Math.max(1, w[0]);
	}

	public int getHeightPixels() {
		int[] h = new int[1];
		GLFW.glfwGetFramebufferSize(this.handle, null, h);
		return Math.max(1, h[0]);
	}

	/**
	 * Window size in screen coordinates, the unit GLFW reports cursor positions in.
	 */
	public int getWidthScreenCoords() {
		int[] w = new int[1];
		GLFW.glfwGetWindowSize(this.handle, w, null);
		return Math.max(1, w[0]);
	}

	public int getHeightScreenCoords() {
		int[] h = new int[1];
		GLFW.glfwGetWindowSize(this.handle, null, h);
		return Math.max(1, h[0]);
	}

	public CursorShape getCursorShape() {
		return this.cursorShape;
	}

	public void setCursorShape(CursorShape shape) {
		this.cursorShape = shape;
	}
}
