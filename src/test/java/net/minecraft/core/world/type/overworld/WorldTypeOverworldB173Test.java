/*
 * Tests the OVERWORLD_B173 world type. Its biome provider is a BiomeProviderB173 seeded from the
 * world seed, and it draws only on the shared biome list. Each world creates its own chunk
 * generator. A chunk is decorated only once its +x, +z and diagonal neighbours have been loaded.
 */
package net.minecraft.core.world.type.overworld;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.provider.BiomeProvider;
import net.minecraft.core.world.biome.provider.BiomeProviderB173;
import net.minecraft.core.world.generate.chunk.perlin.overworld.b173.ChunkGeneratorOverworldB173;
import net.minecraft.core.world.type.WorldTypes;

import org.junit.jupiter.api.Test;

class WorldTypeOverworldB173Test {
	private static boolean sameBiomes(BiomeProvider a, BiomeProvider b) {
		// Samples a 32 by 32 grid of positions 256 blocks apart, from -4096 up to 3840 on each
		// axis.
		for (int x = -4096; x < 4096; x += 256) {
			for (int z = -4096; z < 4096; z += 256) {
				if (a.getBiome(x, 0, z) != b.getBiome(x, 0, z)) return false;
			}
		}
		return true;
	}

	@Test
	void biomeProviderIsSeededFromTheWorldSeedAndUsesTheSharedBiomeList() {
		World world = new World(WorldTypes.OVERWORLD_B173, 12L);
		BiomeProvider provider = world.getBiomeProvider();
		assertInstanceOf(BiomeProviderB173.class, provider);
		assertTrue(sameBiomes(provider, new World(WorldTypes.OVERWORLD_B173, 12L).getBiomeProvider()));
		assertFalse(sameBiomes(provider, new World(WorldTypes.OVERWORLD_B173, 13L).getBiomeProvider()));
		Biome[] all = WorldTypes.OVERWORLD_B173.allBiomes();
		// The world type hands out the very array the provider class holds, not a copy with the
		// same contents.
		assertSame(BiomeProviderB173.allBiomes(), all);
		for (int x = -4096; x < 4096; x += 256) assertTrue(List.of(all).contains(provider.getBiome(x, 0, x)));
	}

	@Test
	void worldGetsItsOwnGeneratorAndDecoratesChunksOnceTheirNeighboursExist() {
		World world = new World(WorldTypes.OVERWORLD_B173, 12L);
		assertInstanceOf(ChunkGeneratorOverworldB173.class, world.getChunkGenerator());
		// createChunkGenerator builds a new generator on each call, so the world keeps its own
		// instance.
		assertNotSame(world.getChunkGenerator(), WorldTypes.OVERWORLD_B173.createChunkGenerator(world));
		world.getChunk(0, 0);
		world.getChunk(1, 0);
		world.getChunk(0, 1);
		// Loading (1, 0) and (0, 1) alone is not enough to decorate (0, 0); loading (1, 1)
		// completes it.
		assertFalse(world.getChunk(0, 0).isTerrainPopulated);
		world.getChunk(1, 1);
		assertTrue(world.getChunk(0, 0).isTerrainPopulated);
		// Chunk (1, 0) stays undecorated because its own neighbours at x 2 are not loaded yet.
		assertFalse(world.getChunk(1, 0).isTerrainPopulated);
		// After generation and decoration, the block at (4, 1, 4) is stone.
		assertEquals(Blocks.STONE.id(), world.getBlockId(4, 1, 4));
	}
}
