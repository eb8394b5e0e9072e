/*
 * Fills one generated chunk with features in a fixed order: lakes, dungeons, clay and ore veins,
 * trees, flowers and grass, dead bushes, mushrooms, sugar cane, pumpkins, cacti, liquid springs,
 * then snow and ice. A Random seeded from the world seed and the chunk coordinates drives every
 * placement. The same world and chunk therefore give the same decoration only while the order and
 * number of random draws stay unchanged. Tree counts also read a fractal noise field built once
 * from the world seed and kept for every call.
 */
package net.minecraft.core.world.generate.chunk.perlin.overworld.b173;

import java.util.Random;

import net.minecraft.core.block.BlockLogicSand;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkDecorator;
import net.minecraft.core.world.generate.feature.WorldFeature;
import net.minecraft.core.world.generate.feature.WorldFeatureCactus;
import net.minecraft.core.world.generate.feature.WorldFeatureClay;
import net.minecraft.core.world.generate.feature.WorldFeatureDeadBush;
import net.minecraft.core.world.generate.feature.WorldFeatureDungeon;
import net.minecraft.core.world.generate.feature.WorldFeatureFlowers;
import net.minecraft.core.world.generate.feature.WorldFeatureLake;
import net.minecraft.core.world.generate.feature.WorldFeatureLiquid;
import net.minecraft.core.world.generate.feature.WorldFeatureOre;
import net.minecraft.core.world.generate.feature.WorldFeaturePumpkin;
import net.minecraft.core.world.generate.feature.WorldFeatureSugarCane;
import net.minecraft.core.world.generate.feature.WorldFeatureTallGrass;
import net.minecraft.core.world.noise.FractalNoise2D;
import net.minecraft.core.world.noise.ImprovedPerlinNoise;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no per-chunk state between calls; everything chunk-specific lives in locals of decorate.
 */
public class ChunkDecoratorOverworldB173 implements ChunkDecorator {

	@NotNull
	private final World world;
	/**
	 * Eight octaves of beta-style Perlin noise seeded only from the world seed, so the same field
	 * is sampled by every chunk of the world.
	 */
	@NotNull
	private final FractalNoise2D<ImprovedPerlinNoise> forestNoise;

	public ChunkDecoratorOverworldB173(@NotNull World world) {
		this.world = world;
		this.forestNoise = new FractalNoise2D<>(ImprovedPerlinNoise.genOctaves(world.getRandomSeed(), 8, 82, ImprovedPerlinNoise.LegacyNoiseType.BETA));
	}
	
