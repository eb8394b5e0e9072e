// Stand-in for the host game: the point of view a frame is rendered from.
package net.minecraft.client.render.camera;

import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;

public interface ICamera {
	void tick();

	/** Field of view as a fraction; degrees are getFov() * 100 + 30. */
	double getFov();

	double getX(float partialTick);

	double getY(float partialTick);

	double getZ(float partialTick);

	default double getX() {
		return getX(1.0F);
	}

	default double getY() {
		return getY(1.0F);
	}

	default double getZ() {
		return getZ(1.0F);
	}

	double getYRot(float partialTick);

	double getXRot(float partialTick);

	/** The tile the camera is in. */
	@NotNull TilePos getTilePos();

	@NotNull CameraFrustum getFrustum();

	default double distanceTo(@NotNull Entity entity) {
		double dx = entity.x - getX(), dy = entity.y - getY(), dz = entity.z - getZ();
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
