// Stand-in for the host game: the general-purpose tessellator API used by models and screens.
package net.minecraft.client.render.tessellator;

public interface TessellatorGeneral extends TessellatorColor {
	void startDrawingQuads();

	void setTranslation(double x, double y, double z);

	void offsetTranslation(double x, double y, double z);

	void setNormal(float x, float y, float z);

	void setLightmapCoord1i(int packedCoord);

	void addVertexWithUV(double x, double y, double z, double u, double v);

	void draw();

	default void addVertex(double x, double y, double z) {
		addVertexWithUV(x, y, z, 0.0, 0.0);
	}
}
