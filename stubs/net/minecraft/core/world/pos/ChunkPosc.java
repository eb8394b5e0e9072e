// Stand-in for the host game: read-only view of a chunk position.
package net.minecraft.core.world.pos;

import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.WorldSource;

import org.joml.Vector2ic;

public interface ChunkPosc {
	int x();

	int z();

	ChunkPos add(int x, int z, ChunkPos dest);

	ChunkPos add(Vector2ic v, ChunkPos dest);

	ChunkPos add(Direction dir, ChunkPos dest);

	ChunkPos sub(int x, int z, ChunkPos dest);

	ChunkPos sub(Vector2ic v, ChunkPos dest);

	ChunkPos sub(Direction dir, ChunkPos dest);

	double distance(ChunkPosc pos);

	double distanceSquared(ChunkPosc pos);

	boolean inBounds(WorldSource source);

	boolean equals(int x, int z);
}
