// Stand-in for the host game: world type, here its light-level to brightness ramp.
package net.minecraft.core.world.type;

import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.provider.BiomeProvider;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

import org.jetbrains.annotations.Nullable;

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

	private final int minY = 0;
	private final int maxY = 127;
	private final int oceanY = 64;
	private int oceanBlockId = Blocks.FLUID_WATER_STILL.id();

	public WorldType(Properties properties) {
		this(properties.languageKey, properties.minBrightness);
		this.oceanBlockId = properties.oceanBlockId;
	}

	public int getMinY() {
		return this.minY;
	}

	public int getMaxY() {
		return this.maxY;
	}

	public int getOceanY() {
		return this.oceanY;
	}

	public int getOceanBlockId() {
		return this.oceanBlockId;
	}

	/** A type without a provider of its own gives its world's one biome everywhere. */
	public BiomeProvider createBiomeProvider(World world) {
		return (x, y, z) -> world.biome;
	}

	/** A type without a generator of its own makes no terrain: its world's blocks are set by hand. */
	public @Nullable ChunkGenerator createChunkGenerator(World world) {
		return null;
	}

	public static class Properties {
		public final String languageKey;
		private float minBrightness = 0.05F;
		private int oceanBlockId = Blocks.FLUID_WATER_STILL.id();

		public Properties(String languageKey) {
			this.languageKey = languageKey;
		}

		public Properties brightness(float minBrightness) {
			this.minBrightness = minBrightness;
			return this;
		}

		public Properties oceanBlock(int oceanBlockId) {
			this.oceanBlockId = oceanBlockId;
			return this;
		}
	}
}
