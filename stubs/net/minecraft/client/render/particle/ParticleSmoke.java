// Stand-in for the host game: a grey puff that drifts upward and grows.
package net.minecraft.client.render.particle;

import net.minecraft.core.world.World;

public class ParticleSmoke extends Particle {
	public final int variant;

	public ParticleSmoke(World world, double x, double y, double z, double xd, double yd, double zd, float scale, int variant) {
		super(world, x, y, z, xd * 0.1, yd * 0.1 + 0.01, zd * 0.1);
		this.size *= scale;
		this.variant = variant;
		float grey = 0.3F;
		this.red = this.green = this.blue = grey;
		this.lifetime = (int) (8.0F * scale);
	}
}
