// Stand-in for the host game: a biome's climate and the weathers it blocks.
package net.minecraft.core.world.biome;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.generate.feature.WorldFeature;
import net.minecraft.core.world.generate.feature.tree.WorldFeatureTree;
import net.minecraft.core.world.generate.feature.tree.WorldFeatureTreeFancy;
import net.minecraft.core.world.weather.Weather;

public class Biome {
	public final String languageKey;
	public final double temperature;
	public final double humidity;
	public final Weather[] blockedWeathers;

	public Biome(String languageKey, double temperature, double humidity, Weather... blockedWeathers) {
		this.languageKey = languageKey;
		this.temperature = temperature;
		this.humidity = humidity;
		this.blockedWeathers = blockedWeathers;
		this.translationKey = "biome." + languageKey + ".name";
	}

	public final String translationKey;
	public boolean hasSurfaceSnow() {
		return this.temperature < 0.15;
	}

	public boolean hasSurfaceIce() {
		return this.temperature < 0.15;
	}

	/** One tree in ten is tall. */
	public WorldFeature getRandomWorldGenForTrees(Random random) {
		if (random.nextInt(10) == 0) return new WorldFeatureTreeFancy(Blocks.LEAVES_OAK.id(), Blocks.LOG_OAK.id());
		return new WorldFeatureTree(Blocks.LEAVES_OAK.id(), Blocks.LOG_OAK.id(), 4);
	}
}
