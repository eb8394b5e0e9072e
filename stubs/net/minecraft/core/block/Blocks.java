// Stand-in for the host game: the block registry and the blocks the client draws.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;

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
	public static final Block<BlockLogicLayer> LAYER_SNOW = new Block<>("tile.layer.snow", 1101, new BlockLogicLayer(Materials.SNOW));
	public static final Block<BlockLogicFenceThin> PANE_GLASS = new Block<>("tile.pane.glass", 1102, new BlockLogicFenceThin(Materials.STONE));
	public static final Block<BlockLogicWireRedstone> WIRE_REDSTONE = new Block<>("tile.wire.redstone", 1103, new BlockLogicWireRedstone(Materials.STONE));

	private static Block<BlockLogic> register(String key, int id, Material material) {
		return new Block<>(key, id, new BlockLogic(material));
	}
}
