/*
 * Tests ChunkDecoratorOverworldB173. Terrain is generated, one chunk is decorated, and block ids
 * are compared before and after. The tests cover same-seed determinism, which features each biome
 * gets, the tree handoff from a biome to placement, snow and ice placement with the world flags it
 * sets, and the formula for the chunk seed. Most worlds use TYPE. decorateFlat instead fills a
 * flat area by hand, so that only the seed and the chunk coordinates decide the result.
 */
package net.minecraft.core.world.generate.chunk.perlin.overworld.b173;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.block.BlockLogicSand;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.generate.feature.WorldFeature;
import net.minecraft.core.world.pos.ChunkPos;
import net.minecraft.core.world.type.WorldType;

import org.junit.jupiter.api.Test;

class ChunkDecoratorOverworldB173Test {
	/**
	 * Overriding createChunkGenerator makes world.getChunkGenerator() hand out a
	 * ChunkGeneratorOverworldB173.
	 */
	private static final WorldType TYPE = new WorldType(new WorldType.Properties("test")) {
		@Override
		public ChunkGenerator createChunkGenerator(World world) {
			return new ChunkGeneratorOverworldB173(world);
		}
	};

	/** Generates chunks 0..1 x 0..1, decorates chunk (0, 0) and returns what decoration changed, keyed by position. */
	static Map<Long, Integer> decorate(World world, Biome biome) {
		world.biome = biome;
		Chunk chunk = null;
		// All four chunks are generated because decorating chunk (0, 0) writes into columns 8 to
		// 23, which reach into the neighbouring chunks.
		for (int cx = 0; cx < 2; cx++) {
			for (int cz = 0; cz < 2; cz++) {
				Chunk generated = world.getChunkGenerator().generate(new ChunkPos(cx, cz));
				if (cx == 0 && cz == 0) chunk = generated;
			}
		}
		int[] before = snapshot(world);
		new ChunkDecoratorOverworldB173(world).decorate(chunk);
		int[] after = snapshot(world);
		Map<Long, Integer> changes = new HashMap<>();
		for (int i = 0; i < after.length; i++) {
			// Keys are snapshot indices and values are the new ids, so a removed block shows up
			// with the air id.
			if (before[i] != after[i]) changes.put((long) i, after[i]);
		}
		return changes;
	}

	static int[] snapshot(World world) {
		// The index is (x * 32 + z) * 128 + y. For example, x 1, z 2, y 3 gives 34 * 128 + 3 =
		// 4355. The 32 by 32 columns cover chunks 0 and 1 along both axes.
		int[] ids = new int[32 * 32 * 128];
		for (int x = 0; x < 32; x++) {
			for (int z = 0; z < 32; z++) {
				for (int y = 0; y < 128; y++) ids[(x * 32 + z) * 128 + y] = world.getBlockId(x, y, z);
			}
		}
		return ids;
	}

	static long count(Map<Long, Integer> changes, int id) {
		return changes.values().stream().filter(v -> v == id).count();
	}

	@Test
	void sameSeedGivesSameDecorationAndAnotherSeedAnother() {
		Map<Long, Integer> first = decorate(new World(TYPE, 42L), Biomes.OVERWORLD_LEGACY_FOREST);
		// Without this, two empty maps would pass the equality check trivially.
		assertFalse(first.isEmpty());
		assertEquals(first, decorate(new World(TYPE, 42L), Biomes.OVERWORLD_LEGACY_FOREST));
		assertNotEquals(first, decorate(new World(TYPE, 43L), Biomes.OVERWORLD_LEGACY_FOREST));
	}

	@Test
	void forestGetsTreesAndOresWhilePlainsGetsNoTrees() {
		Map<Long, Integer> forest = decorate(new World(TYPE, 7L), Biomes.OVERWORLD_LEGACY_FOREST);
		assertTrue(count(forest, Blocks.LOG_OAK.id()) > 0);
		assertTrue(count(forest, Blocks.ORE_COAL_STONE.id()) > 0);
		assertTrue(count(forest, Blocks.ORE_IRON_STONE.id()) > 0);
		assertTrue(count(forest, Blocks.COBBLE_STONE.id()) + count(forest, Blocks.COBBLE_STONE_MOSSY.id()) > 0);
		// The same seed with the plains biome changes no block to an oak log.
		assertEquals(0, count(decorate(new World(TYPE, 7L), Biomes.OVERWORLD_LEGACY_PLAINS), Blocks.LOG_OAK.id()));
	}

	@Test
	void eachTreePlacedIsTheOneItsBiomeHandedOutAndInitialised() {
		List<WorldFeature> handedOut = new ArrayList<>(), initialised = new ArrayList<>(), placed = new ArrayList<>();
		Biome biome = new Biome("test", 0.5, 0.5) {
			@Override
			public WorldFeature getRandomWorldGenForTrees(Random random) {
				WorldFeature tree = new WorldFeature() {
					@Override
					public void init(double heightScale, double unused1, double unused2) {
						initialised.add(this);
					}

					@Override
					public boolean place(World world, Random random, int x, int y, int z) {
						// Returning the result of add, which is true, makes every placement report
						// success.
						return placed.add(this);
					}
				};
				handedOut.add(tree);
				return tree;
			}
		};
		// Outside the listed biomes a chunk gets a tree one time in ten.
		for (long seed = 0; placed.isEmpty() && seed < 100; seed++) decorate(new World(TYPE, seed), biome);
		assertFalse(placed.isEmpty());
		// List equality means every tree handed out was placed once, in the order it was handed
		// out.
		assertEquals(handedOut, placed);
		// Every placed tree also went through init.
		assertEquals(initialised, placed);
	}

