// Stand-in for the host game: result of a ray hit (a point, a block face or an entity).
package net.minecraft.core.util.phys;

import net.minecraft.core.util.helper.Side;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public class HitResult {
	public final Vector3dc location;

	public HitResult(Vector3dc location) {
		this.location = location;
	}

	public static class Tile extends HitResult {
		public final int x;
		public final int y;
		public final int z;
		public final Side side;

		public Tile(int x, int y, int z, Side side, Vector3dc location) {
			super(location);
			this.x = x;
			this.y = y;
			this.z = z;
			this.side = side;
		}
	}

	public static class Entity extends HitResult {
		public final net.minecraft.core.entity.Entity entity;

		public Entity(net.minecraft.core.entity.Entity entity) {
			super(new Vector3d(entity.x, entity.y, entity.z));
			this.entity = entity;
		}
	}
}
