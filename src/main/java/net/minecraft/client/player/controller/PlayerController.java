package net.minecraft.client.player.controller;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicDoor;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.enums.EnumBlockSoundEffectType;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.tag.ItemTags;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base for the client's player actions. Mining state is kept here between ticks: destroyProgress,
 * the mined position and the delays.
 */
public abstract class PlayerController {
	@NotNull
	protected final Minecraft mc;
	protected float destroyProgress;
	protected float oDestroyProgress;
	protected int soundDelay;
	protected int swingCooldown = 0;
	// the time in ticks to wait before destroying the next block
	protected int destroyDelay;

	// the block we are currently mining
	@Nullable
	protected TilePosc mining;

	public PlayerController(@NotNull Minecraft minecraft) {
		this.mc = minecraft;
	}

	/**
	 * Gamemodes without a breaking animation break the block on the first hit. Otherwise only
	 * blocks that take more than one tick start a dig here; blocks with strength 1 or more are
	 * broken by continueDestroyBlock.
	 */
	public void startDestroyBlock(@NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit, boolean repeat) {
		@NotNull World world = Objects.requireNonNull(mc.currentWorld);
		@NotNull Player player = Objects.requireNonNull(mc.thePlayer);

		if (player.getHeldObject() != null) {
			return;
		}

		if (!player.getGamemode().canInteract()) {
			return;
		}

		// The swing is forced before the PREVENT_CREATIVE_MINING check, so the arm still swings
		// when mining is refused.
		if (!player.getGamemode().hasBlockBreakingAnimation()) {
			this.swingItem(true);

			@Nullable ItemStack heldItem = player.getCurrentEquippedItem();
			if (heldItem != null && heldItem.getItem().hasTag(ItemTags.PREVENT_CREATIVE_MINING)) {
				return;
			}

			// The block is removed locally before the start packet is sent.
			this.destroyBlock(tilePos, side);
			this.sendStartDigPacket(tilePos, side, xHit, yHit);
			return;
		}

		@NotNull Block<?> mineBlock = world.getBlockType(tilePos);
		float mineStrength = mineBlock.getStrength(world, tilePos, side, player);

		// A repeat hit does not restart the dig or reset progress.
		if (mineStrength < 1.0F && !repeat) {
			this.sendStartDigPacket(tilePos, side, xHit, yHit);
			this.hitBlock(tilePos, side, xHit, yHit);
			this.setMineBlock(tilePos);
		}
	}

	public void continueDestroyBlock(@NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
		@NotNull World world = Objects.requireNonNull(mc.currentWorld);
		@NotNull Player player = Objects.requireNonNull(mc.thePlayer);

		if (!player.getGamemode().hasBlockBreakingAnimation()) {
			return;
		}

		if (!player.getGamemode().canInteract()) {
			return;
		}

		if (player.getHeldObject() != null) {
			return;
		}

		this.swingItem(false);

		// A cooldown set after a break. The block under the cursor is left alone until it runs
		// out.
		if (this.destroyDelay > 0) {
			this.destroyDelay--;
			return;
		}

		Block<?> mineBlock = world.getBlockType(tilePos);

		this.syncCurrentPlayItem();

		// calculate the strength of the block
		float mineStrength = mineBlock.getStrength(world, tilePos, side, player);

		// If the strength of the block is enough to instantly break it, destroy the block
		if (mineStrength >= 1.0F) {
			this.setMineBlock(tilePos);
			this.destroyBlock(tilePos, side);
			this.sendStartDigPacket(tilePos, side, xHit, yHit);

			this.destroyProgress = 0.0F;
			this.oDestroyProgress = 0.0F;
			this.soundDelay = 0;
			// A delay of 1 skips exactly one call, so instantly broken blocks go at most every
			// second call.
			this.destroyDelay = 1;
			// Otherwise update the progress of the destruction
		} else {
			// the player is not currently mining the block
			if (!this.isMiningBlock(tilePos)) {
				this.sendStartDigPacket(tilePos, side, xHit, yHit);

				// Doors are not hit on the first contact, so a dig does not also trigger the
				// door's attack response.
				if (world.getBlockLogic(tilePos, BlockLogicDoor.class) == null) {
					this.hitBlock(tilePos, side, xHit, yHit);
				}

				this.destroyProgress = 0.0F;
				this.oDestroyProgress = 0.0F;
				this.setMineBlock(tilePos);
			}

			Objects.requireNonNull(mc.particleEngine).crack(tilePos, side);
			this.playDigSound(mineBlock, tilePos);

			// add to the destruction progress
			this.destroyProgress += mineStrength;

			// If the destruction progress has passed 1.0, destroy the block
			if (this.destroyProgress > 1.0F) {
				this.destroyBlock(tilePos, side);
				this.sendDestroyBlockPacket(tilePos, side, xHit, yHit);

				this.setMineBlock(null);
				this.destroyProgress = 0.0F;
				this.oDestroyProgress = 0.0F;
				this.soundDelay = 0;

				// Weaker tools wait longer before the next block. At strength 0.45 the block
				// breaks on the third call (1.35) and then waits 3 calls.
				if (mineStrength > 0.5F) {
					this.destroyDelay = 2;
				} else if (mineStrength > 0.4F) {
					this.destroyDelay = 3;
				} else if (mineStrength > 0.3F) {
					this.destroyDelay = 4;
				} else {
					this.destroyDelay = 5;
				}
			}
		}
	}

