// Stand-in for the host game: hooks around the game, world, cloud and particle passes of a frame.
package net.minecraft.client.render;

public interface Renderer {
	void beginRenderGame(float partialTick);

	void endRenderGame(float partialTick);

	void beginRenderWorld(float partialTick);

	void endRenderWorld(float partialTick);

	void beginRenderClouds(float partialTick);

	void endRenderClouds(float partialTick);

	void beginRenderParticles(float partialTick);

	void endRenderParticles(float partialTick);

	void reload();

	void delete();

	void create();

	int getRenderWidth();

	int getRenderHeight();
}
