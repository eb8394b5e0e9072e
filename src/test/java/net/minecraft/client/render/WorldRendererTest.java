/*
 * Drives the shared client through whole frames and checks what reaches the window or the
 * renderer's state. Each test starts a world from the fixed string seed "42" and meshes every
 * dirty chunk. It then changes one thing (an entity's place, a setting, the weather, the mouse or
 * the look direction) and compares pixels read back by frame() or reads the camera and hit result.
 * leaveWorld restores the settings, cursor mode, lightmap and world references the tests touch, so
 * the next test meets the client as it was.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.camera.EntityCameraFirstPerson;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.settings.WorldConfiguration;
import net.minecraft.core.world.weather.IPrecipitation;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.weather.WeatherPrecipitation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL41.*;

class WorldRendererTest {
	/**
	 * A new client, which opens a window, is made only when Minecraft.getMinecraft() returns null,
	 * so all test classes share one.
	 */
	private final Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
	private World world;

	@BeforeEach
	void startWorld() {
		WorldConfiguration config = new WorldConfiguration();
		config.setStringSeed("42");
		this.mc.startWorld(config);
		this.world = this.mc.currentWorld;
		// Every chunk in range is meshed first, so frames differ only by what a test changes.
		frame();
		// The loop body is empty. Each call meshes some chunks, and the loop ends when
		// updateDirtyChunks reports true.
		while (!this.mc.renderGlobal.updateDirtyChunks(this.mc.activeCamera)) {
		}
	}

	@AfterEach
	void leaveWorld() {
		// These are the values the tests expect to start from: render distance 8 gives the far
		// plane of 128 checked below, the mouse is not inverted and the armour overlay is on.
		GameSettings.RENDER_DISTANCE.value = 8;
		GameSettings.INVERT_MOUSE.value = false;
		GameSettings.ARMOR_DURABILITY_OVERLAY.value = true;
		this.mc.inGameHasFocus = false;
		// Undoes the captured cursor that the mouse test sets.
		glfwSetInputMode(this.mc.gameWindow.handle, GLFW_CURSOR, GLFW_CURSOR_NORMAL);
		// The lightmap goes back to the white a new client starts with.
		int[] white = new int[256];
		// -1 has all 32 bits set, so each of the 256 entries reads as opaque white.
		Arrays.fill(white, -1);
		this.mc.worldRenderer.lightmapHelper.setLightmapTextureData(white);
		// Drops this test's world, player, controller and camera before the next startWorld.
		this.mc.currentWorld = null;
		this.mc.thePlayer = null;
		this.mc.playerController = null;
		this.mc.activeCamera = null;
	}

	/** One frame as the launcher draws it, read back from the window. */
	private ByteBuffer frame() {
		// Earlier errors are drained so that the assert after the frame sees only errors this
		// frame raised.
		while (glGetError() != GL_NO_ERROR) {
		}
		// The buffers are cleared both before and after beginRenderGame, so the read-back holds
		// only this frame whichever target that call leaves bound.
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		// The same partial tick of 0.5 goes to every call, and the camera check below reads at 0.5
		// as well.
		this.mc.renderer.beginRenderGame(0.5F);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		this.mc.worldRenderer.updateCameraAndRender(0.5F);
		this.mc.renderer.endRenderGame(0.5F);
		assertEquals(GL_NO_ERROR, glGetError());
		int width = this.mc.gameWindow.getWidthPixels(), height = this.mc.gameWindow.getHeightPixels();
		// The buffer takes four bytes (RGBA) per pixel. Its position stays 0, so ByteBuffer.equals
		// in the tests compares the whole image.
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
		// GL returns rows bottom first, so the pixel at column x, row y from the bottom is at byte
		// (y * width + x) * 4.
		glReadPixels(0, 0, width, height, GL_RGBA, GL_UNSIGNED_BYTE, pixels);
		return pixels;
	}

	@Test
	void frameIsSeenFromThePlayersEyesWithTheWolfDrawnAndTheFarPlaneFromTheRenderDistance() {
		// The wolf is as white as the ground it stands on, so it is lifted to stand against the sky.
		for (Entity entity : this.world.loadedEntityList) {
			if (entity instanceof MobWolf) entity.setPos(entity.x, this.mc.thePlayer.y + 2.5, entity.z);
		}
		ByteBuffer withWolf = frame();
		EntityCameraFirstPerson camera = assertInstanceOf(EntityCameraFirstPerson.class, this.mc.activeCamera);
		assertSame(this.mc.thePlayer, camera.mob);
		assertEquals(this.mc.thePlayer.y + this.mc.thePlayer.eyeHeight, camera.getY(0.5F), 1.0E-6);
		// 128 is 8 × 16 for render distance 8; after the change to 4 below, the far plane is 4 ×
		// 16 = 64.
		assertEquals(128.0F, this.mc.worldRenderer.farPlaneDistance);

		this.world.loadedEntityList.removeIf(entity -> entity instanceof MobWolf);
		assertNotEquals(withWolf, frame());

		GameSettings.RENDER_DISTANCE.value = 4;
		frame();
		assertEquals(64.0F, this.mc.worldRenderer.farPlaneDistance);
	}

	@Test
	void hudIsDrawnOverTheWorld() {
		// Looking up, the middle of the window shows the blue sky, which the three-quarters white crosshair lightens.
		this.mc.thePlayer.xRot = this.mc.thePlayer.xRotO = -45.0F;
		ByteBuffer full = frame();
		int scale = this.mc.resolution.getScale(), width = this.mc.gameWindow.getWidthPixels(), height = this.mc.gameWindow.getHeightPixels();
		// Takes the middle GUI pixel and moves to the centre of its scale-sized block. For
		// example, a scaled width of 427 at scale 2 gives 213 * 2 + 1 = 427.
		int x = this.mc.resolution.getScaledWidthScreenCoords() / 2 * scale + scale / 2;
		// The row is flipped because glReadPixels counts rows from the bottom of the window.
		int y = height - 1 - (this.mc.resolution.getScaledHeightScreenCoords() / 2 * scale + scale / 2);
		// Red, green and blue must each be above 180 of 255.
		for (int channel = 0; channel < 3; channel++) assertTrue((full.get((y * width + x) * 4 + channel) & 0xFF) > 180);
		// The worn helmet and chestplate with their durability numbers show at the bottom left.
		GameSettings.ARMOR_DURABILITY_OVERLAY.value = false;
		ByteBuffer withoutArmour = frame();
		assertNotEquals(full, withoutArmour);
		// The pickaxe, a single item drawn with no count, shows on the hotbar.
		this.mc.thePlayer.inventory.mainInventory[2] = null;
		// Emptying slot 2 removes the pickaxe, so only that icon can make the frames differ.
		assertNotEquals(withoutArmour, frame());
	}

	@Test
	void rainAndSnowDrawUnlessTheBiomeBlocksThem() {
		// Overcast darkens the world as rain does but falls as nothing.
		this.world.weatherManager.currentWeather = new Weather("overcast", 1.0F, 0.0F);
		// Full intensity and power make the overcast darkening show at its strongest in the
		// reference frame.
		this.world.weatherManager.weatherIntensity = 1.0F;
		this.world.weatherManager.weatherPower = 1.0F;
		ByteBuffer clear = frame();
		WeatherPrecipitation rain = new WeatherPrecipitation("rain", 1.0F, 0.0F, IPrecipitation.Type.RAIN_LIKE, "/assets/minecraft/textures/environment/rain.png");
		this.world.weatherManager.currentWeather = rain;
		assertNotEquals(clear, frame());
		this.world.weatherManager.currentWeather = new WeatherPrecipitation("snow", 1.0F, 0.0F, IPrecipitation.Type.SNOW_LIKE, "/assets/minecraft/textures/environment/snow.png");
		assertNotEquals(clear, frame());

		this.world.weatherManager.currentWeather = rain;
		// A biome built with rain as its last argument makes the rain frame match the plain
		// overcast one exactly.
		this.world.biome = new Biome("desert", 1.0, 0.1, rain);
		assertEquals(clear, frame());
	}

	@Test
	void mouseTurnsThePlayerAndTheCrosshairPicksTheWolfAheadOrTheBlockBelow() {
		PlayerLocal player = this.mc.thePlayer;
		this.mc.inGameHasFocus = true;
		// Focus and a disabled cursor are set as in normal play before the mouse deltas are
		// applied.
		glfwSetInputMode(this.mc.gameWindow.handle, GLFW_CURSOR, GLFW_CURSOR_DISABLED);
		GameSettings.INVERT_MOUSE.value = true;
		this.mc.mouseInput.deltaX = 10.0;
		this.mc.mouseInput.deltaY = 10.0;
		frame();
		// Sensitivity 0.5 gives a factor of 1; inverted, upward motion pitches down.
		assertEquals(1.5F, player.yRot, 1.0E-4F);
		// A delta of 10 turns both yaw and pitch by 1.5 degrees, which is 0.15 degrees per unit.
		// The pitch is positive because the mouse is inverted.
		assertEquals(1.5F, player.xRot, 1.0E-4F);

		// The previous-tick values are reset too, so the view interpolated at 0.5 faces yaw 0 and
		// pitch 0, along +z.
		player.yRot = player.yRotO = 0.0F;
		player.xRot = player.xRotO = 0.0F;
		MobWolf wolf = (MobWolf) this.world.loadedEntityList.stream().filter(entity -> entity instanceof MobWolf).findFirst().orElseThrow();
		// The wolf stands 1.5 blocks straight ahead along +z, at the player's own height.
		wolf.setPos(player.x, player.y, player.z + 1.5);
		frame();
		assertSame(wolf, assertInstanceOf(HitResult.Entity.class, this.mc.objectMouseOver).entity);

		// A pitch of 90 looks straight down, so the hit is the block under the feet, at floor(y) -
		// 1.
		player.xRot = player.xRotO = 90.0F;
		frame();
		HitResult.Tile below = assertInstanceOf(HitResult.Tile.class, this.mc.objectMouseOver);
		assertArrayEquals(new int[]{MathHelper.floor(player.x), MathHelper.floor(player.y) - 1, MathHelper.floor(player.z)}, new int[]{below.x, below.y, below.z});
	}
}