	// swing the item unless it is on cooldown and not forced
	public boolean swingItem(boolean force) {
		@NotNull Player player = Objects.requireNonNull(mc.thePlayer);

		// The cooldown of 5 is counted down once per tick(). A forced swing ignores it and
		// restarts it.
		if (this.swingCooldown != 0 && !force) {
			return false;
		} else {
			player.swingItem();
			this.swingCooldown = 5;
			return true;
		}
	}

	public boolean destroyBlock(@NotNull TilePosc tilePos, @NotNull Side side) {
		@NotNull World world = Objects.requireNonNull(mc.currentWorld);
		@NotNull Player player = Objects.requireNonNull(mc.thePlayer);

		if (!player.getGamemode().canInteract()) {
			return false;
		}

		if (player.getHeldObject() != null) {
			return false;
		}

		// Type and data are read before the block becomes air, so onDestroyedByPlayer receives the
		// old values.
		@NotNull Block<?> block = world.getBlockType(tilePos);
		int data = world.getBlockData(tilePos);

		// Mining is cleared even if the held item cancels the break below.
		this.setMineBlock(null);

		@Nullable Item heldItem = null;
		@Nullable ItemStack heldItemStack = player.getCurrentEquippedItem();
		if (heldItemStack != null) {
			if (!heldItemStack.beforeBlockDestroyed(world, player, block, tilePos, side)) {
				return false;
			}

			heldItem = heldItemStack.getItem();
		}

		world.playBlockEvent(tilePos, 2001, block.id());

		// onDestroyedByPlayer runs only when the world reports that the block actually changed.
		if (world.setBlockTypeNotify(tilePos, Blocks.AIR)) {
			block.onDestroyedByPlayer(world, tilePos, side, data, player, heldItem);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Resets progress but keeps the mined position. Resuming the same block therefore sends no new
	 * start packet, and progress starts again from zero.
	 */
	public void stopDestroyBlock() {
		this.destroyProgress = 0.0F;
		this.oDestroyProgress = 0.0F;
		this.soundDelay = 0;

		if (this.destroyDelay > 0) {
			this.destroyDelay--;
		}
	}

	protected void hitBlock(@NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
		@NotNull World world = Objects.requireNonNull(mc.currentWorld);
		@NotNull Player player = Objects.requireNonNull(mc.thePlayer);
		if (!player.getGamemode().canInteract()) {
			return;
		}

		if (player.getHeldObject() != null) {
			return;
		}

		world.onBlockHit(player, tilePos, side);

		@NotNull Block<?> block = world.getBlockType(tilePos);
		block.onAttacked(world, tilePos, player, side, xHit, yHit);
	}

	private boolean isMiningBlock(@NotNull TilePosc tilePos) {
		return tilePos.equals(this.mining);
	}

	/**
	 * Sets the position of the block currently being mined
	 *
	 * @param tilePos the position of the block we are mining
	 */
	private void setMineBlock(@Nullable TilePosc tilePos) {
		this.mining = tilePos;
	}

	/**
	 * Passes the interpolated destroy progress to the HUD and world renderer.
	 */
	public void render(float partialTick) {
		@NotNull HudIngame hud = Objects.requireNonNull(mc.hudIngame);
		@NotNull RenderGlobal renderGlobal = Objects.requireNonNull(mc.renderGlobal);
		// Example: o = 0.2, progress = 0.4, partialTick = 0.5 gives 0.3 on screen.
		if (this.destroyProgress <= 0.0F) {
			hud.destroyProgress = 0.0F;
			renderGlobal.destroyProgress = 0.0F;
		} else {
			float shownProgress = this.oDestroyProgress + (this.destroyProgress - this.oDestroyProgress) * partialTick;
			hud.destroyProgress = shownProgress;
			renderGlobal.destroyProgress = shownProgress;
		}

		this.mc.ppm.render(partialTick);
	}

	/**
	 * Player tick functionality common to multiplayer and single player
	 */
	public void tick() {
		if (this.swingCooldown > 0) {
			this.swingCooldown--;
		}

		this.syncCurrentPlayItem();
		// Snapshot for render() to interpolate from. It must happen once per tick, before the next
		// progress update.
		this.oDestroyProgress = this.destroyProgress;
		// tick sound engine
		this.mc.sndManager.tick();
		this.mc.ppm.tick();
	}

	public boolean useOrPlaceItemStackOnTile(@NotNull Player player, @NotNull World world, @Nullable ItemStack itemStack, @NotNull TilePosc tilePos,
											 @NotNull Side side, double xPlaced, double yPlaced) {
		// check if the player is allowed to interact
		if (!player.getGamemode().canInteract()) {
			return false;
		}

		@NotNull Block<?> block = world.getBlockType(tilePos);

		// if the player is not holding a block
		if (player.getHeldObject() == null) {
			// Sneaking with an empty hand picks up a carriable tile entity instead of interacting
			// with the block.
			if (player.isSneaking() && itemStack == null) {
				@Nullable TileEntity tileEntity = world.getTileEntity(tilePos);
				if (tileEntity != null && tileEntity.canBeCarried(world, player)) {
					player.setHeldObject(tileEntity.pickup(world, player));
					return true;
				}
			}

			// unless the player is sneaking with an item in hand
			if (!player.isSneaking() || itemStack == null) {
				// if the block is interacted trigger the interaction
				if (block.onInteracted(world, tilePos, player, side, xPlaced, yPlaced)) {
					return true;
				}
			}

			// if the itemstack is null return false
			if (itemStack == null) {
				return false;
			}

			return itemStack.useItemOnBlock(player, world, tilePos, side, xPlaced, yPlaced);
		}

		// if the player isn't sneaking
		if (!player.isSneaking()) {
			// if the block is interacted trigger the interaction
			if (block.onInteracted(world, tilePos, player, side, xPlaced, yPlaced)) {
				return true;
			}
		}

		// try to place the held object
		if (player.getHeldObject().tryPlace(world, player, tilePos.x(), tilePos.y(), tilePos.z(), side, xPlaced, yPlaced)) {
			// set the held object to null
			player.setHeldObject(null);
			return true;
		}

		return false;
	}

	public boolean useItemStackOnNothing(@NotNull Player player, @NotNull World world, @NotNull ItemStack stack) {
		// check if the player is allowed to interact
		if (!player.getGamemode().canInteract()) {
			return false;
		}
		int prevStackSize = stack.stackSize;
		@Nullable ItemStack newItemStack = stack.useItem(world, player);
		// Nothing happened only when the same stack comes back with an unchanged size. A changed
		// count alone is enough to count as a use.
		if (newItemStack == stack && newItemStack.stackSize == prevStackSize) {
			return false;
		}

		player.inventory.setCurrentItem(newItemStack);

		// An empty or null result clears the slot.
		if (newItemStack == null || newItemStack.stackSize <= 0) {
			player.inventory.setCurrentItem(null);
		}

		return true;
	}

	public boolean placeItemStackOnTile(@NotNull Player player, @NotNull World world, @Nullable ItemStack itemStack, @NotNull TilePosc tilePos, @NotNull Side side,
										double xPlaced, double yPlaced) {
		// check if the player is allowed to interact
		if (!player.getGamemode().canInteract()) {
			return false;
		}

		// if the player is not holding a block
		if (player.getHeldObject() == null) {
			// if the itemstack is null return false
			if (itemStack == null) {
				return false;
			}

			return itemStack.useItemOnBlock(player, world, tilePos, side, xPlaced, yPlaced);
		}

		// A carried object is never placed by this method.
		return false;
	}

	@NotNull
	public Player createPlayer(@NotNull World world) {
		return new PlayerLocal(this.mc, world, Objects.requireNonNull(this.mc.session), Objects.requireNonNull(world.dimension).id);
	}

	/**
	 * Interacts with the entity. Returns true if the interaction happened.
	 */
	public boolean interact(@NotNull Player player, @NotNull Entity entity) {
		if (!player.getGamemode().canInteract()) {
			return false;
		}
		return player.useCurrentItemOnEntity(entity);
	}

	/**
	 * Handles an attack on an entity.
	 */
	public void attack(@NotNull Player player, @NotNull Entity entity) {
		if (!player.getGamemode().canInteract()) {
			return;
		}
		player.attackTargetEntityWithCurrentItem(entity);
	}

	@Nullable
	public ItemStack handleInventoryMouseClick(int windowId, @NotNull InventoryAction action, int @Nullable [] args, @NotNull Player player) {
		return player.containerMenu.clicked(action, args, player);
	}

	public void handleCloseInventory(int windowId, @NotNull Player player) {
		player.containerMenu.onCraftGuiClosed(player);
		// The close callback runs first, then the view falls back to the player's own inventory.
		player.containerMenu = player.inventoryMenu;
	}

	public void playDigSound(@NotNull Block<?> block, @NotNull TilePosc tilePos) {
		// With a delay of 3, the dig sound plays on every fourth call.
		if (this.soundDelay <= 0) {
			Objects.requireNonNull(this.mc.currentWorld).playBlockSoundEffect(null, tilePos.x() + 0.5F, tilePos.y() + 0.5F, tilePos.z() + 0.5F, block, EnumBlockSoundEffectType.DIG);
			this.soundDelay = 3;
		} else {
			this.soundDelay--;
		}
	}

	// methods that handle player networking

	protected void syncCurrentPlayItem() {
	}

	public void sendStartDigPacket(@NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
	}

	public void sendDestroyBlockPacket(@NotNull TilePosc tilePos, @NotNull Side side, double xHit, double yHit) {
	}

	public void setPaintingType(@NotNull ArtType art) {
		Objects.requireNonNull(mc.thePlayer).setSelectedArt(art);
	}
}
