// Stand-in for the host game: gives the biome at a position.
package net.minecraft.core.world.biome.provider;

import net.minecraft.core.world.biome.Biome;

public interface BiomeProvider {
	Biome getBiome(int x, int y, int z);
}
