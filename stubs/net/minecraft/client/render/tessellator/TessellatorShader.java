// Stand-in for the host game: the shared tessellator that draws through GLRenderer's current shader.
package net.minecraft.client.render.tessellator;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;

import org.jetbrains.annotations.NotNull;

import static org.lwjgl.opengl.GL41.*;

/**
 * Vertex layout (36 bytes): location 0 position vec3 float, 1 colour 4 normalised unsigned bytes
 * (RGBA), 2 texture uv vec2 float, 3 lightmap uv vec2 float, 4 normal 3 normalised signed bytes
 * plus one byte of padding.
 */
public class TessellatorShader extends TessellatorBase implements TessellatorGeneral {
	private static final int VERT_SIZE = 36;

	private float lightmapBlock = 0.96875f, lightmapSky = 0.96875f;
	private byte normalX = 0, normalY = 127, normalZ = 0;

	public TessellatorShader(@NotNull String name, int initialCapacity) {
		super(name, initialCapacity);
	}

	@Override
	public void startDrawing(@NotNull DrawMode drawMode) {
		super.startDrawing(drawMode);
		this.lightmapBlock = GLRenderer.getLightmapBlock();
		this.lightmapSky = GLRenderer.getLightmapSky();
	}

	@Override
	public void setNormal(float x, float y, float z) {
		this.normalX = (byte) (x * 127.0F);
		this.normalY = (byte) (y * 127.0F);
		this.normalZ = (byte) (z * 127.0F);
	}

	@Override
	public void setLightmapCoord1i(int packedCoord) {
		// Texel centres of the 16x16 lightmap, as in GLRenderer.setLightmapCoord2i.
		this.lightmapBlock = (LightmapHelper.getBlockLightFromCoord(packedCoord) + 0.5f) / 16f;
		this.lightmapSky = (LightmapHelper.getSkyLightFromCoord(packedCoord) + 0.5f) / 16f;
	}

	@Override
	public void addVertex(double x, double y, double z) {
		putPositionColorUv(x, y, z, VERT_SIZE);
		this.data.putFloat(this.lightmapBlock);
		this.data.putFloat(this.lightmapSky);
		this.data.put(this.normalX).put(this.normalY).put(this.normalZ).put((byte) 0);
		this.vertexCount++;
		splitQuad(this.quadVertCount++, VERT_SIZE);
	}

	private static void setupAttributes(int vao, int vbo) {
		setupPositionColorUv(vao, vbo, VERT_SIZE);
		glVertexAttribPointer(3, 2, GL_FLOAT, false, VERT_SIZE, 24);
		glVertexAttribPointer(4, 3, GL_BYTE, true, VERT_SIZE, 32);
		glEnableVertexAttribArray(3);
		glEnableVertexAttribArray(4);
		glBindVertexArray(0);
	}

	@Override
	public void draw() {
		checkIsDrawing();
		this.drawing = false;
		if (this.vertexCount == 0) return;
		// Created on first use so the tessellator can be constructed before a GL context exists.
		if (this.vao == 0) {
			this.vao = glGenVertexArrays();
			this.vbo = glGenBuffers();
			setupAttributes(this.vao, this.vbo);
		}
		glBindBuffer(GL_ARRAY_BUFFER, this.vbo);
		glBufferData(GL_ARRAY_BUFFER, this.data.flip(), GL_STREAM_DRAW);
		GLRenderer.render(this.vao, this.vbo, 0, this.vertexCount, this.drawMode);
	}

	@Override
	public @NotNull RenderBuffer record(int vao, int vbo) {
		checkIsDrawing();
		this.drawing = false;
		setupAttributes(vao, vbo);
		glBindBuffer(GL_ARRAY_BUFFER, vbo);
		glBufferData(GL_ARRAY_BUFFER, this.data.flip(), GL_STATIC_DRAW);
		glBindBuffer(GL_ARRAY_BUFFER, 0);
		return new RenderBuffer(vao, vbo, 0, this.vertexCount, this.drawMode);
	}
}
