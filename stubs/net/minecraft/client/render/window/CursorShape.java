// Stand-in for the host game: mouse cursor shapes, each with its GLFW standard cursor id.
package net.minecraft.client.render.window;

import org.lwjgl.glfw.GLFW;

public enum CursorShape {
	ARROW(GLFW.GLFW_ARROW_CURSOR),
	IBEAM(GLFW.GLFW_IBEAM_CURSOR),
	CROSSHAIR(GLFW.GLFW_CROSSHAIR_CURSOR),
	HAND(GLFW.GLFW_HAND_CURSOR),
	HRESIZE(GLFW.GLFW_HRESIZE_CURSOR),
	VRESIZE(GLFW.GLFW_VRESIZE_CURSOR);

	public final int glfwShape;

	CursorShape(int glfwShape) {
		this.glfwShape = glfwShape;
	}
}
