// Stand-in for the host game: the biomes the world types use.
package net.minecraft.core.world.biome;

public final class Biomes {
	public static final Biome OVERWORLD_LEGACY_RAINFOREST = new Biome("legacy.rainforest", 1.0, 0.9);
	public static final Biome OVERWORLD_LEGACY_SEASONAL_FOREST = new Biome("legacy.seasonal.forest", 0.8, 0.7);
	public static final Biome OVERWORLD_LEGACY_FOREST = new Biome("legacy.forest", 0.6, 0.6);
	public static final Biome OVERWORLD_LEGACY_PLAINS = new Biome("legacy.plains", 0.6, 0.3);
	public static final Biome OVERWORLD_LEGACY_DESERT = new Biome("legacy.desert", 1.0, 0.1);
	public static final Biome OVERWORLD_LEGACY_TAIGA = new Biome("legacy.taiga", 0.1, 0.6);
	public static final Biome OVERWORLD_LEGACY_TUNDRA = new Biome("legacy.tundra", 0.0, 0.2);
	public static final Biome OVERWORLD_HELL = new Biome("hell", 1.0, 0.0);

	private Biomes() {
	}
}
