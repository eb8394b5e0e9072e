// Stand-in for the host game: collects vertices for one batch in a growable native buffer.
package net.minecraft.client.render.tessellator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.minecraft.client.render.renderer.DrawMode;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.BufferUtils;

import static org.lwjgl.opengl.GL41.*;

public abstract class TessellatorBase {
	protected final @NotNull String name;
	protected @NotNull ByteBuffer data;
	protected boolean drawing = false;
	protected int vertexCount = 0;
	protected @NotNull DrawMode drawMode = DrawMode.QUADS;
	protected double offsetX, offsetY, offsetZ;
	protected int vao = 0;
	protected int vbo = 0;
	protected boolean lockColor = false;
	protected int color = 0xFFFFFFFF;
	protected double u, v;
	protected int quadVertCount = 0;

	public TessellatorBase(@NotNull String name, int initialCapacity) {
		this.name = name;
		this.data = BufferUtils.createByteBuffer(initialCapacity);
	}

	public void startDrawing(@NotNull DrawMode drawMode) {
		if (this.drawing) {
			throw new IllegalStateException(this.name + " already drawing!");
		}
		this.drawing = true;
		this.drawMode = drawMode;
		this.vertexCount = 0;
		this.data.clear();
		this.lockColor = false;
		this.quadVertCount = 0;
		setColor1i(0xFFFFFFFF);
	}

	public void setColor1i(int argb) {
		if (this.lockColor) return;
		int a = argb >>> 24, r = argb >> 16 & 0xFF, g = argb >> 8 & 0xFF, b = argb & 0xFF;
		// Stored as ABGR so the bytes land in RGBA order in the little-endian buffer.
		this.color = a << 24 | b << 16 | g << 8 | r;
	}

	public void lockColor() {
		this.lockColor = true;
	}

	public void addVertexWithUV(double x, double y, double z, double u, double v) {
		this.u = u;
		this.v = v;
		addVertex(x, y, z);
	}

	public void startDrawingQuads() {
		startDrawing(DrawMode.QUADS);
	}

	public void setTranslation(double x, double y, double z) {
		this.offsetX = x;
		this.offsetY = y;
		this.offsetZ = z;
	}

	public void offsetTranslation(double x, double y, double z) {
		this.offsetX += x;
		this.offsetY += y;
		this.offsetZ += z;
	}

	protected void checkIsDrawing() {
		if (!this.drawing) {
			throw new IllegalStateException(this.name + " is not drawing!");
		}
	}

	/**
	 * Grows the buffer (doubling) until the given number of extra bytes fits.
	 */
	protected void checkCanFit(int bytes) {
		if (this.data.remaining() >= bytes) return;
		int capacity = this.data.capacity();
		while (capacity - this.data.position() < bytes) capacity *= 2;
		ByteBuffer grown = BufferUtils.createByteBuffer(capacity).order(ByteOrder.nativeOrder());
		this.data.flip();
		grown.put(this.data);
		this.data = grown;
	}

	/**
	 * For quad batches, called after each vertex of vertSize bytes: once the third vertex of a
	 * quad is written, the first and third are copied after it, so a quad becomes two triangles.
	 */
	protected void splitQuad(int quadVertIndex, int vertSize) {
		if (this.drawMode != DrawMode.QUADS || quadVertIndex % 4 != 2) return;
		checkCanFit(2 * vertSize);
		int pos = this.data.position();
		this.data.put(pos, this.data, pos - 3 * vertSize, vertSize);
		this.data.put(pos + vertSize, this.data, pos - vertSize, vertSize);
		this.data.position(pos + 2 * vertSize);
		this.vertexCount += 2;
	}

	/** Starts a vertex: checks the batch, makes room for vertSize bytes, writes position, colour and uv. */
	protected void putPositionColorUv(double x, double y, double z, int vertSize) {
		checkIsDrawing();
		checkCanFit(vertSize);
		this.data.putFloat((float) (this.offsetX + x));
		this.data.putFloat((float) (this.offsetY + y));
		this.data.putFloat((float) (this.offsetZ + z));
		this.data.putInt(this.color);
		this.data.putFloat((float) this.u);
		this.data.putFloat((float) this.v);
	}

	/** Binds the vertex array and points attributes 0 to 2 at the position, colour and uv putPositionColorUv writes. */
	protected static void setupPositionColorUv(int vao, int vbo, int vertSize) {
		glBindVertexArray(vao);
		glBindBuffer(GL_ARRAY_BUFFER, vbo);
		glVertexAttribPointer(0, 3, GL_FLOAT, false, vertSize, 0);
		glVertexAttribPointer(1, 4, GL_UNSIGNED_BYTE, true, vertSize, 12);
		glVertexAttribPointer(2, 2, GL_FLOAT, false, vertSize, 16);
		for (int i = 0; i <= 2; i++) glEnableVertexAttribArray(i);
	}

	public abstract void addVertex(double x, double y, double z);

	public abstract void draw();

	/**
	 * Uploads the batch into the given vertex array and buffer and ends it.
	 */
	public abstract @NotNull RenderBuffer record(int vao, int vbo);
}
