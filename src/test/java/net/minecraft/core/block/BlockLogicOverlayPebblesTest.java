/*
 * Tests the pebble overlay block's logic. Placement needs a solid block underneath. Losing that
 * support clears the block and drops pebble items. Pick-block gives one pebble, and the block has
 * no collision box.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicOverlayPebblesTest {
	private final BlockLogicOverlayPebbles logic = Blocks.OVERLAY_PEBBLES.getLogic();

	@Test
	void placedOnlyOnASolidBlock() {
		World world = new World();
		TilePos pos = new TilePos(0, 5, 0);
		assertFalse(logic.canPlaceAt(world, pos));
		// Water below is not enough; only the stone placed next allows placement.
		world.setBlock(0, 4, 0, Blocks.FLUID_WATER_STILL.id(), 0);
		assertFalse(logic.canPlaceAt(world, pos));
		world.setBlock(0, 4, 0, Blocks.STONE.id(), 0);
		assertTrue(logic.canPlaceAt(world, pos));
		assertTrue(BlockLogicOverlayPebbles.canSpawnOn(Blocks.GRASS));
		assertFalse(BlockLogicOverlayPebbles.canSpawnOn(Blocks.STONE));
	}

	@Test
	void losingTheBlockBelowDropsOnePebblePerCountAndLeavesAir() {
		World world = new World();
		world.setBlock(3, 4, 3, Blocks.DIRT.id(), 0);
		// Metadata 2 ends up as a dropped stack of 3, so the count dropped is the metadata plus
		// one.
		world.setBlock(3, 5, 3, Blocks.OVERLAY_PEBBLES.id(), 2);
		// The notifying set is what makes the pebble above check its support.
		world.setBlockTypeNotify(new TilePos(3, 4, 3), Blocks.AIR);
		assertEquals(0, world.getBlockId(3, 5, 3));
		assertEquals(1, world.droppedItems.size());
		ItemStack drop = world.droppedItems.get(0);
		assertEquals(Items.AMMO_PEBBLE.id, drop.itemID);
		assertEquals(3, drop.stackSize);
	}

	@Test
	void pickBlockGivesOnePebbleAndThereIsNoCollisionBox() {
		World world = new World();
		// With PICK_BLOCK the result is a single stack of one, whatever the third argument.
		ItemStack[] picked = logic.getBreakResult(world, EnumDropCause.PICK_BLOCK, 3, null);
		assertEquals(1, picked.length);
		assertEquals(1, picked[0].stackSize);
		assertNull(logic.getCollisionAABB(world, new TilePos(0, 0, 0)));
		// 0.0625 is 1/16, so the bounds are a thin layer on the block below.
		assertEquals(0.0625, Blocks.OVERLAY_PEBBLES.getBounds().maxY());
	}
}
