// Stand-in for the host game: a short-lived billboard moving through the world.
package net.minecraft.client.render.particle;

import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.world.World;

public class Particle {
	public final World world;
	public double x, y, z;
	public double xo, yo, zo;
	public double xd, yd, zd;
	public int age = 0;
	public int lifetime = 20;
	public float size = 0.1F;
	public float red = 1.0F, green = 1.0F, blue = 1.0F, alpha = 1.0F;
	public boolean removed = false;

	public Particle(World world, double x, double y, double z, double xd, double yd, double zd) {
		this.world = world;
		this.x = this.xo = x;
		this.y = this.yo = y;
		this.z = this.zo = z;
		this.xd = xd;
		this.yd = yd;
		this.zd = zd;
	}

	/** Lit particles are drawn in the lit pass, the others in the plain particle pass. */
	public boolean isLit() {
		return false;
	}

	/**
	 * Adds a quad facing the camera at the interpolated position, relative to the camera.
	 */
	public void render(TessellatorGeneral tessellator, ICamera camera, float partialTick) {
		double px = this.xo + (this.x - this.xo) * partialTick - camera.getX(partialTick);
		double py = this.yo + (this.y - this.yo) * partialTick - camera.getY(partialTick);
		double pz = this.zo + (this.z - this.zo) * partialTick - camera.getZ(partialTick);
		double yaw = Math.toRadians(camera.getYRot(partialTick));
		double rx = Math.cos(yaw) * this.size, rz = Math.sin(yaw) * this.size;
		tessellator.setColor4f(this.red, this.green, this.blue, this.alpha);
		tessellator.addVertexWithUV(px - rx, py - this.size, pz - rz, 0.0, 1.0);
		tessellator.addVertexWithUV(px + rx, py - this.size, pz + rz, 1.0, 1.0);
		tessellator.addVertexWithUV(px + rx, py + this.size, pz + rz, 1.0, 0.0);
		tessellator.addVertexWithUV(px - rx, py + this.size, pz - rz, 0.0, 0.0);
	}
}
