// Stand-in for the host game: world type, here its light-level to brightness ramp.
package net.minecraft.core.world.type;

import net.minecraft.core.world.biome.Biome;

public class WorldType {
	public final String languageKey;
	private final float[] brightnessRamp = new float[16];

	public WorldType(String languageKey, float minBrightness) {
		this.languageKey = languageKey;
		for (int level = 0; level < 16; level++) {
			float darkness = 1.0F - level / 15.0F;
			this.brightnessRamp[level] = (1.0F - darkness) / (darkness * 3.0F + 1.0F) * (1.0F - minBrightness) + minBrightness;
		}
	}

	public float[] getBrightnessRamp() {
		return this.brightnessRamp;
	}

	Biome[] biomes = new Biome[0];

	public Biome[] allBiomes() {
		return this.biomes;
	}
}
