// Stand-in for the host game: a still view fixed where the mob lay down in a bed.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;

public class EntityCameraSleeping extends EntityCamera {
	public final int bedX, bedY, bedZ;
	protected final double x, y, z;
	protected final double yRot, xRot;

	public EntityCameraSleeping(Minecraft mc, Mob mob, int bedX, int bedY, int bedZ, double x, double y, double z, double yRot, double xRot) {
		super(mc, mob);
		this.bedX = bedX;
		this.bedY = bedY;
		this.bedZ = bedZ;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yRot = yRot;
		this.xRot = xRot;
	}

	@Override
	public double getX(float partialTick) {
		return this.x;
	}

	@Override
	public double getY(float partialTick) {
		return this.y;
	}

	@Override
	public double getZ(float partialTick) {
		return this.z;
	}

	@Override
	public double getYRot(float partialTick) {
		return this.yRot;
	}

	@Override
	public double getXRot(float partialTick) {
		return this.xRot;
	}
}
