/*
 * Decorates each chunk of a lava-heavy overworld variant. It registers eighteen placement steps,
 * indices 0 to 17, with the inherited decorator. Each step is a lambda that receives the world,
 * the chunk, the chunk's block origin, the vertical bounds and a shared random source, and places
 * lakes, springs, dungeons, a rare labyrinth, soil patches, ores, sparse oak trees or dead bushes.
 * Only the tree step reads the noise field built in the constructor. postDecorate then checks one
 * block at the chunk corner.
 */
package net.minecraft.core.world.generate.chunk.perlin.overworld.hell;

import net.minecraft.core.block.BlockLogicOreCoal;
import net.minecraft.core.block.BlockLogicOreDiamond;
import net.minecraft.core.block.BlockLogicOreGold;
import net.minecraft.core.block.BlockLogicOreIron;
import net.minecraft.core.block.BlockLogicOreLapis;
import net.minecraft.core.block.BlockLogicOreRedstone;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkFeatureDecorator;
import net.minecraft.core.world.generate.feature.WorldFeature;
import net.minecraft.core.world.generate.feature.WorldFeatureClay;
import net.minecraft.core.world.generate.feature.WorldFeatureDeadBush;
import net.minecraft.core.world.generate.feature.WorldFeatureDungeon;
import net.minecraft.core.world.generate.feature.WorldFeatureLabyrinth;
import net.minecraft.core.world.generate.feature.WorldFeatureLake;
import net.minecraft.core.world.generate.feature.WorldFeatureLiquid;
import net.minecraft.core.world.generate.feature.WorldFeatureOre;
import net.minecraft.core.world.generate.feature.tree.WorldFeatureTree;
import net.minecraft.core.world.generate.feature.tree.WorldFeatureTreeFancy;
import net.minecraft.core.world.noise.FractalNoise2D;
import net.minecraft.core.world.noise.ImprovedPerlinNoise;

import org.jetbrains.annotations.NotNull;

public class ChunkDecoratorOverworldHell extends ChunkFeatureDecorator {
	/**
	 * Eight octaves of Perlin noise seeded from the world seed, so a given seed always yields the
	 * same tree density map; only step 14 samples it.
	 */
	@NotNull
	private final FractalNoise2D<ImprovedPerlinNoise> treeDensityNoise;

	public ChunkDecoratorOverworldHell(@NotNull World world) {
		super(world);
		this.treeDensityNoise = new FractalNoise2D<>(ImprovedPerlinNoise.genOctaves(world.getRandomSeed(), 8, 74));
	}

	@Override
	public void registerDecorations() {
		// Only one chunk in 32 gets a lava lake. Adding 8 to a 0..15 offset puts x and z in
		// worldX+8..worldX+23, so the feature straddles into neighbouring chunks.
		this.register(0, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			if (rand.nextInt(32) == 0) {
				int xx = worldX + rand.nextInt(16) + 8;
				int yy = minY + rand.nextInt(rangeY);
				int zz = worldZ + rand.nextInt(16) + 8;
				new WorldFeatureLake(Blocks.FLUID_LAVA_STILL.id()).place(world, rand, xx, yy, zz);
			}
		});

