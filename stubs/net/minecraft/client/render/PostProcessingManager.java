// Stand-in for the host game: post-processing state driven by the player controller each tick and frame.
package net.minecraft.client.render;

public class PostProcessingManager {
	public boolean enabled = false;
	public int ticks = 0;
	public float partialTick = 0.0F;

	public void tick() {
		this.ticks++;
	}

	public void render(float partialTick) {
		this.partialTick = partialTick;
	}
}
