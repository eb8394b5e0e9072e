// Stand-in for the host game: the hell variant of the overworld, one hot biome, a lava ocean and the hell decorator.
package net.minecraft.core.world.type.overworld;

import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.biome.provider.BiomeProvider;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.generate.chunk.perlin.overworld.hell.ChunkDecoratorOverworldHell;
import net.minecraft.core.world.type.WorldType;

public class WorldTypeOverworldHell extends WorldTypeOverworld {
	public WorldTypeOverworldHell(WorldType.Properties properties) {
		super(properties);
	}

	@Override
	public BiomeProvider createBiomeProvider(World world) {
		return (x, y, z) -> Biomes.OVERWORLD_HELL;
	}

	@Override
	public Biome[] allBiomes() {
		return new Biome[]{Biomes.OVERWORLD_HELL};
	}

	@Override
	public ChunkGenerator createChunkGenerator(World world) {
		return new ChunkGenerator(world, new ChunkDecoratorOverworldHell(world));
	}
}
