// Stand-in for the host game: a 16x16 column of the world; its blocks are kept by the world.
package net.minecraft.core.world.chunk;

import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.ChunkPos;

public class Chunk {
	public final World world;
	public final ChunkPos pos;
	public boolean isTerrainPopulated = false;

	public Chunk(World world, ChunkPos pos) {
		this.world = world;
		this.pos = pos;
	}

	public boolean isLoaded = false;

	public boolean isChunkEmpty() {
		return false;
	}

	public void onUnload() {
		this.isLoaded = false;
	}
}
