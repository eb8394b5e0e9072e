// Stand-in for the host game: the block registry and the blocks the client draws.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.item.ItemBlock;

/**
 * Only a small share of the game's blocks is listed here; the game's registry also holds doors,
 * fences, torches and many more.
 */
public final class Blocks {
	public static final Block<?>[] blocksList = new Block<?>[16384];

	public static final Block<BlockLogic> STONE = register("tile.stone", 1, Materials.STONE);
	public static final Block<BlockLogic> DIRT = register("tile.dirt", 3, Materials.DIRT);
	public static final Block<BlockLogic> COBBLE_STONE = register("tile.cobble.stone", 4, Materials.STONE);
	public static final Block<BlockLogic> PLANKS_OAK = register("tile.planks.oak", 5, Materials.WOOD);
	public static final Block<BlockLogic> COBBLE_STONE_MOSSY = register("tile.cobble.stone.mossy", 48, Materials.STONE);
	public static final Block<BlockLogic> OBSIDIAN = register("tile.obsidian", 49, Materials.STONE);
	public static final Block<BlockLogic> WOOL = register("tile.wool", 35, Materials.CLOTH);
	public static final Block<BlockLogic> BRICK_CLAY = register("tile.brick.clay", 45, Materials.STONE);
	public static final Block<BlockLogic> ICE = register("tile.ice", 79, Materials.ICE);
	public static final Block<BlockLogic> BLOCK_SNOW = register("tile.block.snow", 80, Materials.SNOW);
	public static final Block<BlockLogic> COBBLE_NETHERRACK = register("tile.cobble.netherrack", 87, Materials.STONE);
	public static final Block<BlockLogic> BASALT = register("tile.basalt", 100, Materials.STONE);
	public static final Block<BlockLogic> LIMESTONE = register("tile.limestone", 101, Materials.STONE);
	public static final Block<BlockLogic> GRANITE = register("tile.granite", 102, Materials.STONE);

	public static final Block<BlockLogic> LAMP = register("tile.lamp", 1100, Materials.STONE);
	public static final Block<BlockLogicLayer> LAYER_SNOW = new Block<>("tile.layer.snow", 78, new BlockLogicLayer(Materials.TOP_SNOW));
	/**
	 * Glass panes and redstone wire are built on stone material in this stub; the game gives them
	 * their own materials.
	 */
	public static final Block<BlockLogicFenceThin> PANE_GLASS = new Block<>("tile.pane.glass", 1102, new BlockLogicFenceThin(Materials.STONE));
	public static final Block<BlockLogicWireRedstone> WIRE_REDSTONE = new Block<>("tile.wire.redstone", 1103, new BlockLogicWireRedstone(Materials.STONE));

	private static Block<BlockLogic> register(String key, int id, Material material) {
		return new Block<>(key, id, new BlockLogic(material));
	}

