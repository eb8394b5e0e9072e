// Stand-in for the host game: primitive types for glDrawArrays.
package net.minecraft.client.render.renderer;

import static org.lwjgl.opengl.GL41.*;

/**
 * QUADS has no core-profile primitive; tessellators split quads into triangle pairs, so it maps to
 * GL_TRIANGLES.
 */
public enum DrawMode {
	POINTS(GL_POINTS),
	LINES(GL_LINES),
	LINE_STRIP(GL_LINE_STRIP),
	TRIANGLES(GL_TRIANGLES),
	TRIANGLE_STRIP(GL_TRIANGLE_STRIP),
	TRIANGLE_FAN(GL_TRIANGLE_FAN),
	QUADS(GL_TRIANGLES);

	public final int cap;

	DrawMode(int cap) {
		this.cap = cap;
	}
}
