// Stand-in for the host game: the item of a block; using it on a block places the block against the clicked side.
package net.minecraft.core.item;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumBlockSoundEffectType;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

public class ItemBlock extends Item {
	public final Block<?> block;

	public ItemBlock(Block<?> block) {
		super(block.key, block.id);
		this.block = block;
	}

	@Override
	public boolean onUseItemOnBlock(ItemStack stack, Player player, World world, TilePosc tilePos, Side side, double xPlaced, double yPlaced) {
		TilePos target = new TilePos(tilePos.x() + side.getOffsetX(), tilePos.y() + side.getOffsetY(), tilePos.z() + side.getOffsetZ());
		if (stack.stackSize <= 0 || !this.block.canPlaceBlockAt(world, target)) return false;
		// This stub only sets the block and plays the sound; in the game the item block also lets
		// the placed block run its own placement handling for the player.
		world.setBlock(target.x, target.y, target.z, this.block.id, stack.getMetadata());
		world.playBlockSoundEffect(player, target.x + 0.5, target.y + 0.5, target.z + 0.5, this.block, EnumBlockSoundEffectType.PLACE);
		stack.stackSize--;
		return true;
	}
}
