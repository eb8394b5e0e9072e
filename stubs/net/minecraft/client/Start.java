// Stand-in for the host game: the launcher. It opens the window, creates the client, shows the
// project's main menu and runs the tick and render loop until the game shuts down.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.pos.TilePos;

import net.minecraft.client.gui.ScreenMainMenu;
import net.minecraft.client.gui.ScreenPause;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.ParticleEngine;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.shader.ShadersRenderer;
import net.minecraft.client.render.colorizer.Colorizers;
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
		mc.setRenderer(new ShadersRenderer(mc));
		mc.renderGlobal = new RenderGlobal(mc);
		mc.particleEngine = new ParticleEngine();
		Colorizers.init(mc);
		// The colour maps come from the packs, so they are loaded once the pack list is in place.
		Colorizers.reload();
		OpenGLHelper.checkError("client setup");
		return mc;
	}

	public static void main(String[] args) {
		Minecraft mc = createClient(true);
		long handle = mc.gameWindow.handle;
		int[] mouse = new int[2];
		int[] heldButton = {-1};
		int[] typedKey = {-1};

		// Key presses go to the open screen after the keyboard state has seen them.
		GLFWKeyCallbackI keyboard = glfwSetKeyCallback(handle, null);
		glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> {
			if (keyboard != null) keyboard.invoke(w, key, scancode, action, mods);
			// A held key repeats only for screens that turned repeat events on.
			if (action == GLFW_REPEAT && !Keyboard.areRepeatEventsEnabled()) return;
			if (action != GLFW_RELEASE && mc.currentScreen != null) {
				// A key that types a character (none while Ctrl or Alt is held) goes to the screen with it from the character callback.
				if (key >= GLFW_KEY_SPACE && key <= GLFW_KEY_WORLD_2 && (mods & (GLFW_MOD_CONTROL | GLFW_MOD_ALT)) == 0) typedKey[0] = key;
				else mc.currentScreen.keyPressed('\0', Keyboard.toLwjgl(key), mouse[0], mouse[1]);
			} else if (action == GLFW_PRESS) {
				mc.keyPressedInGame(Keyboard.toLwjgl(key));
				if (mc.thePlayer != null && key >= GLFW_KEY_1 && key <= GLFW_KEY_9) mc.thePlayer.inventory.currentItem = key - GLFW_KEY_1;
			}
		});
		// A character reaches the screen only from a key pressed while it was open.
		glfwSetCharCallback(handle, (w, codepoint) -> {
			if (typedKey[0] != -1 && mc.currentScreen != null) mc.currentScreen.keyPressed((char) codepoint, Keyboard.toLwjgl(typedKey[0]), mouse[0], mouse[1]);
			typedKey[0] = -1;
		});
		// The cursor in GUI coordinates, top-left origin; a click reads it afresh, as its move may come in the same poll.
		Runnable scaleMouse = () -> {
			double scale = (double) mc.resolution.getScaledWidthScreenCoords() / mc.resolution.getWidthScreenCoords();
			mouse[0] = (int) (Mouse.getX() * scale);
			mouse[1] = (int) ((mc.resolution.getHeightScreenCoords() - Mouse.getY() - 1) * scale);
		};
		glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> {
			scaleMouse.run();
			if (mc.currentScreen == null) {
				heldButton[0] = action == GLFW_PRESS ? button : -1;
				if (mc.thePlayer != null) clickInGame(mc, button, action == GLFW_PRESS);
				return;
			}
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
			scaleMouse.run();
			boolean inGame = mc.thePlayer != null && mc.currentScreen == null;
			if (inGame != mc.inGameHasFocus) {
				mc.inGameHasFocus = inGame;
				glfwSetInputMode(handle, GLFW_CURSOR, inGame ? GLFW_CURSOR_DISABLED : GLFW_CURSOR_NORMAL);
			}
			double[] cursorX = new double[1], cursorY = new double[1];
			glfwGetCursorPos(handle, cursorX, cursorY);
			mc.mouseInput.update(cursorX[0], -cursorY[0]);
			if (inGame) {
				int wheel = Mouse.getDWheel() / 120;
				mc.thePlayer.inventory.currentItem = Math.floorMod(mc.thePlayer.inventory.currentItem - wheel, 9);
			}
			for (int ticks = mc.timer.advanceTime(); ticks > 0; ticks--) {
				mc.ticksRan++;
				if (mc.currentScreen != null) mc.currentScreen.tick();
				if (inGame) tickInGame(mc, handle, heldButton[0] == GLFW_MOUSE_BUTTON_LEFT);
				if (mc.netHandler != null) mc.netHandler.processReadPackets();
			}
			// Button -1 tells the screen the held button is being dragged.
			if (mc.currentScreen != null && heldButton[0] >= 0) mc.currentScreen.mouseReleased(mouse[0], mouse[1], -1);
			// Lightmap update, viewport, GUI matrices and the open screen's render.
			// The screen and then the game's own target are cleared, so no earlier frame shows through and the
			// final pass is not held back by an old depth.
			glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
			glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
			mc.renderer.beginRenderGame(mc.timer.partialTicks);
			glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
			mc.worldRenderer.updateCameraAndRender(mc.timer.partialTicks);
			if (mc.playerController != null) mc.playerController.render(mc.timer.partialTicks);
			mc.renderer.endRenderGame(mc.timer.partialTicks);
			OpenGLHelper.checkError("frame");
			glfwSwapBuffers(handle);
		}
		glfwTerminate();
	}

	/**
	 * One game tick in a world while no screen pauses it: the controller, the renderer's per-tick state, the walking input
	 * (WASD), the player, the world and its chunks round the player; while the left button is held over a block its mining goes on.
	 */
	private static void tickInGame(Minecraft mc, long handle, boolean mining) {
		PlayerLocal player = mc.thePlayer;
		mc.playerController.tick();
		mc.worldRenderer.updateRenderer();
		player.input.moveForward = key(handle, GLFW_KEY_W) - key(handle, GLFW_KEY_S);
		player.input.moveStrafe = key(handle, GLFW_KEY_A) - key(handle, GLFW_KEY_D);
		player.tick();
		mc.currentWorld.tick();
		// The chunks within two of the player's are kept loaded.
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) mc.currentWorld.getChunk((MathHelper.floor(player.x) >> 4) + dx, (MathHelper.floor(player.z) >> 4) + dz);
		}
		if (mining && mc.objectMouseOver instanceof HitResult.Tile) {
			HitResult.Tile hit = (HitResult.Tile) mc.objectMouseOver;
			mc.playerController.continueDestroyBlock(new TilePos(hit.x, hit.y, hit.z), hit.side, hit.location.x() - hit.x, hit.location.y() - hit.y);
		}
	}

	private static int key(long handle, int key) {
		return glfwGetKey(handle, key) == GLFW_PRESS ? 1 : 0;
	}

	/**
	 * Left press starts mining the block under the crosshair (or attacks the entity), release stops it;
	 * right press uses the held stack on the block, on the entity or on nothing.
	 */
	private static void clickInGame(Minecraft mc, int button, boolean press) {
		PlayerLocal player = mc.thePlayer;
		HitResult over = mc.objectMouseOver;
		ItemStack held = player.getCurrentEquippedItem();
		if (button == GLFW_MOUSE_BUTTON_LEFT && !press) {
			mc.playerController.stopDestroyBlock();
		} else if (!press) {
			return;
		} else if (over instanceof HitResult.Entity) {
			HitResult.Entity hit = (HitResult.Entity) over;
			if (button == GLFW_MOUSE_BUTTON_LEFT) mc.playerController.attack(player, hit.entity);
			else mc.playerController.interact(player, hit.entity);
		} else if (over instanceof HitResult.Tile) {
			HitResult.Tile hit = (HitResult.Tile) over;
			TilePos pos = new TilePos(hit.x, hit.y, hit.z);
			double xHit = hit.location.x() - hit.x, yHit = hit.location.y() - hit.y;
			if (button == GLFW_MOUSE_BUTTON_LEFT) mc.playerController.startDestroyBlock(pos, hit.side, xHit, yHit, false);
			else mc.playerController.useOrPlaceItemStackOnTile(player, mc.currentWorld, held, pos, hit.side, xHit, yHit);
		} else if (button == GLFW_MOUSE_BUTTON_RIGHT && held != null) {
			mc.playerController.useItemStackOnNothing(player, mc.currentWorld, held);
		}
	}
}