	@Test
	void coldColumnsGetSnowAndIceOnlyInTheOffsetWindowWithTheFlagsSetMeanwhile() {
		List<Boolean> flagsWhilePlacing = new ArrayList<>();
		World world = new World(TYPE, 3L) {
			@Override
			public void setBlockWithNotify(int x, int y, int z, int id) {
				// Records, for each block set, whether both flags were on at that moment.
				flagsWhilePlacing.add(this.scheduledUpdatesAreImmediate && BlockLogicSand.fallInstantly);
				super.setBlockWithNotify(x, y, z, id);
			}
		};
		decorate(world, Biomes.OVERWORLD_LEGACY_TUNDRA);
		assertFalse(flagsWhilePlacing.isEmpty());
		assertFalse(flagsWhilePlacing.contains(false));
		// Both flags are off again once decoration returns.
		assertFalse(world.scheduledUpdatesAreImmediate);
		assertFalse(BlockLogicSand.fallInstantly);
		int inWindow = 0;
		for (int x = 0; x < 32; x++) {
			for (int z = 0; z < 32; z++) {
				// The highest block of the column, where snow would be laid.
				int top = world.getHeightValue(x, z) - 1;
				boolean frozen = world.getBlockId(x, top, z) == Blocks.LAYER_SNOW.id() || world.getBlockId(x, 63, z) == Blocks.ICE.id();
				// The window is the 16 by 16 area offset by 8 from chunk (0, 0)'s origin.
				boolean window = x >= 8 && x < 24 && z >= 8 && z < 24;
				if (window && frozen) inWindow++;
				assertFalse(!window && frozen, "frozen outside the window at " + x + ", " + z);
			}
		}
		// More than half of the window's 256 columns are frozen.
		assertTrue(inWindow > 128);
	}

	/** Decorates chunk (cx, cz) of a flat plains world and returns the changes relative to the chunk origin. */
	static Map<List<Integer>, Integer> decorateFlat(long seed, int cx, int cz) {
		World world = new World(new WorldType(new WorldType.Properties("flat")), seed);
		world.biome = Biomes.OVERWORLD_LEGACY_PLAINS;
		int wx = cx * 16, wz = cz * 16;
		// Fills a 48 by 48 area from 8 blocks before the chunk origin: stone up to y 59, dirt from
		// 60 to 62, and grass at 63.
		for (int x = wx - 8; x < wx + 40; x++) {
			for (int z = wz - 8; z < wz + 40; z++) {
				for (int y = 0; y < 64; y++) world.setBlock(x, y, z, y < 60 ? Blocks.STONE.id() : y < 63 ? Blocks.DIRT.id() : Blocks.GRASS.id(), 0);
			}
		}
		Map<List<Integer>, Integer> before = new HashMap<>();
		for (int x = wx - 8; x < wx + 40; x++) {
			for (int z = wz - 8; z < wz + 40; z++) {
				// Keys are relative to the chunk origin, so decorations at different chunks can be
				// compared.
				for (int y = 0; y < 128; y++) before.put(List.of(x - wx, y, z - wz), world.getBlockId(x, y, z));
			}
		}
		// A new Chunk object is decorated directly, without running any terrain generation.
		new ChunkDecoratorOverworldB173(world).decorate(new Chunk(world, new ChunkPos(cx, cz)));
		Map<List<Integer>, Integer> changes = new HashMap<>();
		before.forEach((rel, id) -> {
			int now = world.getBlockId(rel.get(0) + wx, rel.get(1), rel.get(2) + wz);
			if (now != id) changes.put(rel, now);
		});
		return changes;
	}

	@Test
	void chunkSeedIsXTimesOddRxPlusZTimesOddRzXorWorldSeed() {
		long seed = 1234L;
		Random rand = new Random(seed);
		// Dividing by 2 and multiplying by 2 drops the low bit, and adding 1 makes the value odd.
		// For example, 8 gives 9, 7 stays 7, and -7 gives -5, because the division truncates.
		long rx = rand.nextLong() / 2L * 2L + 1L;
		long rz = rand.nextLong() / 2L * 2L + 1L;
		Map<List<Integer>, Integer> atChunk = decorateFlat(seed, 3, -2);
		assertFalse(atChunk.isEmpty());
		// Java binds * before + before ^, so this is (3 * rx + -2 * rz) ^ seed. At chunk (0, 0)
		// both products are zero, so the chunk seed equals the world seed. Giving that world seed
		// the same value therefore reproduces the chunk seed of (3, -2).
		assertEquals(atChunk, decorateFlat(3L * rx + -2L * rz ^ seed, 0, 0));
		// Swapping the coordinates changes the chunk seed and so the decoration.
		assertNotEquals(atChunk, decorateFlat(seed, -2, 3));
	}
}
