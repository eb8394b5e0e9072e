/*
 * Tests photo mode in a real singleplayer world. openFromPause points Global.accessor at a
 * temporary game directory, starts a world and fixes its time at SUMMER_MORNING. It then installs
 * a ShadersRenderer as the game renderer, pauses with Escape and clicks pause button 1 to open
 * ScreenPhotoMode. leave undoes the renderer, directory, world and photoModeDisabled changes.
 * Widgets are reached by id, frame renders one eased step, and drag turns a slider value into a
 * press position.
 */
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.render.Renderer;
import net.minecraft.client.render.shader.PhotoModeRenderer;
import net.minecraft.client.render.shader.ShadersRenderer;
import net.minecraft.client.util.helper.FileOpener;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.Global;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.settings.WorldConfiguration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.glfw.GLFWScrollCallback;
import org.lwjgl.input.Keyboard;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL41.*;

class ScreenPhotoModeTest {
	/**
	 * Twenty whole days of 24000 ticks plus 6000, which is 486000.
	 */
	private static final long SUMMER_MORNING = 20 * 24000 + 6000;
	private static Minecraft mc;
	@TempDir Path gameDir;
	private Global.Accessor savedDir;
	/**
	 * Built per test instance, after the static client() has set mc; the exit test checks that
	 * this same object comes back.
	 */
	private final Renderer gameRenderer = new ShadersRenderer(mc);
	private Renderer savedRenderer;
	private WorldClient world;
	private ScreenPhotoMode photo;

	@BeforeAll
	static void client() {
		mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
	}

	/** A singleplayer world on a summer morning; Escape pauses and the pause menu's photo button opens photo mode. */
	@BeforeEach
	void openFromPause() {
		savedDir = Global.accessor;
		Global.accessor = new Global.Accessor(gameDir.toFile());
		// A fixed seed, so the photo camera never starts inside the terrain, where the fog stays black.
		WorldConfiguration config = new WorldConfiguration();
		config.setStringSeed("42");
		mc.startWorld(config);
		world = mc.currentWorld;
		world.setWorldTimeUpdateTicks(SUMMER_MORNING);
		world.updateSeasonAndLight();
		savedRenderer = mc.renderer;
		mc.renderer = gameRenderer;
		mc.keyPressedInGame(Keyboard.KEY_ESCAPE);
		click(button(1));
		photo = (ScreenPhotoMode) mc.currentScreen;
	}

	@AfterEach
	void leave() {
		mc.displayScreen(null);
		mc.currentWorld = null;
		mc.thePlayer = null;
		mc.playerController = null;
		mc.activeCamera = null;
		mc.renderer = savedRenderer;
		Global.accessor = savedDir;
		ScreenPause.photoModeDisabled = false;
	}

	private static ButtonElement button(int id) {
		return mc.currentScreen.buttons.stream().filter(b -> b.id == id).findFirst().orElseThrow();
	}

	private static void click(ButtonElement b) {
		Screen screen = mc.currentScreen;
		screen.mouseClicked(b.xPosition + 1, b.yPosition + 1, 0);
		screen.mouseReleased(b.xPosition + 1, b.yPosition + 1, 0);
	}

	/** One frame with the easing due, the mouse at (mx, my). */
	private void frame(int mx, int my) {
		// Zeroing lastUpdateTime makes the time since the last update large, so the easing step
		// runs on this render.
		photo.lastUpdateTime = 0L;
		photo.render(mx, my, 0.0F);
	}

	/** Presses the slider at the place of value v, renders one frame while it is held, releases. */
	private void drag(int id, float v) {
		ButtonElement s = button(id);
		// The track is inset 4 pixels each side: on a slider 150 wide, v = 0.5 gives x + 4 +
		// round(0.5 * 142) = x + 75.
		int mx = s.xPosition + 4 + Math.round(v * (s.width - 8));
		photo.mouseClicked(mx, s.yPosition + 1, 0);
		// Rendering while the button is held lets the slider take the mouse position.
		frame(mx, s.yPosition + 1);
		photo.mouseReleased(mx, s.yPosition + 1, 0);
	}

	@Test
	void pauseMenuOpensPhotoModeWithItsRendererAndExitRestoresTheGameRenderer() {
		assertInstanceOf(PhotoModeRenderer.class, mc.renderer);
		click(button(5));
		assertNull(mc.currentScreen);
		assertSame(gameRenderer, mc.renderer);
		ScreenPause.photoModeDisabled = true;
		mc.keyPressedInGame(Keyboard.KEY_ESCAPE);
		assertInstanceOf(ScreenPause.class, mc.currentScreen);
		// With photo mode disabled, the pause menu has no button 1.
		assertTrue(mc.currentScreen.buttons.stream().noneMatch(b -> b.id == 1));
	}

