// Stand-in for the host game: GL capabilities tracked by GLRenderer as bits of a long mask.
package net.minecraft.client.render.renderer;

import static org.lwjgl.opengl.GL41.*;

public enum State {
	BLEND(GL_BLEND),
	DEPTH_TEST(GL_DEPTH_TEST),
	CULL_FACE(GL_CULL_FACE),
	DITHER(GL_DITHER),
	MULTISAMPLE(GL_MULTISAMPLE);

	public final int cap;
	public final long bitMask;

	State(int cap) {
		this.cap = cap;
		this.bitMask = 1L << this.ordinal();
	}

	public boolean isEnabled(long config) {
		return (config & this.bitMask) != 0;
	}

	/**
	 * Enables or disables every capability whose bit differs between the two masks.
	 */
	public static void setStateConfig(long oldConfig, long newConfig) {
		long changed = oldConfig ^ newConfig;
		if (changed == 0) return;
		for (State state : values()) {
			if ((changed & state.bitMask) == 0) continue;
			if (state.isEnabled(newConfig)) glEnable(state.cap);
			else glDisable(state.cap);
		}
	}
}
