// Stand-in for the host game: a view from in front of the mob, looking back at its face.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;

public class EntityCameraThirdPersonFront extends EntityCameraThirdPersonRear {
	public EntityCameraThirdPersonFront(Minecraft mc, Mob mob) {
		super(mc, mob);
	}

	/** Turned around and with the pitch mirrored, so the rear offset lands in front of the mob. */
	@Override
	public double getYRot(float partialTick) {
		return super.getYRot(partialTick) + 180.0;
	}

	@Override
	public double getXRot(float partialTick) {
		return -super.getXRot(partialTick);
	}
}
