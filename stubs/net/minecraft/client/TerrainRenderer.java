// Stand-in for the host game: draws the chunk meshes; the stand-in has no meshes and draws nothing.
package net.minecraft.client;

public class TerrainRenderer {
	public int solidPasses;
	public int translucentPasses;

	public void renderSolidTerrain(float partialTick) {
		this.solidPasses++;
	}

	public void renderTranslucentTerrain(float partialTick) {
		this.translucentPasses++;
	}
}
