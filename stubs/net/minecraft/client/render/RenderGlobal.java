// Stand-in for the host game: renders the world's sky, clouds, entities and overlays each frame.
package net.minecraft.client.render;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.render.camera.EntityCameraFirstPerson;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.tessellator.RenderBuffer;
import net.minecraft.client.render.tessellator.TessellatorShader;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.ChunkPos;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.core.util.phys.HitResult;

import org.jetbrains.annotations.Nullable;

import static org.lwjgl.opengl.GL41.*;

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
	 * Rebuilds the nearest chunk waiting for a mesh; true once none are left.
	 */
	public boolean updateDirtyChunks(ICamera camera) {
		this.dirtyChunks = meshNearestChunk(camera);
		return this.dirtyChunks == 0;
	}

	/**
	 * Draws each loaded entity within render distance through the entity renderers, camera-relative; the
	 * first-person camera's own mob is left out.
	 */
	public void renderEntities(ICamera camera, float partialTick) {
		World world = this.mc.currentWorld;
		if (world == null) return;
		EntityRendererDispatcher dispatcher = EntityRendererDispatcher.instance;
		dispatcher.cacheActiveRenderInfo(camera, partialTick);
		EntityRendererDispatcher.renderPosX = dispatcher.viewLerpPosX;
		EntityRendererDispatcher.renderPosY = dispatcher.viewLerpPosY;
		EntityRendererDispatcher.renderPosZ = dispatcher.viewLerpPosZ;
		double range = GameSettings.RENDER_DISTANCE.value * 16.0;
		GLRenderer.setShader(Shaders.ENTITY);
		for (Entity entity : world.loadedEntityList) {
			if (camera instanceof EntityCameraFirstPerson && ((EntityCamera) camera).mob == entity) continue;
			if (dispatcher.distanceToLerpSquared(entity.x, entity.y, entity.z) > range * range) continue;
			dispatcher.renderEntity(GLRenderer.getTessellator(), entity, partialTick);
		}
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

	private @Nullable World meshedWorld;
	/** Meshed chunks whose blocks changed since. */
	private final Set<ChunkPos> changed = new HashSet<>();
	private final TessellatorShader chunkTessellator = new TessellatorShader("chunk", 1 << 20);

	/**
	 * Meshes the nearest loaded chunk within render distance that has no mesh or has changed, through the
	 * blocks' models, one recorded buffer per layer; returns how many such chunks were left before it.
	 */
	private int meshNearestChunk(ICamera camera) {
		World world = this.mc.currentWorld;
		if (world != this.meshedWorld) {
			for (RenderBuffer[] mesh : this.mc.terrainRenderer.chunkMeshes.values()) delete(mesh);
			this.mc.terrainRenderer.chunkMeshes.clear();
			this.changed.clear();
			this.meshedWorld = world;
			if (world != null) world.blockListeners.add(this::blockChanged);
		}
		if (world == null) return 0;
		int cameraX = MathHelper.floor(camera.getX()) >> 4, cameraZ = MathHelper.floor(camera.getZ()) >> 4;
		int range = GameSettings.RENDER_DISTANCE.value;
		ChunkPos nearest = null;
		int waiting = 0;
		for (int chunkX = cameraX - range; chunkX <= cameraX + range; chunkX++) {
			for (int chunkZ = cameraZ - range; chunkZ <= cameraZ + range; chunkZ++) {
				ChunkPos pos = new ChunkPos(chunkX, chunkZ);
				if (!world.isChunkLoaded(chunkX, chunkZ) || this.mc.terrainRenderer.chunkMeshes.containsKey(pos) && !this.changed.contains(pos)) continue;
				waiting++;
				if (nearest == null || Math.abs(chunkX - cameraX) + Math.abs(chunkZ - cameraZ) < Math.abs(nearest.x - cameraX) + Math.abs(nearest.z - cameraZ)) nearest = pos;
			}
		}
		if (nearest != null) {
			this.changed.remove(nearest);
			RenderBuffer[] old = this.mc.terrainRenderer.chunkMeshes.put(nearest, new RenderBuffer[]{mesh(world, nearest, true), mesh(world, nearest, false)});
			if (old != null) delete(old);
		}
		return waiting;
	}

	private RenderBuffer mesh(World world, ChunkPos pos, boolean opaque) {
		TilePos tilePos = new TilePos();
		this.chunkTessellator.startDrawingQuads();
		for (int x = pos.x * 16; x < pos.x * 16 + 16; x++) {
			for (int z = pos.z * 16; z < pos.z * 16 + 16; z++) {
				for (int y = world.getHeightValue(x, z) - 1; y >= 0; y--) {
					int id = world.getBlockId(x, y, z);
					if (id == 0) continue;
					BlockModel<?> model = BlockModelDispatcher.getInstance().getDispatch(Blocks.blocksList[id]);
					if ((model.renderLayer() == 0) == opaque) model.render(this.chunkTessellator, world, tilePos.set(x, y, z));
				}
			}
		}
		return this.chunkTessellator.record(glGenVertexArrays(), glGenBuffers());
	}

	private static void delete(RenderBuffer[] mesh) {
		for (RenderBuffer buffer : mesh) {
			glDeleteVertexArrays(buffer.vao());
			glDeleteBuffers(buffer.vbo());
		}
	}

	/** A changed block marks its chunk and the chunks whose faces touch it. */
	private void blockChanged(int x, int y, int z) {
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				ChunkPos pos = new ChunkPos((x + dx) >> 4, (z + dz) >> 4);
				if (this.mc.terrainRenderer.chunkMeshes.containsKey(pos)) this.changed.add(pos);
			}
		}
	}
}
