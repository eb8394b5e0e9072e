// Stand-in for the host game: the launcher. It opens the window, creates the client, shows the
// project's main menu and runs the tick and render loop until the game shuts down.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.ScreenMainMenu;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.texture.stitcher.AtlasStitcher;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.player.Session;

import org.lwjgl.glfw.GLFWKeyCallbackI;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL41.*;

public final class Start {
	private Start() {
	}

	/**
	 * Opens an 854 by 480 window with a current OpenGL 4.1 core context and creates the client
	 * with its renderers; the window is shown only when visible is set.
	 */
	public static Minecraft createClient(boolean visible) {
		if (!glfwInit()) throw new IllegalStateException("GLFW could not be initialised");
		glfwDefaultWindowHints();
		glfwWindowHint(GLFW_VISIBLE, visible ? GLFW_TRUE : GLFW_FALSE);
		glfwWindowHint(GLFW_CONTEXT_VERSION_MAJOR, 4);
		glfwWindowHint(GLFW_CONTEXT_VERSION_MINOR, 1);
		glfwWindowHint(GLFW_OPENGL_PROFILE, GLFW_OPENGL_CORE_PROFILE);
		glfwWindowHint(GLFW_OPENGL_FORWARD_COMPAT, GLFW_TRUE);
		long handle = glfwCreateWindow(854, 480, "Minecraft", 0L, 0L);
		if (handle == 0L) throw new IllegalStateException("Could not open a window with OpenGL 4.1");
		glfwMakeContextCurrent(handle);
		glfwSwapInterval(1);
		OpenGLHelper.testCapabilities(GL.createCapabilities());
		System.out.println("OpenGL " + OpenGLHelper.version + " on " + OpenGLHelper.renderer);

		Minecraft mc = new Minecraft(new GameWindow(handle), new File(System.getProperty("user.dir"), "run"));
		mc.session = new Session("Player");
		Keyboard.create(handle);
		Mouse.create(handle);
		GLRenderer.init();
		Shaders.init();
		// Loading the registry stitches every atlas; binding uploads each through Texture.
		for (AtlasStitcher atlas : TextureRegistry.atlases) {
			atlas.bind();
			System.out.println("Atlas " + atlas.idDirMap.keySet() + ": " + atlas.iconMap.size() + " icons, " + atlas.getAtlasWidth() + "x" + atlas.getAtlasHeight());
		}
		mc.fontRenderer.init();
		mc.worldRenderer = new WorldRenderer(mc);
		OpenGLHelper.checkError("client setup");
		return mc;
	}

	public static void main(String[] args) {
		Minecraft mc = createClient(true);
		long handle = mc.gameWindow.handle;
		int[] mouse = new int[2];
		int[] heldButton = {-1};

		// Key presses go to the open screen after the keyboard state has seen them.
		GLFWKeyCallbackI keyboard = glfwSetKeyCallback(handle, null);
		glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> {
			if (keyboard != null) keyboard.invoke(w, key, scancode, action, mods);
			if (action != GLFW_RELEASE && mc.currentScreen != null) {
				mc.currentScreen.keyPressed('\0', Keyboard.toLwjgl(key), mouse[0], mouse[1]);
			}
		});
		glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> {
			if (mc.currentScreen == null) return;
			if (action == GLFW_PRESS) {
				heldButton[0] = button;
				mc.currentScreen.mouseClicked(mouse[0], mouse[1], button);
			} else {
				heldButton[0] = -1;
				mc.currentScreen.mouseReleased(mouse[0], mouse[1], button);
			}
		});

		mc.displayScreen(new ScreenMainMenu());
		while (mc.running && !glfwWindowShouldClose(handle)) {
			glfwPollEvents();
			double scale = (double) mc.resolution.getScaledWidthScreenCoords() / mc.resolution.getWidthScreenCoords();
			mouse[0] = (int) (Mouse.getX() * scale);
			mouse[1] = (int) ((mc.resolution.getHeightScreenCoords() - Mouse.getY() - 1) * scale);
			for (int ticks = mc.timer.advanceTime(); ticks > 0; ticks--) {
				mc.ticksRan++;
				if (mc.currentScreen != null) mc.currentScreen.tick();
			}
			glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
			glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
			// Button -1 tells the screen the held button is being dragged.
			if (mc.currentScreen != null && heldButton[0] >= 0) mc.currentScreen.mouseReleased(mouse[0], mouse[1], -1);
			// Lightmap update, viewport, GUI matrices and the open screen's render.
			mc.worldRenderer.updateCameraAndRender(mc.timer.partialTicks);
			OpenGLHelper.checkError("frame");
			glfwSwapBuffers(handle);
		}
		glfwTerminate();
	}
}
