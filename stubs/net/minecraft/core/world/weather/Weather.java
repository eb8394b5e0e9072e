// Stand-in for the host game: a weather kind with its fog effects.
package net.minecraft.core.world.weather;

public class Weather {
	public final String languageKey;
	private final float fogDistanceMultiplier;
	private final float fogDarkness;

	public Weather(String languageKey, float fogDistanceMultiplier, float fogDarkness) {
		this.languageKey = languageKey;
		this.fogDistanceMultiplier = fogDistanceMultiplier;
		this.fogDarkness = fogDarkness;
	}

	public float getFogDistanceMultiplier() {
		return this.fogDistanceMultiplier;
	}

	public float[] modifyFogColor(float red, float green, float blue, float intensity) {
		float scale = 1.0F - this.fogDarkness * intensity;
		return new float[]{red * scale, green * scale, blue * scale};
	}
}