	@Test
	void singleplayerWorldIsDrawnAndItsTimeFogAndSeasonControlsAreOffered() {
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		mc.renderer.beginRenderGame(0.5F);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		mc.worldRenderer.updateCameraAndRender(0.5F);
		mc.renderer.endRenderGame(0.5F);
		// The middle of the window, clear of the controls, where the camera looks at the player in the world.
		int width = mc.gameWindow.getWidthPixels() * 2 / 5, height = mc.gameWindow.getHeightPixels() / 2;
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
		glReadPixels(mc.gameWindow.getWidthPixels() / 4, height / 2, width, height, GL_RGBA, GL_UNSIGNED_BYTE, pixels);
		// getInt reads the RGBA bytes big-endian, so >>> 8 drops alpha and any non-zero colour
		// counts as drawn.
		assertTrue(IntStream.range(0, width * height).anyMatch(i -> (pixels.getInt(i * 4) >>> 8) != 0));
		assertTrue(photo.buttons.stream().anyMatch(b -> b.id == 3));
	}

	@Test
	void rotateButtonsTurnByWholeStepsEasedBetweenFrames() {
		click(button(0));
		frame(0, 0);
		// One click is eased across frames: the rotation reads 0.04 halfway through the frame and
		// 0.08 at its end.
		assertEquals(0.04F, photo.getRotation(0.5F), 1e-5F);
		assertEquals(0.08F, photo.getRotation(1.0F), 1e-5F);
		click(button(1));
		click(button(1));
		for (int i = 0; i < 200; i++) frame(0, 0);
		// One step up and two down leave a net goal of -1.0, reached once 200 frames have settled
		// the easing.
		assertEquals(-1.0F, photo.getRotation(0.0F));
	}

	@Test
	void wheelZoomsAndTiltAndFogSlidersEaseTowardTheirGoals() {
		long h = mc.gameWindow.handle;
		// Setting null returns the installed callback, which is put back and then invoked directly
		// to send one wheel step.
		GLFWScrollCallback scroll = glfwSetScrollCallback(h, null);
		glfwSetScrollCallback(h, scroll);
		scroll.invoke(h, 0.0, 1.0);
		frame(0, 0);
		frame(0, 0);
		assertEquals(1.01F, photo.getZoom(0.5F), 1e-5F);
		drag(7, 1.0F);
		frame(0, 0);
		// Tilt and fog sliders dragged to their ends move toward their goals, read at the half
		// frame.
		assertEquals(32.4F, photo.getTilt(0.5F), 1e-4F);
		drag(6, 1.0F);
		frame(0, 0);
		assertEquals(11.2F, photo.getFog(0.5F), 1e-4F);
	}

	@Test
	void dragPansRightDragOrbitsAndCentreReturns() {
		int cx = photo.width / 2, cy = photo.height / 2;
		photo.mouseClicked(cx, cy, 0);
		// The -1 call carries the drag to (cx + 10, cy + 4) while the button is still down; the
		// pan of 3.0 by 1.2 keeps the 10 to 4 ratio.
		photo.mouseReleased(cx + 10, cy + 4, -1);
		photo.mouseReleased(cx + 10, cy + 4, 0);
		frame(0, 0);
		assertEquals(3.0F, photo.getPanX(0.5F), 1e-4F);
		assertEquals(1.2F, photo.getPanY(0.5F), 1e-4F);
		photo.mouseClicked(cx, cy, 1);
		// A right drag of 64 pixels across turns the view instead of panning.
		photo.mouseReleased(cx + 64, cy, -1);
		photo.mouseReleased(cx + 64, cy, 1);
		frame(0, 0);
		assertEquals(0.04F, photo.getRotation(1.0F), 1e-5F);
		assertTrue(button(10).enabled);
		click(button(10));
		for (int i = 0; i < 50; i++) frame(0, 0);
		// The centre button eases the pan back to 0 and is disabled once nothing is off centre.
		assertEquals(0.0F, photo.getPanX(1.0F));
		assertEquals(0.0F, photo.getPanY(1.0F));
		assertFalse(button(10).enabled);
	}

