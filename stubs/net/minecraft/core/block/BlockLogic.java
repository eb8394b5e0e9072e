// Stand-in for the host game: per-block behaviour, here only the material.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public class BlockLogic {
	protected final Material material;

	public BlockLogic(Material material) {
		this.material = material;
	}

	public Material getMaterial() {
		return this.material;
	}

	public boolean onInteracted(World world, TilePosc tilePos, Player player, Side side, double xHit, double yHit) {
		return false;
	}

	protected Block<?> block;

	public BlockLogic(Block<?> block, Material material) {
		this(material);
		this.block = block;
	}

	public void setBlockBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.block.setBounds(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public boolean canPlaceAt(World world, TilePosc tilePos) {
		return world.getBlockId(tilePos.x(), tilePos.y(), tilePos.z()) == 0;
	}

	public boolean canStay(World world, TilePosc tilePos) {
		return true;
	}

	public boolean isSolidRender() {
		return true;
	}

	public boolean isCubeShaped() {
		return true;
	}

	public @Nullable AABBdc getCollisionAABB(WorldSource world, TilePosc tilePos) {
		return this.block.getBounds().translate(tilePos.x(), tilePos.y(), tilePos.z(), new AABBd());
	}

	public void onNeighborChanged(World world, TilePosc tilePos, Block<?> neighborType) {
	}

	public ISupport getSupport(World world, TilePosc tilePos, Side side) {
		return isCubeShaped() ? ISupport.FULL : PartialSupport.INSTANCE;
	}

	public ItemStack[] getBreakResult(World world, EnumDropCause dropCause, int metadata, @Nullable TileEntity tileEntity) {
		return new ItemStack[]{new ItemStack(this.block)};
	}

	/** Spawns the break result of this block into the world at the position. */
	public void dropWithCause(World world, EnumDropCause dropCause, TilePosc tilePos, int metadata, @Nullable TileEntity tileEntity, @Nullable Player player) {
		for (ItemStack stack : getBreakResult(world, dropCause, metadata, tileEntity)) {
			world.dropItem(tilePos, stack);
		}
	}
}
