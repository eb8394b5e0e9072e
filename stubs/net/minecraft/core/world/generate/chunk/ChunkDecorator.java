// Stand-in for the host game: places features into a chunk after its terrain is made.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.world.chunk.Chunk;

public interface ChunkDecorator {
	void decorate(Chunk chunk);
}
