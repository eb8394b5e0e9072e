/*
 * Implements TessellatorGeneral by storing what a model sends instead of drawing it. Each vertex
 * is stored with the current translation added, and the last lightmap coordinate and colour are
 * kept. Drawing, normals and colour locking do nothing.
 */
package net.minecraft.client.render.block.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.tessellator.TessellatorGeneral;

/** Keeps the vertices (x, y, z, u, v, with the translation applied) and the last colour a model emits. */
public class RecordingTessellator implements TessellatorGeneral {
	public final List<double[]> vertices = new ArrayList<>();
	public int color;
	private double ox, oy, oz;

	@Override public void startDrawingQuads() {}
	/**
	 * setTranslation replaces the offset and offsetTranslation adds to it; the result is applied
	 * when each vertex is added.
	 */
	@Override public void setTranslation(double x, double y, double z) { ox = x; oy = y; oz = z; }
	@Override public void offsetTranslation(double x, double y, double z) { ox += x; oy += y; oz += z; }
	@Override public void setNormal(float x, float y, float z) {}
	public int lightmap;
	@Override public void setLightmapCoord1i(int packedCoord) { lightmap = packedCoord; }
	@Override public void addVertexWithUV(double x, double y, double z, double u, double v) { vertices.add(new double[]{x + ox, y + oy, z + oz, u, v}); }
	@Override public void draw() {}
	@Override public void setColor1i(int argb) { color = argb; }
	@Override public void lockColor() {}

	public double max(int axis) {
		// Returns NaN when nothing was emitted, so an empty mesh fails any assertEquals against a
		// number.
		return vertices.stream().mapToDouble(v -> v[axis]).max().orElse(Double.NaN);
	}

	public double min(int axis) {
		return vertices.stream().mapToDouble(v -> v[axis]).min().orElse(Double.NaN);
	}
}
