/*
 * Ties the overworld world type to the B173 biome provider and chunk generator; the rest of its
 * behaviour comes from WorldTypeOverworld.
 */
package net.minecraft.core.world.type.overworld;

import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.provider.BiomeProvider;
import net.minecraft.core.world.biome.provider.BiomeProviderB173;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.generate.chunk.perlin.overworld.b173.ChunkGeneratorOverworldB173;
import net.minecraft.core.world.type.WorldType;

import org.jetbrains.annotations.NotNull;

public class WorldTypeOverworldB173 extends WorldTypeOverworld {
    public WorldTypeOverworldB173(WorldType.Properties properties) {
        super(properties);
    }

    @Override
    public BiomeProvider createBiomeProvider(World world) {
        // Only the world's random seed is passed to the provider, not the world itself.
        return new BiomeProviderB173(world.getRandomSeed());
    }

    @Override
    public @NotNull Biome @NotNull [] allBiomes() {
        return BiomeProviderB173.allBiomes();
    }

    @Override
    public ChunkGenerator createChunkGenerator(World world) {
        // Each call builds a new generator bound to the given world; no instance is kept here.
        return new ChunkGeneratorOverworldB173(world);
    }
}
