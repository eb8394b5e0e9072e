// Stand-in for the host game: a weather that falls as rain or snow, drawn with one texture.
package net.minecraft.core.world.weather;

public class WeatherPrecipitation extends Weather implements IPrecipitation {
	private final Type type;
	private final String texturePath;

	public WeatherPrecipitation(String languageKey, float fogDistanceMultiplier, float fogDarkness, Type type, String texturePath) {
		super(languageKey, fogDistanceMultiplier, fogDarkness);
		this.type = type;
		this.texturePath = texturePath;
	}

	/** Only rain splashes on the ground. */
	@Override
	public boolean spawnRainParticles() {
		return this.type == Type.RAIN_LIKE;
	}

	@Override
	public Type getPrecipitationType() {
		return this.type;
	}

	@Override
	public String getPrecipitationTexturePath(float power, float intensity) {
		return this.texturePath;
	}
}
