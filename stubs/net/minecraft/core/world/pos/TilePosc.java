// Stand-in for the host game: read-only view of a block position.
package net.minecraft.core.world.pos;

public interface TilePosc {
	int x();

	int y();

	int z();

	default TilePos add(int dx, int dy, int dz, TilePos dest) {
		return dest.set(x() + dx, y() + dy, z() + dz);
	}

	default TilePos up(TilePos dest) {
		return add(0, 1, 0, dest);
	}

	default TilePos down(TilePos dest) {
		return add(0, -1, 0, dest);
	}

	default TilePos north(TilePos dest) {
		return add(0, 0, -1, dest);
	}

	default TilePos south(TilePos dest) {
		return add(0, 0, 1, dest);
	}

	default TilePos west(TilePos dest) {
		return add(-1, 0, 0, dest);
	}

	default TilePos east(TilePos dest) {
		return add(1, 0, 0, dest);
	}
}
