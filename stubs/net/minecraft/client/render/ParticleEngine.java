// Stand-in for the host game: holds the live particles and draws them each frame.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.particle.Particle;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePosc;

public class ParticleEngine {
	public static final int MAX_PARTICLES = 4000;

	protected final List<Particle> particles = new ArrayList<>();

	/** Adds a particle; the oldest one is dropped when the limit is reached. */
	public void add(Particle particle) {
		if (this.particles.size() >= MAX_PARTICLES) this.particles.remove(0);
		this.particles.add(particle);
	}

	public void renderParticles(ICamera camera, float partialTick) {
		render(camera, partialTick, false);
	}

	public void renderLitParticles(ICamera camera, float partialTick) {
		render(camera, partialTick, true);
	}

	private void render(ICamera camera, float partialTick, boolean lit) {
		TessellatorGeneral tessellator = GLRenderer.getTessellator();
		tessellator.startDrawingQuads();
		for (Particle particle : this.particles) {
			if (!particle.removed && particle.isLit() == lit) particle.render(tessellator, camera, partialTick);
		}
		tessellator.draw();
	}

	/** Adds a chip of the block flying off the hit face. */
	public void crack(TilePosc tilePos, Side side) {
		double x = tilePos.x() + 0.5 + side.getOffsetX() * 0.55, y = tilePos.y() + 0.5 + side.getOffsetY() * 0.55, z = tilePos.z() + 0.5 + side.getOffsetZ() * 0.55;
		Particle particle = new Particle(null, x, y, z, side.getOffsetX() * 0.05, side.getOffsetY() * 0.05, side.getOffsetZ() * 0.05);
		particle.size = 0.05F;
		add(particle);
	}
}
