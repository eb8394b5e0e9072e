// Stand-in for the host game: a biome's climate and the weathers it blocks.
package net.minecraft.core.world.biome;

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
}
