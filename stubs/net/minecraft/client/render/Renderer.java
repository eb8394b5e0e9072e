// Stand-in for the host game: hooks around the world and particle passes of a frame.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

public class Renderer {
	protected final Minecraft mc;
	protected boolean renderingWorld = false;
	protected boolean renderingParticles = false;

	public Renderer(Minecraft mc) {
		this.mc = mc;
	}

	public void beginRenderWorld(float partialTick) {
		this.renderingWorld = true;
	}

	public void endRenderWorld(float partialTick) {
		this.renderingWorld = false;
	}

	public void beginRenderParticles(float partialTick) {
		this.renderingParticles = true;
	}

	public void endRenderParticles(float partialTick) {
		this.renderingParticles = false;
	}
}
