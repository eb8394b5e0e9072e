/*
 * Computes fog color, brightness and fog parameters for the current camera and world.
 * updateBrightness eases a brightness value toward a target taken from the light at the camera,
 * the weather and the render distance, and keeps the previous value. updateFogColor blends world
 * fog toward the sky color, applies weather and liquid overrides, darkens the result by the
 * brightness interpolated between those two values, and sets the GL clear color. setupFog copies
 * that color into a caller-owned FogState and fills in mode, range and density, so it uses
 * whatever color the last updateFogColor produced.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3fc;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL41;

public class FogManager {
	/**
	 * Passed as fogMode to setupFog to request sky fog, which starts at the camera and ends
	 * sooner; it also keeps fog on when the fog option is off.
	 */
	public static final int FOG_MODE_SKY = -1;
	public static final int FOG_MODE_NORMAL = 0;
	@NotNull
	public final Minecraft mc;
	public float fogRed;
	public float fogGreen;
	public float fogBlue;
	/**
	 * Previous and current eased brightness; updateFogColor interpolates between them by
	 * partialTick.
	 */
	public float fogBrightnessOld;
	public float fogBrightness;

	public FogManager(@NotNull Minecraft mc) {
		this.mc = mc;
	}

	/**
	 * Saves the current value as the previous one first, then moves 10% of the way toward the
	 * target on each call.
	 */
	public void updateBrightness() {
		fogBrightnessOld = this.fogBrightness;

		// Weather multiplier scaled by intensity times power: with a multiplier of 0.5 and
		// intensity times power of 0.5, fogModifier becomes 1 - 0.5 * 0.5 = 0.75; without weather
		// it stays 1.
		float fogModifier = mc.currentWorld.getCurrentWeather() != null ? mc.currentWorld.getCurrentWeather().getFogDistanceMultiplier() : 1.0f;

		fogModifier = 1.0f-(1.0f-fogModifier)*this.mc.currentWorld.weatherManager.getWeatherIntensity()*this.mc.currentWorld.weatherManager.getWeatherPower();

		float brightnessAtCamera = this.mc.currentWorld.getLightBrightness(this.mc.activeCamera.getTilePos());
		if (mc.fullbright) brightnessAtCamera = 1.0f;

		// Fraction of the render distance range left unused, scaled by fogModifier; the target
		// brightness blends camera light toward 1 by that fraction. If highest were 16 and value 8
		// with a modifier of 1, the fraction is 0.5, and light of 0.2 gives a target of 0.6.
		float renderDistanceModifier = ((GameSettings.RENDER_DISTANCE.highest - GameSettings.RENDER_DISTANCE.value) * fogModifier) / GameSettings.RENDER_DISTANCE.highest;
		float newBrightness = brightnessAtCamera * (1.0f - renderDistanceModifier) + renderDistanceModifier;
		this.fogBrightness += (newBrightness - this.fogBrightness) * 0.1f;
	}

	/**
	 * Mutates and returns dest. Water is checked before lava, and being in either liquid yields
	 * exponential fog even with the fog option off.
	 */
	@NotNull
	public FogState setupFog(int fogMode, float farPlaneDistance, float partialTick, @NotNull FogState dest) {
		dest.fogColor.set(this.fogRed, this.fogGreen, this.fogBlue);

		byte cameraState;
		if (CameraUtil.isUnderLiquid(this.mc.activeCamera, this.mc.currentWorld, Materials.WATER, partialTick)) {
			cameraState = 1;
		} else if (CameraUtil.isUnderLiquid(this.mc.activeCamera, this.mc.currentWorld, Materials.LAVA, partialTick)) {
			cameraState = 2;
		} else {
			cameraState = 0;
		}

		// With the fog option off, no sky request and no liquid, disable sets zero density.
		if (!GameSettings.FOG.value && fogMode != FOG_MODE_SKY && cameraState == 0) {
			return dest.disable();
		}

		switch (cameraState) {
			case 1: {
				dest.fogMode = FogState.Mode.EXP;
				dest.fogDensity = 0.1F;
				return dest;
			}
			case 2: {
				dest.fogMode = FogState.Mode.EXP;
				dest.fogDensity = 2.0F;
				return dest;
			}
			default: {
				// The linear range ends at the far plane, capped at RENDER_DISTANCE.highest * 16
				// scaled by the weather modifier; photo mode then replaces it with the far plane
				// times its fog value, after the cap. With a capped distance of 128 and a modifier
				// of 0.75, fog starts at 24 and ends at 128.
				float fogDistance = farPlaneDistance;
				float maxFogDistance = GameSettings.RENDER_DISTANCE.highest * 16;
				float fogModifier = mc.currentWorld.getCurrentWeather() != null ? mc.currentWorld.getCurrentWeather().getFogDistanceMultiplier() : 1.0f;

				fogModifier = 1.0f-(1.0f-fogModifier)*this.mc.currentWorld.weatherManager.getWeatherIntensity()*this.mc.currentWorld.weatherManager.getWeatherPower();

				if (fogDistance > maxFogDistance * fogModifier)
				{
					fogDistance = maxFogDistance * fogModifier;
				}

				if (this.mc.currentScreen instanceof ScreenPhotoMode) {
					fogDistance = farPlaneDistance * ((ScreenPhotoMode) this.mc.currentScreen).getFog(partialTick);
				}

				dest.fogMode = FogState.Mode.LINEAR;
				dest.fogStart = fogDistance * 0.25F * fogModifier;
				dest.fogEnd = fogDistance;
				dest.fogDensity = 1.0F;

				if (fogMode == FOG_MODE_SKY) {
					dest.fogStart = 0.0F;
					dest.fogEnd = fogDistance * 0.8F;
				}

				// Applied after the sky adjustment, so Nether fog always starts at the camera.
				if (this.mc.currentWorld.dimension == Dimension.NETHER) {
					dest.fogStart = 0.0f;
				}

				return dest;
			}
		}
	}

	public void updateFogColor(float partialTick) {
		WorldClient world = this.mc.currentWorld;
		// Blend factor toward the sky color: with highest + 8 - value equal to 16, the fourth root
		// of 1/16 is 0.5 and the factor is 0.5. A higher render distance setting lowers the
		// factor, leaving the world fog color more dominant.
		float renderDistanceScale = 1.0F / (GameSettings.RENDER_DISTANCE.highest + 8 - GameSettings.RENDER_DISTANCE.value);
		renderDistanceScale = 1.0F - (float) Math.pow(renderDistanceScale, 0.25);
		Vector3fc skyColor = world.getSkyColor(this.mc.activeCamera, partialTick);
		float rSky = skyColor.x();
		float gSky = skyColor.y();
		float bSky = skyColor.z();
		Vector3fc worldColor = world.getFogColor(this.mc.activeCamera, partialTick);
		this.fogRed = worldColor.x();
		this.fogGreen = worldColor.y();
		this.fogBlue = worldColor.z();

		this.fogRed += (rSky - this.fogRed) * renderDistanceScale;
		this.fogGreen += (gSky - this.fogGreen) * renderDistanceScale;
		this.fogBlue += (bSky - this.fogBlue) * renderDistanceScale;

		if (world.getCurrentWeather() != null) {
			float[] weatherColor = world.getCurrentWeather().modifyFogColor(this.fogRed, this.fogGreen, this.fogBlue, this.mc.currentWorld.weatherManager.getWeatherIntensity()*mc.currentWorld.weatherManager.getWeatherPower());
			this.fogRed = weatherColor[0];
			this.fogGreen = weatherColor[1];
			this.fogBlue = weatherColor[2];
		}

		// Liquid colors replace the sky and weather result entirely; with biome water on, the
		// 0xRRGGBB water color at the camera is unpacked into channels and halved.
		if (CameraUtil.isUnderLiquid(this.mc.activeCamera, world, Materials.WATER, partialTick)) {
			this.fogRed = 0.02F;
			this.fogGreen = 0.02F;
			this.fogBlue = 0.2F;
			if (GameSettings.BIOME_WATER.value) {
				TilePos cameraTile = mc.activeCamera.getTilePos();
				double temp = world.getBlockTemperature(cameraTile);
				double humid = world.getBlockHumidity(cameraTile);
				int waterColor = Colorizers.water.getColor(temp, humid);
				float red = ((waterColor >> 16) & 0xff) / 255.0f;
				float green = ((waterColor >> 8) & 0xff) / 255.0f;
				float blue = (waterColor & 0xff) / 255.0f;
				red = MathHelper.clamp(red, 0.0f, 1.0f);
				green = MathHelper.clamp(green, 0.0f, 1.0f);
				blue = MathHelper.clamp(blue, 0.0f, 1.0f);
				this.fogRed = red * 0.5f;
				this.fogGreen = green * 0.5f;
				this.fogBlue = blue * 0.5f;
			}

		} else if (CameraUtil.isUnderLiquid(this.mc.activeCamera, world, Materials.LAVA, partialTick)) {
			this.fogRed = 0.6F;
			this.fogGreen = 0.1F;
			this.fogBlue = 0.0F;
		}

		// Darkens by the brightness interpolated between the last two updateBrightness values; the
		// model viewer color is applied afterwards, so it is not darkened.
		float brightness = fogBrightnessOld + (fogBrightness - fogBrightnessOld) * partialTick;
		this.fogRed *= brightness;
		this.fogGreen *= brightness;
		this.fogBlue *= brightness;
		if (this.mc.currentScreen instanceof ScreenModelViewer) {
			float[] color = ((ScreenModelViewer) this.mc.currentScreen).getBackgroundFogColor();
			this.fogRed = color[0];
			this.fogGreen = color[1];
			this.fogBlue = color[2];
		}

		// Clearing with the fog color lets the background match distant fog.
		GL41.glClearColor(this.fogRed, this.fogGreen, this.fogBlue, 0.0F);
	}

	/**
	 * Fog parameters filled by setupFog; the first three components of fogColor receive the fog
	 * color.
	 */
	public static class FogState {
		@NotNull
		public final Vector4f fogColor = new Vector4f(0,0,0,0);
		@NotNull
		public FogState.Mode fogMode;
		public float fogStart;
		public float fogEnd;
		public float fogDensity;

		public FogState() {
			this.fogMode = Mode.EXP;
			this.fogStart = 0.0f;
			this.fogEnd = 1.0f;
			this.fogDensity = 1.0f;
			reset();
		}

		@NotNull
		public FogState reset() {
			this.fogColor.set(0,0,0);
			this.fogMode = Mode.EXP;
			this.fogStart = 0.0f;
			this.fogEnd = 1.0f;
			this.fogDensity = 1.0f;
			return this;
		}

		/**
		 * Zero density in exponential mode gives a fog factor of 1, so the fog has no visible
		 * effect; start and end are still set to the full range.
		 */
		@NotNull
		public FogState disable() {
			this.fogMode = Mode.EXP;
			this.fogDensity = 0.0f;
			float maxFogDistance = GameSettings.RENDER_DISTANCE.highest * 16;
			this.fogStart = maxFogDistance * 0.25f;
			this.fogEnd = maxFogDistance;
			return this;
		}

		/**
		 * Copies the color into the new state's own vector, so later changes to either state do
		 * not affect the other.
		 */
		@NotNull
		public FogState copy() {
			FogState newState = new FogState();
			newState.fogColor.set(this.fogColor);
			newState.fogMode = this.fogMode;
			newState.fogStart = this.fogStart;
			newState.fogEnd = this.fogEnd;
			newState.fogDensity = this.fogDensity;
			return newState;
		}

		public enum Mode {
			LINEAR,
			EXP,
			EXP2;
		}

		/**
		 * Compares color, range, mode and density with exact equality.
		 */
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof FogState) {
				FogState otherState = (FogState) obj;
				return otherState.fogColor.equals(fogColor) && otherState.fogStart == this.fogStart && otherState.fogEnd == this.fogEnd && otherState.fogMode == this.fogMode && otherState.fogDensity == this.fogDensity;
			}
			return false;
		}

		public static int uboSize() {
			return 32;
		}
	}
}
