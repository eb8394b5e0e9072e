/*
 * Defines a thin pebble layer that sits on solid ground, is one sixteenth of a block tall, and has
 * no collision box. Placement and staying both require a solid block below. When a neighbour
 * change removes that support, the block drops its items and turns to air. The number of pebbles
 * dropped comes from the block's metadata.
 */
package net.minecraft.core.block;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;

public class BlockLogicOverlayPebbles extends BlockLogic {

	public BlockLogicOverlayPebbles(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
		// Covers the full footprint but only 0.0625 (1/16) of a block in height.
		setBlockBounds(0, 0, 0, 1, 0.0625D, 1);
	}

	public static boolean canSpawnOn(@Nullable Block<?> block) {
		// A null block matches none of the listed blocks, so it returns false.
		return block == Blocks.GRASS || block == Blocks.SAND || block == Blocks.DIRT || block == Blocks.SANDSTONE ||
				block == Blocks.DIRT_SCORCHED || block == Blocks.DIRT_SCORCHED_RICH || block == Blocks.GRASS_SCORCHED;
	}

	@Override
	public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
		Block<?> blockBelow = world.getBlockType(tilePos.down(new TilePos()));
		// A null block below counts as no support.
		return blockBelow != null && blockBelow.getMaterial().isSolid();
	}

	@Override
	public boolean canStay(@NotNull World world, @NotNull TilePosc tilePos) {
		// Reusing the placement rule means losing the solid block below later makes the block
		// unable to stay.
		return canPlaceAt(world, tilePos);
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	public @Nullable AABBdc getCollisionAABB(@NotNull WorldSource world, @NotNull TilePosc tilePos) {
		// No collision box, so entities pass through.
		return null;
	}

	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> neighborType) {
		// Drops run before the block is set to air, because they read the block data still stored
		// at tilePos.
		if (!canStay(world, tilePos)) {
			// Drop item for itself
			dropWithCause(world, EnumDropCause.WORLD, tilePos, world.getBlockData(tilePos), null, null);
			// Remove block
			world.setBlockTypeNotify(tilePos, Blocks.AIR);
		}
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	public @NotNull ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return PartialSupport.INSTANCE;
	}

	@Override
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int metadata, @Nullable TileEntity tileEntity) {
		if (dropCause == EnumDropCause.PICK_BLOCK) {
			return new ItemStack[]{new ItemStack(Items.AMMO_PEBBLE, 1)};
		}
		// The count is metadata plus one: metadata 0 drops 1 pebble and metadata 2 drops 3.
		// Pick-block always yields a single pebble.
		return new ItemStack[]{new ItemStack(Items.AMMO_PEBBLE, metadata + 1)};
	}
}
