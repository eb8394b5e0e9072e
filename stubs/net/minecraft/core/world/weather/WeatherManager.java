// Stand-in for the host game: current weather of a world with its intensity and power.
package net.minecraft.core.world.weather;

import org.jetbrains.annotations.Nullable;

public class WeatherManager {
	public @Nullable Weather currentWeather;
	public float weatherIntensity;
	public float weatherPower;

	public @Nullable Weather getCurrentWeather() {
		return this.currentWeather;
	}

	public float getWeatherIntensity() {
		return this.weatherIntensity;
	}

	public float getWeatherPower() {
		return this.weatherPower;
	}
}
