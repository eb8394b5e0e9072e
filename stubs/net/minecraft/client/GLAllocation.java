// Stand-in for the host game: allocation of GL texture names.
package net.minecraft.client;

import org.lwjgl.opengl.GL41;

public final class GLAllocation {
	private GLAllocation() {
	}

	public static int generateTexture() {
		return GL41.glGenTextures();
	}

	public static void deleteTexture(int id) {
		GL41.glDeleteTextures(id);
	}
}
