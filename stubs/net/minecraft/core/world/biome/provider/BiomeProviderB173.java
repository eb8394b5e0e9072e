// Stand-in for the host game: legacy biomes picked from seeded temperature and humidity noise.
package net.minecraft.core.world.biome.provider;

import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.noise.FractalNoise2D;
import net.minecraft.core.world.noise.ImprovedPerlinNoise;

public class BiomeProviderB173 implements BiomeProvider {
	private static final Biome[] BIOMES = {Biomes.OVERWORLD_LEGACY_RAINFOREST, Biomes.OVERWORLD_LEGACY_SEASONAL_FOREST, Biomes.OVERWORLD_LEGACY_FOREST,
		Biomes.OVERWORLD_LEGACY_PLAINS, Biomes.OVERWORLD_LEGACY_DESERT, Biomes.OVERWORLD_LEGACY_TAIGA, Biomes.OVERWORLD_LEGACY_TUNDRA};
	private final FractalNoise2D<ImprovedPerlinNoise> temperature;
	private final FractalNoise2D<ImprovedPerlinNoise> humidity;

	public BiomeProviderB173(long seed) {
		this.temperature = new FractalNoise2D<>(ImprovedPerlinNoise.genOctaves(seed, 4, 9871));
		this.humidity = new FractalNoise2D<>(ImprovedPerlinNoise.genOctaves(seed, 4, 39811));
	}

	public static Biome[] allBiomes() {
		return BIOMES;
	}

	@Override
	public Biome getBiome(int x, int y, int z) {
		double t = 0.5 + this.temperature.getValue(x / 256.0, z / 256.0) / 10.0;
		double h = 0.5 + this.humidity.getValue(x / 256.0, z / 256.0) / 10.0;
		if (t < 0.25) return h < 0.4 ? Biomes.OVERWORLD_LEGACY_TUNDRA : Biomes.OVERWORLD_LEGACY_TAIGA;
		if (h < 0.25) return t > 0.7 ? Biomes.OVERWORLD_LEGACY_DESERT : Biomes.OVERWORLD_LEGACY_PLAINS;
		if (t > 0.8 && h > 0.7) return Biomes.OVERWORLD_LEGACY_RAINFOREST;
		if (h > 0.5) return t > 0.6 ? Biomes.OVERWORLD_LEGACY_SEASONAL_FOREST : Biomes.OVERWORLD_LEGACY_FOREST;
		return Biomes.OVERWORLD_LEGACY_PLAINS;
	}
}
