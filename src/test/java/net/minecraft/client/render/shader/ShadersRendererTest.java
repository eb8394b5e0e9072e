/*
 * Runs ShadersRenderer against the real window. The first test checks that the framebuffer follows
 * the window size and render scale across a resize, and that the rebuild frees the old
 * renderbuffer. The second test runs the full begin and end sequence of the game and world passes
 * and reads the screen. A renderer made in a test is deleted by that test. The window size and
 * render scale are put back afterwards.
 */
package net.minecraft.client.render.shader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.RenderScale;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL41.*;

class ShadersRendererTest {
	private static Minecraft mc;

	@BeforeAll
	static void openWindow() {
		if (Minecraft.getMinecraft() == null) Start.createClient(false);
		mc = Minecraft.getMinecraft();
		// A LightmapHelper is built only when instance is still null.
		if (LightmapHelper.instance == null) new LightmapHelper(mc, null);
	}

	private static int boundTextureWidth() {
		// Reads the width of mip level 0 of whatever texture is bound to GL_TEXTURE_2D, so callers
		// bind first.
		return glGetTexLevelParameteri(GL_TEXTURE_2D, 0, GL_TEXTURE_WIDTH);
	}

	@Test
	void framebufferFollowsWindowSizeAndRenderScale() {
		// At HALF the framebuffer keeps the window size while the render width halves, for example
		// 854 to 427.
		GameSettings.RENDER_SCALE.value = RenderScale.HALF;
		ShadersRenderer renderer = new ShadersRenderer(mc);
		renderer.setupFramebuffer();
		int width = mc.gameWindow.getWidthPixels();
		assertEquals(width, renderer.fbWidth);
		assertEquals(mc.gameWindow.getHeightPixels(), renderer.fbHeight);
		assertEquals(width / 2, renderer.getRenderWidth());
		renderer.getWorldFramebufferColor().bind();
		assertEquals(width / 2, boundTextureWidth());

		glfwSetWindowSize(mc.gameWindow.handle, 640, 360);
		// The resize arrives through window events, so events are polled for up to 50 × 0.02 s = 1
		// s until the width changes.
		for (int i = 0; i < 50 && mc.gameWindow.getWidthPixels() == width; i++) {
			glfwWaitEventsTimeout(0.02);
		}
		int resized = mc.gameWindow.getWidthPixels();
		assertNotEquals(width, resized);
		// The old renderbuffer id is kept so the test can check that the rebuild deleted it.
		int oldDepthStencil = renderer.gameRenderBufferObject;
		assertTrue(glIsRenderbuffer(oldDepthStencil));
		renderer.setupFramebuffer();
		// The rebuild releases the renderbuffer of the old size.
		assertFalse(glIsRenderbuffer(oldDepthStencil));
		assertEquals(resized, renderer.fbWidth);
		assertEquals(resized / 2, renderer.getRenderWidth());
		renderer.getWorldFramebufferColor().bind();
		assertEquals(resized / 2, boundTextureWidth());
		renderer.delete();
		GameSettings.RENDER_SCALE.value = RenderScale.FULL;
		glfwSetWindowSize(mc.gameWindow.handle, 854, 480);
		for (int i = 0; i < 50 && mc.gameWindow.getWidthPixels() != width; i++) {
			glfwWaitEventsTimeout(0.02);
		}
	}

	@Test
	void gameAndWorldPassesRunThroughPostShadersWithoutGlError() {
		ShadersRenderer renderer = new ShadersRenderer(mc);
		renderer.reload();
		assertTrue(renderer.finalShader.isEnabled());
		assertTrue(renderer.postShader.isEnabled());
		// Drains earlier errors so the later assert sees only the errors raised by these passes.
		while (glGetError() != GL_NO_ERROR) {
		}
		// Screens drawn by earlier tests may leave depth testing on; the passes are drawn without it.
		GLRenderer.disableState(State.DEPTH_TEST);

		renderer.beginRenderGame(0.5f);
		assertTrue(renderer.gameFramebuffer.isGenerated());
		renderer.beginRenderWorld(0.5f);
		// The green clear happens inside the world pass, so green can only reach the screen
		// through the passes that follow.
		glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
		glClear(GL_COLOR_BUFFER_BIT);
		renderer.endRenderWorld(0.5f);
		assertFalse(mc.ppm.enabled);
		renderer.endRenderGame(0.5f);
		assertEquals(GL_NO_ERROR, glGetError());

		// The world pass's green reached the screen through both post passes.
		float[] pixel = new float[4];
		// Reads one pixel near the bottom-left corner as floats, where green should be 1 and red
		// 0.
		glReadPixels(1, 1, 1, 1, GL_RGBA, GL_FLOAT, pixel);
		assertEquals(1.0f, pixel[1], 0.01f);
		assertEquals(0.0f, pixel[0], 0.01f);
		renderer.delete();
	}
}