	/**
	 * Runs the whole pass for one chunk; any reordering or extra rand call below shifts every
	 * later placement in the chunk.
	 */
	@Override
	public void decorate(@NotNull Chunk chunk) {
		// Both global flags stay on for the entire pass and are turned off again at the end of the
		// method.
		world.scheduledUpdatesAreImmediate = true;
        BlockLogicSand.fallInstantly = true;
		
		// Variables //
		int x = chunk.pos.x;
		int z = chunk.pos.z;
		int minY = world.getWorldType().getMinY();
		int maxY = world.getWorldType().getMaxY();
		// Inclusive height span, e.g. minY 0 and maxY 127 give 128; the nextInt(rangeY) calls
		// below yield heights 0 to rangeY - 1.
		int rangeY = maxY + 1 - minY;
		int wx = x * 16;
		int wz = z * 16;
		// One biome, read at the chunk's corner column at y 0, decides every biome-based count
		// below; only the snow and ice pass reads biomes per column.
		@NotNull Biome biome = world.getBlockBiome(wx, 0, wz);

		@NotNull Random rand = new Random(world.getRandomSeed());
		// Halving and doubling then adding one makes each multiplier odd, e.g. 10 becomes 11 and
		// -7 becomes -5.
		long rx = rand.nextLong() / 2L * 2L + 1L;
		long rz = rand.nextLong() / 2L * 2L + 1L;
		// The XOR binds looser than the additions, so the seed is (x * rx + z * rz) XOR the world
		// seed, giving each chunk position its own stream.
		rand.setSeed(x * rx + z * rz ^ world.getRandomSeed());
		// END - Variables //

		// Lakes and Lava lakes //
		if(rand.nextInt(4) == 0) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureLake(Blocks.FLUID_WATER_STILL.id()).place(world, rand, fx, fy, fz);
		}
		if(rand.nextInt(8) == 0) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			// Lava lakes in the lower half are always placed, higher ones only one time in ten;
			// the extra draw happens only when fy is in the upper half.
			if(fy < rangeY / 2 || rand.nextInt(10) == 0) {
				new WorldFeatureLake(Blocks.FLUID_LAVA_STILL.id()).place(world, rand, fx, fy, fz);
			}
		}
		// END - Lakes and Lava lakes //

		// Dungeons //
		for(int i = 0; i < 8; ++i) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureDungeon(Blocks.COBBLE_STONE.id(), Blocks.COBBLE_STONE_MOSSY.id(), null).place(world, rand, fx, fy, fz);
		}
		// END - Dungeons //

		// Mineral Ores //
		for(int i = 0; i < 10; ++i) {
			// Clay and ore origins lack the +8 offset used by the other features, so they start
			// inside this chunk's own columns.
			int fx = wx + rand.nextInt(16);
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16);
			new WorldFeatureClay(32).place(world, rand, fx, fy, fz);
		}

		for(int i = 0; i < 20; ++i) {
			int fx = wx + rand.nextInt(16);
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16);
			new WorldFeatureOre(Blocks.DIRT.id(), 32).place(world, rand, fx, fy, fz);
		}

		for(int i = 0; i < 10; ++i) {
			int fx = wx + rand.nextInt(16);
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16);
			new WorldFeatureOre(Blocks.GRAVEL.id(), 32).place(world, rand, fx, fy, fz);
		}

		for(int i = 0; i < 20; ++i) {
			int fx = wx + rand.nextInt(16);
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16);
			new WorldFeatureOre(Blocks.ORE_COAL_STONE.id(), 16).place(world, rand, fx, fy, fz);
		}

		for(int i = 0; i < 20; ++i) {
			int fx = wx + rand.nextInt(16);
			// With rangeY 128, iron stays below 64, gold below 32, redstone below 16 and diamond
			// below 8.
			int fy = rand.nextInt(rangeY / 2);
			int fz = wz + rand.nextInt(16);
			new WorldFeatureOre(Blocks.ORE_IRON_STONE.id(), 8).place(world, rand, fx, fy, fz);
		}

		for(int i = 0; i < 2; ++i) {
			int fx = wx + rand.nextInt(16);
			int fy = rand.nextInt(rangeY / 4);
			int fz = wz + rand.nextInt(16);
			new WorldFeatureOre(Blocks.ORE_GOLD_STONE.id(), 8).place(world, rand, fx, fy, fz);
		}

		for(int i = 0; i < 8; ++i) {
			int fx = wx + rand.nextInt(16);
			int fy = rand.nextInt(rangeY / 8);
			int fz = wz + rand.nextInt(16);
			new WorldFeatureOre(Blocks.ORE_REDSTONE_STONE.id(), 7).place(world, rand, fx, fy, fz);
		}

		for(int i = 0; i < 1; ++i) {
			int fx = wx + rand.nextInt(16);
			int fy = rand.nextInt(rangeY / 16);
			int fz = wz + rand.nextInt(16);
			new WorldFeatureOre(Blocks.ORE_DIAMOND_STONE.id(), 7).place(world, rand, fx, fy, fz);
		}

		for(int i = 0; i < 1; ++i) {
			int fx = wx + rand.nextInt(16);
			// Summing two draws makes lapis heights peak in the middle: with rangeY 128 each draw
			// is 0 to 7, so sums run 0 to 14 and 7 is most likely.
			int fy = rand.nextInt(rangeY / 16) + rand.nextInt(rangeY / 16);
			int fz = wz + rand.nextInt(16);
			new WorldFeatureOre(Blocks.ORE_LAPIS_STONE.id(), 6).place(world, rand, fx, fy, fz);
		}
		// END - Mineral Ores //

		// Beta Forests //
		final double forestNoiseScale = 0.5D;

		// Noise over 8 plus a random 4 to 8, divided by 3 and truncated; noise 0 with a draw of
		// 0.5 gives (0 + 2 + 4) / 3 = 2.
		int forestNoiseValue = (int)((forestNoise.getValue(wx * forestNoiseScale, wz * forestNoiseScale) / 8.0 + rand.nextDouble() * 4.0 + 4.0) / 3.0);
		int numTrees = 0;
		// The one-in-ten bonus tree is drawn in every biome, before any biome adjustment.
		if(rand.nextInt(10) == 0) {
			++numTrees;
		}

		if(biome == Biomes.OVERWORLD_LEGACY_FOREST) numTrees += forestNoiseValue + 5;
		if(biome == Biomes.OVERWORLD_LEGACY_RAINFOREST) numTrees += forestNoiseValue + 5;
		if(biome == Biomes.OVERWORLD_LEGACY_SEASONAL_FOREST) numTrees += forestNoiseValue + 2;
		if(biome == Biomes.OVERWORLD_LEGACY_TAIGA) numTrees += forestNoiseValue + 5;
		// Subtracting 20 makes the count negative for these biomes, so the tree loop does not run
		// and even the bonus tree is dropped.
		if(biome == Biomes.OVERWORLD_LEGACY_DESERT) numTrees -= 20;
		if(biome == Biomes.OVERWORLD_LEGACY_TUNDRA) numTrees -= 20;
		if(biome == Biomes.OVERWORLD_LEGACY_PLAINS) numTrees -= 20;

		for(int i = 0; i < numTrees; ++i) {
			int fx = wx + rand.nextInt(16) + 8;
			int fz = wz + rand.nextInt(16) + 8;
			@NotNull WorldFeature feature = biome.getRandomWorldGenForTrees(rand);
			// The feature is reinitialised before each placement, and trees are planted at the
			// column's surface height rather than a random height.
			feature.init(1.0, 1.0, 1.0);
			feature.place(world, rand, fx, world.getHeightValue(fx, fz), fz);
		}
		// END - Beta Forests //

		// Vegetation //
		int numYellowFlowers = 0;
		// Biomes not matched here get no yellow flowers; seasonal forest gets the most at four.
		if(biome == Biomes.OVERWORLD_LEGACY_FOREST) numYellowFlowers += 2;
		if(biome == Biomes.OVERWORLD_LEGACY_SEASONAL_FOREST) numYellowFlowers += 4;
		if(biome == Biomes.OVERWORLD_LEGACY_TAIGA) numYellowFlowers += 2;
		if(biome == Biomes.OVERWORLD_LEGACY_PLAINS) numYellowFlowers += 3;

		for(int i = 0; i < numYellowFlowers; ++i) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureFlowers(Blocks.FLOWER_YELLOW.id(), 64, false).place(world, rand, fx, fy, fz);
		}

		// Plants and Ferns
		int numPlants = 0;
		if(biome == Biomes.OVERWORLD_LEGACY_FOREST) numPlants += 2;
		if(biome == Biomes.OVERWORLD_LEGACY_RAINFOREST) numPlants += 10;
		if(biome == Biomes.OVERWORLD_LEGACY_SEASONAL_FOREST) numPlants += 2;
		if(biome == Biomes.OVERWORLD_LEGACY_TAIGA) ++numPlants;
		if(biome == Biomes.OVERWORLD_LEGACY_PLAINS) numPlants += 10;

		for(int i = 0; i < numPlants; ++i) {
			int plantBlockId = Blocks.TALLGRASS.id();
			// In rainforest two plants in three become ferns; the extra draw happens only in that
			// biome.
			if(biome == Biomes.OVERWORLD_LEGACY_RAINFOREST && rand.nextInt(3) != 0) plantBlockId = Blocks.TALLGRASS_FERN.id();

			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureTallGrass(plantBlockId).place(world, rand, fx, fy, fz);
		}

		// Dead Bushes
		int numDeadBushes = 0;
		// Dead bushes appear only in desert, two attempts per chunk.
		if(biome == Biomes.OVERWORLD_LEGACY_DESERT) numDeadBushes += 2;

		for(int i = 0; i < numDeadBushes; ++i) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureDeadBush(Blocks.DEADBUSH.id()).place(world, rand, fx, fy, fz);
		}

		// Red flowers (one in two), brown mushrooms (one in four) and red mushrooms (one in eight)
		// are tried in every biome.
		if(rand.nextInt(2) == 0) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureFlowers(Blocks.FLOWER_RED.id(), 64, false).place(world, rand, fx, fy, fz);
		}
		if(rand.nextInt(4) == 0) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureFlowers(Blocks.MUSHROOM_BROWN.id(), 64, false).place(world, rand, fx, fy, fz);
		}
		if(rand.nextInt(8) == 0) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureFlowers(Blocks.MUSHROOM_RED.id(), 64, false).place(world, rand, fx, fy, fz);
		}
		// END - Plants and Ferns //

		// Sugar //
		for(int i = 0; i < 10; ++i) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			(new WorldFeatureSugarCane()).place(world, rand, fx, fy, fz);
		}
		// END - Sugar //

		// Pumpkins //
		if(rand.nextInt(32) == 0) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeaturePumpkin().place(world, rand, fx, fy, fz);
		}
		// END - Pumpkins //

		// Cacti //
		int numCacti = 0;
		// Cacti are tried only in desert, ten attempts per chunk.
		if(biome == Biomes.OVERWORLD_LEGACY_DESERT) numCacti += 10;

		for(int i = 0; i < numCacti; ++i) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureCactus().place(world, rand, fx, fy, fz);
		}
		// END - Cacti //

		// Liquids //
		for(int i = 0; i < 50; i++) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureLiquid(Blocks.FLUID_WATER_FLOWING.id()).place(world, rand, fx, fy, fz);
		}
		for(int i = 0; i < 20; i++) {
			int fx = wx + rand.nextInt(16) + 8;
			int fy = rand.nextInt(rangeY);
			int fz = wz + rand.nextInt(16) + 8;
			new WorldFeatureLiquid(Blocks.FLUID_LAVA_FLOWING.id()).place(world, rand, fx, fy, fz);
		}

		// Snowfall/Freeze //
		final int oceanY = world.getWorldType().getOceanY();
		// The 16 by 16 square is offset by 8 like most features, so it covers parts of four
		// chunks.
		for(int xx = wx + 8; xx < wx + 8 + 16; ++xx) {
			for(int zz = wz + 8; zz < wz + 8 + 16; ++zz) {
				// yy is the column's height value, the position where snow is placed, with the
				// block below it read as the ground.
				final int yy = world.getHeightValue(xx, zz);
				@NotNull final Biome localBiome = world.getBlockBiome(xx, yy, zz);

				// Snow Layer //
				if(localBiome.hasSurfaceSnow()
					&& yy > 0
					&& yy < world.getHeightBlocks()
					&& world.isAirBlock(xx, yy, zz)
					&& world.getBlockMaterial(xx, yy - 1, zz).blocksMotion()) {
					world.setBlockWithNotify(xx, yy, zz, Blocks.LAYER_SNOW.id());
				}
				// END - Snow Layer //

				// Ocean Ice //
				if(localBiome.hasSurfaceIce() && (world.getBlockId(xx, oceanY - 1, zz) == Blocks.FLUID_WATER_STILL.id() || world.getBlockId(xx, oceanY - 1, zz) == Blocks.FLUID_WATER_FLOWING.id())) {
					world.setBlockWithNotify(xx, oceanY - 1, zz, Blocks.ICE.id());
				}
				// END - Ocean Ice //
			}
		}
		// END - Snowfall/Freeze //

		// END - Vegetation //

		BlockLogicSand.fallInstantly = false;
		// This ends the window opened at the top of the method, after every placement of this
		// pass.
		world.scheduledUpdatesAreImmediate = false;
	}

}
