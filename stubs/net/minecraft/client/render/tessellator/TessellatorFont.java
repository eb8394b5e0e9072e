// Stand-in for the host game: batches textured, coloured glyph quads for the font shader.
package net.minecraft.client.render.tessellator;

import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;

import org.jetbrains.annotations.NotNull;

import static org.lwjgl.opengl.GL41.*;

/**
 * Vertex layout (24 bytes): location 0 position vec3 float, 1 colour 4 normalised unsigned bytes
 * (RGBA), 2 texture uv vec2 float. Lightmap (3) and normal (4) are constant attributes. Quads are
 * split into triangles. The caller binds the shader before draw.
 */
public class TessellatorFont extends TessellatorBase implements TessellatorColor {
	private static final int VERT_SIZE = 24;

	public TessellatorFont(@NotNull String name, int initialCapacity) {
		super(name, initialCapacity);
	}

	public void startDrawing() {
		startDrawing(DrawMode.QUADS);
	}

	@Override
	public void addVertex(double x, double y, double z) {
		putPositionColorUv(x, y, z, VERT_SIZE);
		this.vertexCount++;
		splitQuad(this.quadVertCount++, VERT_SIZE);
	}

	private static void setupAttributes(int vao, int vbo) {
		setupPositionColorUv(vao, vbo, VERT_SIZE);
		glVertexAttrib3f(4, 0, -1, 0);
		glBindVertexArray(0);
	}

	private void upload(int vao, int vbo, int usage) {
		glBindVertexArray(vao);
		glVertexAttrib2f(3, GLRenderer.getLightmapBlock(), GLRenderer.getLightmapSky());
		glBindBuffer(GL_ARRAY_BUFFER, vbo);
		glBufferData(GL_ARRAY_BUFFER, this.data.flip(), usage);
		glDrawArrays(this.drawMode.cap, 0, this.vertexCount);
		glBindVertexArray(0);
	}

	@Override
	public void draw() {
		if (!this.drawing) return;
		this.drawing = false;
		if (this.vertexCount == 0) return;
		if (this.vao == 0) {
			this.vao = glGenVertexArrays();
			this.vbo = glGenBuffers();
			setupAttributes(this.vao, this.vbo);
		}
		upload(this.vao, this.vbo, GL_STREAM_DRAW);
	}

	@Override
	public @NotNull RenderBuffer record(int vao, int vbo) {
		checkIsDrawing();
		this.drawing = false;
		setupAttributes(vao, vbo);
		upload(vao, vbo, GL_STATIC_DRAW);
		return new RenderBuffer(vao, vbo, 0, this.vertexCount, this.drawMode);
	}
}
