// Stand-in for the host game: a camera attached to a mob, at its eyes.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;

public abstract class EntityCamera implements ICamera {
	protected final Minecraft mc;
	public final Mob mob;
	protected final CameraFrustum frustum = new CameraFrustum();
	private final TilePos tilePos = new TilePos();
	protected double fov = 0.4;

	public EntityCamera(Minecraft mc, Mob mob) {
		this.mc = mc;
		this.mob = mob;
	}

	@Override
	public void tick() {
	}

	@Override
	public double getFov() {
		return this.fov;
	}

	@Override
	public double getX(float partialTick) {
		return this.mob.xo + (this.mob.x - this.mob.xo) * partialTick;
	}

	@Override
	public double getY(float partialTick) {
		return this.mob.yo + (this.mob.y - this.mob.yo) * partialTick + this.mob.eyeHeight;
	}

	@Override
	public double getZ(float partialTick) {
		return this.mob.zo + (this.mob.z - this.mob.zo) * partialTick;
	}

	@Override
	public double getYRot(float partialTick) {
		return this.mob.yRotO + (this.mob.yRot - this.mob.yRotO) * partialTick;
	}

	@Override
	public double getXRot(float partialTick) {
		return this.mob.xRotO + (this.mob.xRot - this.mob.xRotO) * partialTick;
	}

	@Override
	public @NotNull TilePos getTilePos() {
		return this.tilePos.set(MathHelper.floor(getX()), MathHelper.floor(getY()), MathHelper.floor(getZ()));
	}

	@Override
	public @NotNull CameraFrustum getFrustum() {
		return this.frustum;
	}
}
