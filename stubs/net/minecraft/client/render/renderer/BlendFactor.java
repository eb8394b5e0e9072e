// Stand-in for the host game: glBlendFunc factors.
package net.minecraft.client.render.renderer;

import static org.lwjgl.opengl.GL41.*;

public enum BlendFactor {
	ZERO(GL_ZERO),
	ONE(GL_ONE),
	SRC_COLOR(GL_SRC_COLOR),
	ONE_MINUS_SRC_COLOR(GL_ONE_MINUS_SRC_COLOR),
	SRC_ALPHA(GL_SRC_ALPHA),
	ONE_MINUS_SRC_ALPHA(GL_ONE_MINUS_SRC_ALPHA),
	DST_COLOR(GL_DST_COLOR),
	ONE_MINUS_DST_COLOR(GL_ONE_MINUS_DST_COLOR);

	public final int cap;

	BlendFactor(int cap) {
		this.cap = cap;
	}
}
