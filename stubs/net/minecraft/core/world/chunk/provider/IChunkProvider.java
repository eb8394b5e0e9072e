// Stand-in for the host game: chunk source, told which chunk the viewer stands in.
package net.minecraft.core.world.chunk.provider;

public interface IChunkProvider {
	void setCurrentChunkOver(int chunkX, int chunkZ);
}
