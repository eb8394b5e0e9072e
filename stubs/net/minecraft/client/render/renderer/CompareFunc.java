// Stand-in for the host game: glDepthFunc comparison functions.
package net.minecraft.client.render.renderer;

import static org.lwjgl.opengl.GL41.*;

public enum CompareFunc {
	NEVER(GL_NEVER),
	LESS(GL_LESS),
	EQUAL(GL_EQUAL),
	LESS_EQUAL(GL_LEQUAL),
	GREATER(GL_GREATER),
	NOT_EQUAL(GL_NOTEQUAL),
	GREATER_EQUAL(GL_GEQUAL),
	ALWAYS(GL_ALWAYS);

	public final int cap;

	CompareFunc(int cap) {
		this.cap = cap;
	}
}