		this.register(1, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			if (rand.nextInt(16) == 0) {
				int xx = worldX + rand.nextInt(16) + 8;
				// Gives yy from minY+8 to minY+rangeY-9, keeping the lake 8 blocks off both
				// bounds; rangeY must exceed 16 for the bound to be positive.
				int yy = minY + rand.nextInt(rangeY - 16) + 8;
				int zz = worldZ + rand.nextInt(16) + 8;
				// A lake in the lower half always proceeds, while the upper half proceeds only one
				// time in ten.
				if (yy < minY + rangeY / 2 || rand.nextInt(10) == 0) {
					// A quarter of these lakes are obsidian instead of lava.
					if (rand.nextInt(4) == 0) {
						new WorldFeatureLake(Blocks.OBSIDIAN.id()).place(world, rand, xx, yy, zz);
					} else {
						new WorldFeatureLake(Blocks.FLUID_LAVA_STILL.id()).place(world, rand, xx, yy, zz);
					}
				}
			}
		});

		this.register(2, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			// Fifty attempts at a flowing-water spring, all drawn from the lower half of the
			// height range.
			for (int i = 0; i < 50; i++) {
				int xx = worldX + rand.nextInt(16) + 8;
				int yy = minY + rand.nextInt(rangeY / 2);
				int zz = worldZ + rand.nextInt(16) + 8;
				if (yy < minY + rangeY / 2) {
					new WorldFeatureLiquid(Blocks.FLUID_WATER_FLOWING.id()).place(world, rand, xx, yy, zz);
				}
			}
		});

		this.register(3, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 8; i++) {
				int xx = worldX + rand.nextInt(16) + 8;
				int yy = minY + rand.nextInt(rangeY);
				int zz = worldZ + rand.nextInt(16) + 8;
				if (rand.nextInt(2) == 0) {
					// Half the dungeons use clay brick for both block ids, and the rest use
					// cobblestone with mossy cobblestone.
					new WorldFeatureDungeon(Blocks.BRICK_CLAY.id(), Blocks.BRICK_CLAY.id(), null).place(world, rand, xx, yy, zz);
				} else {
					new WorldFeatureDungeon(Blocks.COBBLE_STONE.id(), Blocks.COBBLE_STONE_MOSSY.id(), null).place(world, rand, xx, yy, zz);
				}
			}
		});

		this.register(4, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 1; i++) {
				int xx = worldX + rand.nextInt(16) + 8;
				int zz = worldZ + rand.nextInt(16) + 8;
				// Starts 2 or 3 blocks under the column's surface height.
				int yy = world.getHeightValue(xx, zz) - (rand.nextInt(2) + 2);
				// One attempt in ten sinks a further 30 to 39 blocks.
				if (rand.nextInt(10) == 0) {
					yy -= rand.nextInt(10) + 30;
				}
				// Only 1 in 512 attempts places a labyrinth. The earlier random draws happen
				// either way, so later steps see the same sequence whether or not one is built.
				if (rand.nextInt(512) == 0) {
					new WorldFeatureLabyrinth().place(world, rand, xx, yy, zz);
				}
			}
		});

		this.register(5, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 20; i++) {
				// These patches omit the +8 offset, so they stay inside the chunk's own 16 by 16
				// columns.
				int xx = worldX + rand.nextInt(16);
				int yy = minY + rand.nextInt(rangeY);
				int zz = worldZ + rand.nextInt(16);
				new WorldFeatureClay(32).place(world, rand, xx, yy, zz);
			}
		});

		this.register(6, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 20; i++) {
				int xx = worldX + rand.nextInt(16);
				int yy = minY + rand.nextInt(rangeY);
				int zz = worldZ + rand.nextInt(16);
				new WorldFeatureOre(Blocks.DIRT.id(), 32).place(world, rand, xx, yy, zz);
			}
		});

		this.register(7, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 10; i++) {
				int xx = worldX + rand.nextInt(16);
				int yy = minY + rand.nextInt(rangeY);
				int zz = worldZ + rand.nextInt(16);
				new WorldFeatureOre(Blocks.GRAVEL.id(), 32).place(world, rand, xx, yy, zz);
			}
		});

		this.register(8, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 20; i++) {
				int xx = worldX + rand.nextInt(16);
				int yy = minY + rand.nextInt(rangeY);
				int zz = worldZ + rand.nextInt(16);
				new WorldFeatureOre(BlockLogicOreCoal.variantMap, 16).place(world, rand, xx, yy, zz);
			}
		});

		this.register(9, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 20; i++) {
				int xx = worldX + rand.nextInt(16);
				// Iron is limited to the lower half of the range.
				int yy = minY + rand.nextInt(rangeY / 2);
				int zz = worldZ + rand.nextInt(16);
				new WorldFeatureOre(BlockLogicOreIron.variantMap, 8).place(world, rand, xx, yy, zz);
			}
		});

		this.register(10, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 2; i++) {
				int xx = worldX + rand.nextInt(16);
				// Gold is limited to the lowest quarter.
				int yy = minY + rand.nextInt(rangeY / 4);
				int zz = worldZ + rand.nextInt(16);
				new WorldFeatureOre(BlockLogicOreGold.variantMap, 8).place(world, rand, xx, yy, zz);
			}
		});

		this.register(11, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 8; i++) {
				int xx = worldX + rand.nextInt(16);
				// Redstone and diamond use the lowest eighth.
				int yy = minY + rand.nextInt(rangeY / 8);
				int zz = worldZ + rand.nextInt(16);
				new WorldFeatureOre(BlockLogicOreRedstone.variantMap, 7).place(world, rand, xx, yy, zz);
			}
		});

		this.register(12, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 1; i++) {
				int xx = worldX + rand.nextInt(16);
				int yy = minY + rand.nextInt(rangeY / 8);
				int zz = worldZ + rand.nextInt(16);
				new WorldFeatureOre(BlockLogicOreDiamond.variantMap, 7).place(world, rand, xx, yy, zz);
			}
		});

		this.register(13, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 1; i++) {
				int xx = worldX + rand.nextInt(16);
				// Summing two draws gives a triangular spread. With rangeY 256 each term is 0..31,
				// so yy spans minY..minY+62 and clusters near minY+31.
				int yy = minY + rand.nextInt(rangeY / 8) + rand.nextInt(rangeY / 8);
				int zz = worldZ + rand.nextInt(16);
				new WorldFeatureOre(BlockLogicOreLapis.variantMap, 6).place(world, rand, xx, yy, zz);
			}
		});

		this.register(14, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			double noiseScale = 0.5;
			// Scaled noise plus 4..8, divided by 3 and truncated. For example, noise 16 and
			// nextDouble 0.5 give (2 + 2 + 4) / 3 = 2.67, which becomes 2. With zero noise the
			// result is 1 or 2, and negative noise can push it lower.
			int treeDensity = (int) ((this.treeDensityNoise.getValue(worldX * noiseScale, worldZ * noiseScale) / 8.0D + rand.nextDouble() * 4.0D + 4.0D) / 3.0D);
			if (rand.nextInt(10) == 0) {
				treeDensity++;
			}
			// Halving after the 1-in-10 bonus makes the example's 2 or 3 into 1. With zero noise,
			// a count of 1 becomes 0, so such chunks only get a tree when the bonus applies.
			treeDensity /= 2;
			for (int i = 0; i < treeDensity; i++) {
				// Leaves appear on one tree in 1234; otherwise block id 0 is passed as the leaf
				// block.
				boolean hasLeaves = rand.nextInt(1234) == 0;
				int xx = worldX + rand.nextInt(16) + 8;
				int zz = worldZ + rand.nextInt(16) + 8;
				WorldFeature tree;
				// One tree in ten uses the fancy shape; the rest use the plain tree with the extra
				// argument 4.
				if (rand.nextInt(10) == 0) {
					tree = new WorldFeatureTreeFancy(hasLeaves ? Blocks.LEAVES_OAK.id() : 0, Blocks.LOG_OAK.id());
				} else {
					tree = new WorldFeatureTree(hasLeaves ? Blocks.LEAVES_OAK.id() : 0, Blocks.LOG_OAK.id(), 4);
				}
				tree.init(1, 1, 1);
				// The base is the column's surface height, not a random depth.
				tree.place(world, rand, xx, world.getHeightValue(xx, zz), zz);
			}
		});

		this.register(15, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 10; i++) {
				int xx = worldX + rand.nextInt(16) + 8;
				int yy = minY + rand.nextInt(rangeY);
				int zz = worldZ + rand.nextInt(16) + 8;
				// Ten dead bush attempts at any height in the range.
				new WorldFeatureDeadBush(Blocks.DEADBUSH.id()).place(world, rand, xx, yy, zz);
			}
		});

		this.register(16, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 5; i++) {
				int xx = worldX + rand.nextInt(16) + 8;
				// Nested draws bias springs downward. The inner call picks a bound from 8 to
				// rangeY-1, and the outer call picks below it. For example, with rangeY 128 a
				// spring lands under minY+8 far more often than near the top.
				int yy = minY + rand.nextInt(rand.nextInt(rangeY - 8) + 8);
				int zz = worldZ + rand.nextInt(16) + 8;
				new WorldFeatureLiquid(Blocks.FLUID_LAVA_FLOWING.id()).place(world, rand, xx, yy, zz);
			}
		});

		this.register(17, (world, chunk, worldX, worldZ, minY, maxY, rangeY, rand) -> {
			for (int i = 0; i < 20; i++) {
				int xx = worldX + rand.nextInt(16) + 8;
				// Three nested draws skew even harder toward minY. The innermost bound is rangeY
				// minus an eighth, for example 128-16=112.
				int yy = minY + rand.nextInt(rand.nextInt(rand.nextInt(rangeY - rangeY / 8) + 8) + 8);
				int zz = worldZ + rand.nextInt(16) + 8;
				new WorldFeatureLiquid(Blocks.FLUID_LAVA_FLOWING.id()).place(world, rand, xx, yy, zz);
			}
		});
	}

	@Override
	public void postDecorate(@NotNull World world, @NotNull Chunk chunk) {
		// Chunk coordinates times 16 give the block coordinates of the chunk's minimum corner.
		int x = chunk.pos.x;
		int z = chunk.pos.z;
		int worldX = x * 16;
		int worldZ = z * 16;

		int minY = world.getWorldType().getMinY();

		// Checks the single block one below ocean level in the corner column, and re-sets it
		// through setBlockWithNotify only when it already holds the ocean block.
		if (world.getBlockId(worldX, minY + world.getWorldType().getOceanY() - 1, worldZ) == world.getWorldType().getOceanBlockId()) {
			world.setBlockWithNotify(worldX, minY + world.getWorldType().getOceanY() - 1, worldZ, world.getWorldType().getOceanBlockId());
		}
	}
}
