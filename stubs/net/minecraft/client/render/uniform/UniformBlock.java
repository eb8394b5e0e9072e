// Stand-in for the host game: a uniform buffer object bound to a fixed binding index.
package net.minecraft.client.render.uniform;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.BufferUtils;

import static org.lwjgl.opengl.GL41.*;

public class UniformBlock<T> {
	public final @NotNull String name;
	public final int index;
	public final int ubo;
	public final @NotNull ByteBuffer buffer;
	public final @NotNull Adapter<T> adapter;

	/**
	 * Creates the GL buffer, so a context must be current.
	 */
	public UniformBlock(@NotNull String name, int index, int sizeBytes, @NotNull Adapter<T> adapter) {
		this.name = name;
		this.index = index;
		this.adapter = adapter;
		this.buffer = BufferUtils.createByteBuffer(sizeBytes);
		this.ubo = glGenBuffers();
		glBindBuffer(GL_UNIFORM_BUFFER, this.ubo);
		glBufferData(GL_UNIFORM_BUFFER, sizeBytes, GL_DYNAMIC_DRAW);
		glBindBuffer(GL_UNIFORM_BUFFER, 0);
		glBindBufferBase(GL_UNIFORM_BUFFER, index, this.ubo);
	}

	/**
	 * Writes a value into the block's buffer with absolute puts at a byte offset and returns the
	 * buffer, whose position is left unchanged.
	 */
	public interface Adapter<T> {
		@NotNull ByteBuffer bufferData(@NotNull T value, int offset, @NotNull ByteBuffer buffer);
	}
}
