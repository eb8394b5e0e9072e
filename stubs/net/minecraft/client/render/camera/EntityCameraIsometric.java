// Stand-in for the host game: a fixed-angle view from above and behind the mob.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;

public class EntityCameraIsometric extends EntityCameraThirdPersonRear {
	public EntityCameraIsometric(Minecraft mc, Mob mob) {
		super(mc, mob);
		this.distance = 16.0;
	}

	@Override
	public double getYRot(float partialTick) {
		return 45.0;
	}

	@Override
	public double getXRot(float partialTick) {
		return 30.0;
	}
}
