// Stand-in for the host game: chunk source, told which chunk the viewer stands in.
package net.minecraft.core.world.chunk.provider;

import net.minecraft.core.world.pos.ChunkPos;

public interface IChunkProvider {
	default void setCurrentChunkOver(int chunkX, int chunkZ) {
		setCurrentChunkOver(new ChunkPos(chunkX, chunkZ));
	}

	void setCurrentChunkOver(ChunkPos pos);
}
