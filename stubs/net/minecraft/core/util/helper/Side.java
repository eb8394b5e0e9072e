// Stand-in for the host game: block faces, ids 0 to 5 index texture slots.
package net.minecraft.core.util.helper;

public enum Side {
	BOTTOM(0),
	TOP(1),
	NORTH(2),
	SOUTH(3),
	WEST(4),
	EAST(5),
	NONE(6);

	private final int id;

	Side(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public int getOffsetX() {
		return this == WEST ? -1 : this == EAST ? 1 : 0;
	}

	public int getOffsetY() {
		return this == BOTTOM ? -1 : this == TOP ? 1 : 0;
	}

	public int getOffsetZ() {
		return this == NORTH ? -1 : this == SOUTH ? 1 : 0;
	}
}
