// Stand-in for the host game: a stack of one item with a count and metadata (damage for tools).
package net.minecraft.core.item;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.lang.I18n;

public class ItemStack {
	public int itemID;
	public int stackSize;
	private int metadata;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int stackSize) {
		this(item.id, stackSize, 0);
	}

	public ItemStack(Block<?> block) {
		this(block, 1);
	}

	public ItemStack(Block<?> block, int stackSize) {
		this(block.id, stackSize, 0);
	}

	public ItemStack(int itemID, int stackSize, int metadata) {
		this.itemID = itemID;
		this.stackSize = stackSize;
		this.metadata = metadata;
	}

	/** The item of this stack; block stacks use the item that the block id registers. */
	public Item getItem() {
		return Item.itemsList[this.itemID];
	}

	public int getMetadata() {
		return this.metadata;
	}

	public void setMetadata(int metadata) {
		this.metadata = metadata;
	}

	public int getMaxDamage() {
		Item item = getItem();
		return item == null ? 0 : item.getMaxDamage();
	}

	public boolean isItemStackDamageable() {
		return getMaxDamage() > 0;
	}

	public ItemStack copy() {
		return new ItemStack(this.itemID, this.stackSize, this.metadata);
	}

	public float getStrVsBlock(Block<?> block) {
		return getItem().getStrVsBlock(this, block);
	}

	public boolean beforeBlockDestroyed(World world, Player player, Block<?> block, TilePosc tilePos, Side side) {
		return getItem().beforeBlockDestroyed(this, world, player, block, tilePos, side);
	}

	public boolean useItemOnBlock(Player player, World world, TilePosc tilePos, Side side, double xPlaced, double yPlaced) {
		return getItem().onUseItemOnBlock(this, player, world, tilePos, side, xPlaced, yPlaced);
	}

	public ItemStack useItem(World world, Player player) {
		return getItem().onUseItem(this, world, player);
	}

	/** Takes up to amount off this stack into a new stack of the same item. */
	public ItemStack splitStack(int amount) {
		amount = Math.min(amount, this.stackSize);
		this.stackSize -= amount;
		return new ItemStack(this.itemID, amount, this.metadata);
	}

	public boolean canStackWith(ItemStack other) {
		return other != null && other.itemID == this.itemID && other.metadata == this.metadata && getMaxStackSize() > 1;
	}

	public int getMaxStackSize() {
		return getItem().maxStackSize;
	}

	public String getDisplayName() {
		return I18n.getInstance().translateKey(getItem().key + ".name");
	}

	/** Frames of the pickup bounce still to play in the hotbar. */
	public int animationsToGo;
}
