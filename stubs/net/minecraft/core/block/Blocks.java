// Stand-in for the host game: the block registry and the blocks the client draws.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.item.ItemBlock;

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

	private static Block<BlockLogic> register(String key, int id, Material material) {
		return new Block<>(key, id, new BlockLogic(material));
	}

	public static final Block<BlockLogic> AIR = register("tile.air", 0, Materials.AIR);

	static {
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
