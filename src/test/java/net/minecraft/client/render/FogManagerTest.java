/*
 * Sets up fog for a camera whose eyes are in tile (0, 65, 0), so a liquid placed there counts as
 * the camera being in that liquid. Each test gets a new world, camera and FogManager, and setup
 * runs setupFog on a fresh FogState so no result carries over. The tests cover liquid fog, linear
 * open-air and sky fog under weather and dimension, liquid fog colour and the clear colour, and
 * FogState copying. restore resets the static settings and client fields the tests change.
 */
package net.minecraft.client.render;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.client.render.FogManager.FOG_MODE_NORMAL;
import static net.minecraft.client.render.FogManager.FOG_MODE_SKY;
import static org.lwjgl.opengl.GL41.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.FogManager.FogState;
import net.minecraft.client.render.camera.EntityCameraFirstPerson;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.weather.Weather;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FogManagerTest {
	private Minecraft mc;
	private WorldClient world;
	private FogManager fog;

	@BeforeEach
	void cameraInAWorld() {
		mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
		world = new WorldClient();
		Player player = new Player(world);
		player.setPos(0.5, 64.0, 0.5); // eyes in tile (0, 65, 0)
		mc.currentWorld = world;
		mc.activeCamera = new EntityCameraFirstPerson(mc, player);
		fog = new FogManager(mc);
		// A known red that water fog is expected to pass through into its colour.
		fog.fogRed = 0.25F;
	}

	@AfterEach
	void restore() {
		mc.currentWorld = null;
		mc.activeCamera = null;
		GameSettings.FOG.value = true;
		GameSettings.BIOME_WATER.value = true;
	}

	private FogState setup(int mode, float farPlane) {
		return fog.setupFog(mode, farPlane, 1.0F, new FogState());
	}

	@Test
	void liquidAtTheCameraGivesExponentialFogEvenWithFogOff() {
		GameSettings.FOG.value = false;
		world.setBlock(0, 65, 0, Blocks.FLUID_WATER_STILL.id, 0);
		// Water gives exponential fog of density 0.1 even with the fog setting off; lava gives
		// 2.0.
		FogState water = setup(FOG_MODE_NORMAL, 100.0F);
		assertEquals(FogState.Mode.EXP, water.fogMode);
		assertEquals(0.1F, water.fogDensity);
		assertEquals(0.25F, water.fogColor.x);
		world.setBlock(0, 65, 0, Blocks.FLUID_LAVA_STILL.id, 0);
		assertEquals(2.0F, setup(FOG_MODE_NORMAL, 100.0F).fogDensity);
	}

	@Test
	void openAirFogIsLinearCappedByWeatherAndSkyFogStartsAtTheCamera() {
		FogState near = setup(FOG_MODE_NORMAL, 100.0F);
		assertEquals(FogState.Mode.LINEAR, near.fogMode);
		// For far plane 100, linear fog starts at a quarter of it, 25, and ends at 100.
		assertEquals(25.0F, near.fogStart);
		assertEquals(100.0F, near.fogEnd);
		// Half-distance weather at full strength halves the 512-block cap and the start fraction.
		world.weatherManager.currentWeather = new Weather("weather.fog", 0.5F, 0.0F);
		world.weatherManager.weatherIntensity = world.weatherManager.weatherPower = 1.0F;
		FogState far = setup(FOG_MODE_NORMAL, 1000.0F);
		// Far plane 1000 is held to the 256 cap, and the start is 256 * 0.125 = 32.
		assertEquals(256.0F, far.fogEnd);
		assertEquals(32.0F, far.fogStart);
		FogState sky = setup(FOG_MODE_SKY, 100.0F);
		// Sky fog starts at 0 and ends at 80, which is 0.8 of the far plane.
		assertEquals(0.0F, sky.fogStart);
		assertEquals(80.0F, sky.fogEnd);
		world.dimension = Dimension.NETHER;
		// In the Nether, open-air fog starts at the camera.
		assertEquals(0.0F, setup(FOG_MODE_NORMAL, 100.0F).fogStart);
		// The fog setting turns off open-air fog only; sky fog stays.
		GameSettings.FOG.value = false;
		assertEquals(0.0F, setup(FOG_MODE_NORMAL, 100.0F).fogDensity);
		assertEquals(FogState.Mode.LINEAR, setup(FOG_MODE_SKY, 100.0F).fogMode);
	}

	@Test
	void liquidFogColourIsScaledByInterpolatedBrightnessAndBecomesTheClearColour() {
		GameSettings.BIOME_WATER.value = false;
		fog.fogBrightnessOld = 0.5F;
		fog.fogBrightness = 1.0F;
		world.setBlock(0, 65, 0, Blocks.FLUID_LAVA_STILL.id, 0);
		// Brightness interpolated at 0.5 between 0.5 and 1.0 is 0.75. Lava's colour therefore
		// comes out as 0.6, 0.1, 0 scaled by 0.75.
		fog.updateFogColor(0.5F);
		assertArrayEquals(new float[]{0.45F, 0.075F, 0.0F}, new float[]{fog.fogRed, fog.fogGreen, fog.fogBlue}, 1e-6F);
		world.setBlock(0, 65, 0, Blocks.FLUID_WATER_STILL.id, 0);
		fog.updateFogColor(0.5F);
		float[] clear = new float[4];
		glGetFloatv(GL_COLOR_CLEAR_VALUE, clear);
		// Water's colour, 0.02, 0.02, 0.2 times 0.75, becomes the GL clear colour with alpha 0.
		assertArrayEquals(new float[]{0.015F, 0.015F, 0.15F, 0.0F}, clear, 1e-6F);
	}

	@Test
	void copyIsEqualButIndependent() {
		FogState state = new FogState().disable();
		state.fogColor.set(0.1F, 0.2F, 0.3F);
		// The copy is equal to the original, and changing the copy's colour leaves the original's
		// unchanged.
		FogState copy = state.copy();
		assertEquals(state, copy);
		copy.fogColor.x = 0.9F;
		assertNotEquals(state, copy);
		assertEquals(0.1F, state.fogColor.x);
	}
}