	public static final Block<BlockLogic> AIR = register("tile.air", 0, Materials.AIR);
	public static final Block<BlockLogic> GRASS = register("tile.grass", 2, Materials.DIRT);
	public static final Block<BlockLogic> FLUID_WATER_FLOWING = register("tile.fluid.water.flowing", 8, Materials.WATER);
	public static final Block<BlockLogic> FLUID_WATER_STILL = register("tile.fluid.water.still", 9, Materials.WATER);
	public static final Block<BlockLogic> FLUID_LAVA_FLOWING = register("tile.fluid.lava.flowing", 10, Materials.LAVA);
	public static final Block<BlockLogic> FLUID_LAVA_STILL = register("tile.fluid.lava.still", 11, Materials.LAVA);
	public static final Block<BlockLogic> SAND = register("tile.sand", 12, Materials.SAND);
	public static final Block<BlockLogic> GRAVEL = register("tile.gravel", 13, Materials.SAND);
	public static final Block<BlockLogic> ORE_GOLD_STONE = register("tile.ore.gold.stone", 14, Materials.STONE);
	public static final Block<BlockLogic> ORE_IRON_STONE = register("tile.ore.iron.stone", 15, Materials.STONE);
	public static final Block<BlockLogic> ORE_COAL_STONE = register("tile.ore.coal.stone", 16, Materials.STONE);
	public static final Block<BlockLogic> LOG_OAK = register("tile.log.oak", 17, Materials.WOOD);
	public static final Block<BlockLogic> LEAVES_OAK = register("tile.leaves.oak", 18, Materials.LEAVES);
	public static final Block<BlockLogic> ORE_LAPIS_STONE = register("tile.ore.lapis.stone", 21, Materials.STONE);
	public static final Block<BlockLogic> SANDSTONE = register("tile.sandstone", 24, Materials.STONE);
	public static final Block<BlockLogic> TALLGRASS = register("tile.tallgrass", 31, Materials.PLANT);
	public static final Block<BlockLogic> TALLGRASS_FERN = register("tile.tallgrass.fern", 32, Materials.PLANT);
	public static final Block<BlockLogic> DEADBUSH = register("tile.deadbush", 33, Materials.PLANT);
	public static final Block<BlockLogic> FLOWER_YELLOW = register("tile.flower.yellow", 37, Materials.PLANT);
	public static final Block<BlockLogic> FLOWER_RED = register("tile.flower.red", 38, Materials.PLANT);
	public static final Block<BlockLogic> MUSHROOM_BROWN = register("tile.mushroom.brown", 39, Materials.PLANT);
	public static final Block<BlockLogic> MUSHROOM_RED = register("tile.mushroom.red", 40, Materials.PLANT);
	public static final Block<BlockLogic> ORE_DIAMOND_STONE = register("tile.ore.diamond.stone", 56, Materials.STONE);
	public static final Block<BlockLogic> ORE_REDSTONE_STONE = register("tile.ore.redstone.stone", 73, Materials.STONE);
	public static final Block<BlockLogic> CACTUS = register("tile.cactus", 81, Materials.VEGETABLE);
	public static final Block<BlockLogic> CLAY = register("tile.clay", 82, Materials.DIRT);
	public static final Block<BlockLogic> SUGARCANE = register("tile.sugarcane", 83, Materials.PLANT);
	public static final Block<BlockLogic> PUMPKIN = register("tile.pumpkin", 86, Materials.VEGETABLE);
	public static final Block<BlockLogic> DIRT_SCORCHED = register("tile.dirt.scorched", 103, Materials.DIRT);
	public static final Block<BlockLogic> DIRT_SCORCHED_RICH = register("tile.dirt.scorched.rich", 104, Materials.DIRT);
	public static final Block<BlockLogic> GRASS_SCORCHED = register("tile.grass.scorched", 105, Materials.DIRT);
	public static final Block<BlockLogicOverlayPebbles> OVERLAY_PEBBLES = new Block<BlockLogicOverlayPebbles>("tile.overlay.pebbles", 106, b -> new BlockLogicOverlayPebbles(b, Materials.DIRT));

	/**
	 * Glass and the polished stone slab get plain block logic and stone material here, whereas the
	 * game makes glass see-through and gives the slab a half-height shape.
	 */
	public static final Block<BlockLogic> GLASS = register("tile.glass", 20, Materials.STONE);
	public static final Block<BlockLogic> SLAB_STONE_POLISHED = register("tile.slab.stone.polished", 43, Materials.STONE);
	public static final Block<BlockLogic> COBBLE_BASALT = register("tile.cobble.basalt", 107, Materials.STONE);

	static {
		// Only these five blocks get a hardness in this stub; the game sets one for nearly every
		// block.
		STONE.withHardness(1.5F);
		COBBLE_STONE.withHardness(2.0F);
		DIRT.withHardness(0.5F);
		PLANKS_OAK.withHardness(2.0F);
		OBSIDIAN.withHardness(10.0F);
		for (Block<?> block : blocksList) {
			if (block != null && block != AIR) new ItemBlock(block);
		}
	}
}