	@Test
	void timeAndSeasonChangeTheWorldViewAndAreRestoredOnExit() {
		int morningDarken = world.skyDarken;
		drag(2, 0.5F);
		// The time slider at half sets the time to 12000 into the same day and leaves the season
		// alone.
		assertEquals(20 * 24000 + 12000, world.getWorldTime());
		assertEquals(11, world.skyDarken);
		assertSame(Seasons.OVERWORLD_SUMMER, world.getSeasonManager().getCurrentSeason());
		click(button(3));
		// The season button moves the time into another season's days, keeping the 12000 time of
		// day.
		assertEquals(72000 + 12000, world.getWorldTime());
		assertSame(Seasons.OVERWORLD_SPRING, world.getSeasonManager().getCurrentSeason());
		// Four more clicks cycle back to the world's own day.
		for (int i = 0; i < 4; i++) click(button(3));
		assertEquals(20 * 24000 + 12000, world.getWorldTime());
		photo.keyPressed('\0', Keyboard.KEY_ESCAPE, 0, 0);
		assertNull(mc.currentScreen);
		// Leaving photo mode puts back the world's own time, sky darkness and season.
		assertEquals(SUMMER_MORNING, world.getWorldTime());
		assertEquals(morningDarken, world.skyDarken);
		assertSame(Seasons.OVERWORLD_SUMMER, world.getSeasonManager().getCurrentSeason());
	}

	@Test
	void showPlayerAndShaderButtonsToggleAndIntensityFollowsItsSlider() {
		click(button(11));
		assertFalse(photo.showPlayer);
		// Hiding the player disables button 9, the intensity slider.
		assertFalse(button(9).enabled);
		click(button(8));
		click(button(8));
		PhotoModeRenderer renderer = (PhotoModeRenderer) mc.renderer;
		assertEquals(PhotoModeRenderer.EFFECTS[1], renderer.getActiveShader());
		assertTrue(button(8).displayString.contains(PhotoModeRenderer.EFFECTS[1].toUpperCase()));
		drag(9, 0.5F);
		assertEquals(0.5F, photo.intensityValue);
		long h = mc.gameWindow.handle;
		GLFWKeyCallback keys = glfwSetKeyCallback(h, null);
		glfwSetKeyCallback(h, keys);
		// Holding Control through the key callback makes button 8 step back to EFFECTS[0].
		keys.invoke(h, GLFW_KEY_LEFT_CONTROL, 0, GLFW_PRESS, 0);
		click(button(8));
		keys.invoke(h, GLFW_KEY_LEFT_CONTROL, 0, GLFW_RELEASE, 0);
		assertEquals(PhotoModeRenderer.EFFECTS[0], renderer.getActiveShader());
	}

	@Test
	void shaderButtonsFirstEffectTurnsTheSkyGrey() {
		click(button(8));
		// Ticks for the fog, and with it the sky, to brighten from black.
		for (int i = 0; i < 30; i++) mc.worldRenderer.updateRenderer();
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		mc.renderer.beginRenderGame(1.0F);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		mc.worldRenderer.updateCameraAndRender(1.0F);
		mc.renderer.endRenderGame(1.0F);
		// Sky in the upper left quarter of the window, clear of the controls.
		ByteBuffer pixel = ByteBuffer.allocateDirect(4);
		glReadPixels(mc.gameWindow.getWidthPixels() / 4, mc.gameWindow.getHeightPixels() * 3 / 4, 1, 1, GL_RGBA, GL_UNSIGNED_BYTE, pixel);
		int red = pixel.get(0) & 255;
		// A non-black pixel with equal red, green and blue is grey.
		assertTrue(red > 0);
		assertEquals(red, pixel.get(1) & 255);
		assertEquals(red, pixel.get(2) & 255);
	}

	@Test
	void screenshotSavesTheFrameWithoutWidgetsAndFolderButtonOpensItsFolder() throws Exception {
		File folder = new File(gameDir.toFile(), "screenshots");
		click(button(4));
		glClearColor(1.0F, 0.0F, 0.0F, 1.0F);
		glClear(GL_COLOR_BUFFER_BIT);
		frame(0, 0);
		// The screenshot is taken on the next rendered frame, after the red clear.
		File[] shots = folder.listFiles((d, n) -> n.endsWith(".png"));
		assertEquals(1, shots.length);
		BufferedImage image = ImageIO.read(shots[0]);
		assertEquals(mc.gameWindow.getWidthPixels(), image.getWidth());
		// The corner pixel is still the red clear colour, so no widgets were drawn into the saved
		// image.
		assertEquals(0xFF0000, image.getRGB(2, 2) & 0xFFFFFF);
		frame(0, 0);
		// A second frame saves nothing more, so button 4 takes one shot per click.
		assertEquals(1, folder.listFiles().length);
		click(button(30));
		// Button 30 opens the screenshots folder itself.
		assertEquals(folder, FileOpener.lastOpened);
	}
}
