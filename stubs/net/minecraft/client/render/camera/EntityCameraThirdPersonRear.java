// Stand-in for the host game: a view from behind the mob, looking the way it looks.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;

public class EntityCameraThirdPersonRear extends EntityCamera {
	/** Blocks between the eyes and the camera. */
	protected double distance = 4.0;

	public EntityCameraThirdPersonRear(Minecraft mc, Mob mob) {
		super(mc, mob);
	}

	/**
	 * Unit vector along the view direction, from the camera's yaw and pitch in degrees.
	 */
	protected double[] lookVector(float partialTick) {
		double yaw = Math.toRadians(getYRot(partialTick));
		double pitch = Math.toRadians(getXRot(partialTick));
		return new double[]{-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)};
	}

	@Override
	public double getX(float partialTick) {
		return super.getX(partialTick) - lookVector(partialTick)[0] * this.distance;
	}

	@Override
	public double getY(float partialTick) {
		return super.getY(partialTick) - lookVector(partialTick)[1] * this.distance;
	}

	@Override
	public double getZ(float partialTick) {
		return super.getZ(partialTick) - lookVector(partialTick)[2] * this.distance;
	}
}
