// Stand-in for the host game: the world as seen by the client, adding sky and fog colours.
package net.minecraft.client.world;

import net.minecraft.client.render.camera.ICamera;
import net.minecraft.core.world.World;
import net.minecraft.core.world.type.WorldType;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import net.minecraft.client.world.chunk.provider.ChunkProviderClient;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.pos.ChunkPos;

public class WorldClient extends World {
	private static final Vector3fc DAY_SKY = new Vector3f(0.47F, 0.65F, 1.0F);
	private static final Vector3fc DAY_FOG = new Vector3f(0.75F, 0.85F, 1.0F);

	public WorldClient() {
		this.isClientSide = true;
	}

	/**
	 * Daytime sky blue scaled by the ambient brightness at this moment of the day.
	 */
	public Vector3fc getSkyColor(ICamera camera, float partialTick) {
		return DAY_SKY.mul(this.getAmbientBrightness(partialTick), new Vector3f());
	}

	public Vector3fc getFogColor(ICamera camera, float partialTick) {
		float b = this.getAmbientBrightness(partialTick);
		return DAY_FOG.mul(b * 0.94F + 0.06F, b * 0.94F + 0.06F, b * 0.91F + 0.09F, new Vector3f());
	}

	/** A world with nothing in it, for mobs drawn outside the game such as guidebook portraits. */
	public static final WorldClient EMPTY_WORLD = new WorldClient();
	public WorldClient(WorldType worldType, long seed) {
		super(worldType, seed);
		this.isClientSide = true;
	}

	public final ChunkProviderClient chunkProviderClient = new ChunkProviderClient(this);

	@Override
	public IChunkProvider getChunkProvider() {
		return this.chunkProviderClient;
	}

	/** Loaded once the server's chunk for the column has been stored. */
	@Override
	public boolean isBlockLoaded(int x, int y, int z) {
		return this.chunkProviderClient.isChunkLoaded(new ChunkPos(x >> 4, z >> 4));
	}
}
