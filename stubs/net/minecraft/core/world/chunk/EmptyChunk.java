// Stand-in for the host game: the shared placeholder chunk for positions that hold nothing.
package net.minecraft.core.world.chunk;

import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.ChunkPos;

public class EmptyChunk extends Chunk {
	public EmptyChunk(World world, ChunkPos pos) {
		super(world, pos);
	}

	@Override
	public boolean isChunkEmpty() {
		return true;
	}
}
