// Stand-in for the host game: shared uniforms and the full-window quad of the post passes.
package net.minecraft.client.render.shader;

import net.minecraft.client.Minecraft;

import static org.lwjgl.opengl.GL41.*;

public final class ShaderHelper {
	private static int emptyVao = 0;

	private ShaderHelper() {
	}

	public static void setUniforms(Minecraft mc, Shader shader, float partialTick) {
		shader.uniformVec2f("viewSize", mc.gameWindow.getWidthPixels(), mc.gameWindow.getHeightPixels());
		shader.uniformFloat("partialTick", partialTick);
		// How much of the photo mode effect is mixed over the plain picture, from the screen's slider.
		if (mc.renderer instanceof PhotoModeRenderer photoMode) shader.uniformFloat("intensity", photoMode.screen.intensityValue);
	}

	/**
	 * Draws four vertices as a strip; the vertex stage makes the corners from gl_VertexID.
	 */
	public static void drawFullscreenRect() {
		if (emptyVao == 0) emptyVao = glGenVertexArrays();
		glBindVertexArray(emptyVao);
		glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
		glBindVertexArray(0);
	}
}
