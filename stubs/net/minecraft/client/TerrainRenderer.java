// Stand-in for the host game: draws the chunk meshes that the render global records, around the camera.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.RenderBuffer;
import net.minecraft.core.world.pos.ChunkPos;

public class TerrainRenderer {
	public int solidPasses;
	public int translucentPasses;

	public void renderSolidTerrain(float partialTick) {
		this.solidPasses++;
		drawLayer(0, partialTick);
	}

	public void renderTranslucentTerrain(float partialTick) {
		this.translucentPasses++;
		drawLayer(1, partialTick);
	}

	/** Recorded chunk meshes in world coordinates: [0] the opaque layer, [1] the translucent one (either may be null). */
	public final Map<ChunkPos, RenderBuffer[]> chunkMeshes = new HashMap<>();

	/** Draws one layer of every mesh with the model matrix moving the world to the camera. */
	private void drawLayer(int layer, float partialTick) {
		ICamera camera = Minecraft.getMinecraft().activeCamera;
		if (camera == null) return;
		GLRenderer.modelM4f().translation((float) -camera.getX(partialTick), (float) -camera.getY(partialTick), (float) -camera.getZ(partialTick));
		for (RenderBuffer[] mesh : this.chunkMeshes.values()) {
			if (mesh[layer] != null) GLRenderer.render(mesh[layer]);
		}
		GLRenderer.modelM4f().identity();
	}
}
