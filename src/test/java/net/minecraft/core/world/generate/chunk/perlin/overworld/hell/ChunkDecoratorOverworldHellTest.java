/*
 * Tests the hell overworld decorator. Chunks are loaded through World.getChunk, so decoration
 * happens the way the world triggers it. The test then counts block ids over the area, compares
 * the counts across seeds, and checks which blocks appear.
 */
package net.minecraft.core.world.generate.chunk.perlin.overworld.hell;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.overworld.WorldTypeOverworldHell;

import org.junit.jupiter.api.Test;

class ChunkDecoratorOverworldHellTest {
	/**
	 * The world type's ocean block is still lava.
	 */
	private static final WorldType HELL = new WorldTypeOverworldHell(new WorldType.Properties("hell").oceanBlock(Blocks.FLUID_LAVA_STILL.id()));

	/** Loads chunks 0..2 x 0..2 through the world, so chunks 0..1 x 0..1 are decorated, and counts the blocks in them. */
	static Map<Integer, Integer> decoratedCounts(long seed) {
		World world = new World(HELL, seed);
		for (int cx = 0; cx < 3; cx++) {
			for (int cz = 0; cz < 3; cz++) world.getChunk(cx, cz);
		}
		Map<Integer, Integer> counts = new HashMap<>();
		// The 40 by 40 columns cover chunks 0 and 1 and the first eight columns of chunk 2.
		for (int x = 0; x < 40; x++) {
			for (int z = 0; z < 40; z++) {
				for (int y = 0; y < 128; y++) counts.merge(world.getBlockId(x, y, z), 1, Integer::sum);
			}
		}
		return counts;
	}

	@Test
	void sameSeedGivesSameDecorationAndAnotherSeedAnother() {
		assertEquals(decoratedCounts(5L), decoratedCounts(5L));
		// Only the per-id totals are compared, so two seeds count as different when any id's total
		// differs.
		assertNotEquals(decoratedCounts(5L), decoratedCounts(6L));
	}

	@Test
	void layersPlaceDungeonsOresAndLeaflessTrees() {
		Map<Integer, Integer> counts = decoratedCounts(1L);
		assertTrue(counts.getOrDefault(Blocks.BRICK_CLAY.id(), 0) > 0);
		assertTrue(counts.getOrDefault(Blocks.COBBLE_STONE_MOSSY.id(), 0) > 0);
		assertTrue(counts.getOrDefault(Blocks.ORE_COAL_STONE.id(), 0) > 0);
		assertTrue(counts.getOrDefault(Blocks.ORE_DIAMOND_STONE.id(), 0) > 0);
		assertTrue(counts.getOrDefault(Blocks.LOG_OAK.id(), 0) > 0);
		// Oak logs appear with no oak leaves anywhere in the counted area.
		assertFalse(counts.containsKey(Blocks.LEAVES_OAK.id()));
	}
}
