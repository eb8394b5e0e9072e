/*
 * Draws a sitting wolf and a player's first-person hand with the entity shader in a live client
 * window, then checks that OpenGL raised no error.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.render.entity.MobRendererPlayer;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.entity.player.Player;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.opengl.GL41.*;

class EntityRenderingGlTest {
	@BeforeAll
	static void openWindow() {
		if (Minecraft.getMinecraft() == null) Start.createClient(false);
	}

	@Test
	void wolfAndFirstPersonHandDrawWithoutGlError() {
		EntityRendererDispatcher dispatcher = EntityRendererDispatcher.instance;
		GLRenderer.setShader(Shaders.ENTITY);
		// Drains errors left by earlier work, so the final check sees only errors from the two
		// draws.
		while (glGetError() != GL_NO_ERROR) {
		}
		MobWolf wolf = new MobWolf(null);
		// Draws the wolf sitting rather than in its default state.
		wolf.sitting = true;
		dispatcher.renderEntityWithPosYaw(GLRenderer.getTessellator(), wolf, 0.0, 0.0, -3.0, 0.0f, 0.5f);
		Player player = new Player(null);
		((MobRendererPlayer) dispatcher.getRenderer(player)).drawFirstPersonHand(GLRenderer.getTessellator(), player, true);
		assertEquals(GL_NO_ERROR, glGetError());
	}
}
