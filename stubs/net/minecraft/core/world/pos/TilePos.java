// Stand-in for the host game: mutable block position.
package net.minecraft.core.world.pos;

public class TilePos implements TilePosc {
	public int x;
	public int y;
	public int z;

	public TilePos() {
	}

	public TilePos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public TilePos set(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	@Override
	public int x() {
		return this.x;
	}

	@Override
	public int y() {
		return this.y;
	}

	@Override
	public int z() {
		return this.z;
	}

	/** The block holding the point: each coordinate rounded down. */
	public TilePos(double x, double y, double z) {
		this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TilePosc other && other.x() == this.x && other.y() == this.y && other.z() == this.z;
	}

	@Override
	public int hashCode() {
		return (this.x * 31 + this.y) * 31 + this.z;
	}
}
