// Stand-in for the host game: renders the world's sky, clouds, entities and overlays each frame.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.core.util.phys.HitResult;

import org.jetbrains.annotations.Nullable;

public class RenderGlobal {
	protected final Minecraft mc;
	/** The frustum of the last cull pass. */
	protected @Nullable CameraFrustum frustum;
	/** Chunk sections still waiting for a rebuild. */
	protected int dirtyChunks = 0;
	/** The hit the selection box was last drawn for. */
	protected @Nullable HitResult selected;

	public RenderGlobal(Minecraft mc) {
		this.mc = mc;
	}

	public void renderSky(float partialTick) {
	}

	public void renderClouds(float partialTick) {
	}

	public void renderAurora(ICamera camera, float partialTick) {
	}

	public void cull(CameraFrustum frustum, float partialTick) {
		this.frustum = frustum;
	}

	/**
	 * Rebuilds one pending chunk section; true once none are left.
	 */
	public boolean updateDirtyChunks(ICamera camera) {
		if (this.dirtyChunks > 0) this.dirtyChunks--;
		return this.dirtyChunks == 0;
	}

	public void renderEntities(ICamera camera, float partialTick) {
	}

	public void drawBlockBreaking(ICamera camera, HitResult.Tile hit, float partialTick) {
	}

	public void drawSelectionBox(ICamera camera, HitResult hit, float partialTick) {
		this.selected = hit;
	}

	public void drawDebugEntityOutlines(ICamera camera, float partialTick) {
	}

	public void drawDebugChunkBorders(ICamera camera, float partialTick) {
	}

	/** Block breaking progress drawn this frame, 0 to 1. */
	public float destroyProgress = 0.0F;
}
