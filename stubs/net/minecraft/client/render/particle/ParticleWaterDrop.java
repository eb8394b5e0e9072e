// Stand-in for the host game: a small blue splash drop that falls.
package net.minecraft.client.render.particle;

import net.minecraft.core.world.World;

public class ParticleWaterDrop extends Particle {
	public ParticleWaterDrop(World world, double x, double y, double z) {
		super(world, x, y, z, 0.0, -0.04, 0.0);
		this.red = 0.2F;
		this.green = 0.3F;
		this.blue = 1.0F;
		this.size = 0.05F;
		this.lifetime = 8;
	}
}
