// Stand-in for the host game: glCullFace modes.
package net.minecraft.client.render.renderer;

import static org.lwjgl.opengl.GL41.*;

public enum CullFace {
	FRONT(GL_FRONT),
	BACK(GL_BACK),
	FRONT_AND_BACK(GL_FRONT_AND_BACK);

	public final int cap;

	CullFace(int cap) {
		this.cap = cap;
	}
}
