// Stand-in for the host game: a GL framebuffer object.
package net.minecraft.client.render;

import static org.lwjgl.opengl.GL41.*;

public class FrameBuffer {
	private int id = 0;

	/**
	 * Generates the object once; a second call keeps the existing id.
	 */
	public void generate() {
		if (this.id == 0) this.id = glGenFramebuffers();
	}

	public boolean isGenerated() {
		return this.id != 0;
	}

	public void bind() {
		glBindFramebuffer(GL_FRAMEBUFFER, this.id);
	}

	public void delete() {
		if (this.id != 0) glDeleteFramebuffers(this.id);
		this.id = 0;
	}
}
