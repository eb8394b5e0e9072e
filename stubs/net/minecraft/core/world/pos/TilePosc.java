// Stand-in for the host game: read-only view of a block position.
package net.minecraft.core.world.pos;

public interface TilePosc {
	int x();

	int y();

	int z();

	default TilePos down(TilePos dest) {
		return dest.set(x(), y() - 1, z());
	}
}
