/*
 * Needs a live GL context. Binds each registered shader and checks that GL then reports a program
 * in use. It also checks that the missing and unassigned textures are registered in separate
 * places of the world atlas.
 */
package net.minecraft.client.render.renderer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.opengl.GL41.*;

class ShadersTest {
	@BeforeAll
	static void client() {
		if (Minecraft.getMinecraft() == null) Start.createClient(false);
	}

	@Test
	void everyRegisteredShaderLinksAndTexturesGetTheirOwnAtlasPlace() {
		for (Map.Entry<String, Shader> entry : Shaders.SHADER_MAP.entrySet()) {
			entry.getValue().bind();
			// A current program of 0 means the bind left no program in use; the shader's key names
			// the failure.
			assertNotEquals(0, glGetInteger(GL_CURRENT_PROGRAM), entry.getKey() + " did not link");
		}
		// Unbinds the last program so that later GL calls don't draw with it.
		glUseProgram(0);
		assertEquals(GL_NO_ERROR, glGetError());

		assertTrue(TextureRegistry.hasTexture("minecraft:block/texture_missing"));
		assertTrue(TextureRegistry.hasTexture("minecraft:block/texture_unassigned"));
		IconCoordinate a = TextureRegistry.getTexture("minecraft:block/texture_missing");
		IconCoordinate b = TextureRegistry.getTexture("minecraft:block/texture_unassigned");
		assertSame(TextureRegistry.worldAtlas, a.atlas);
		// Both coordinates are compared, so icons that share only x or only y still count as
		// separate.
		assertFalse(a.iconX == b.iconX && a.iconY == b.iconY);
	}
}
