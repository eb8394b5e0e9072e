// Stand-in for the host game: weather that falls as rain or snow.
package net.minecraft.core.world.weather;

public interface IPrecipitation {
	boolean spawnRainParticles();

	Type getPrecipitationType();

	String getPrecipitationTexturePath(float power, float intensity);

	enum Type {
		RAIN_LIKE,
		SNOW_LIKE,
		INVERTED_RAIN_LIKE
	}
}
