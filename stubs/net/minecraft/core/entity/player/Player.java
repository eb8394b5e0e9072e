// Stand-in for the host game: a player mob with walk/camera bob state and a game mode.
package net.minecraft.core.entity.player;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.world.World;
import net.minecraft.core.block.Block;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.ICarriable;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import org.jetbrains.annotations.Nullable;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePos;

public class Player extends Mob {
	public float walkDistO, walkDist;
	public float cameraVelocityOld, cameraVelocity;
	public float prevCameraPitch, cameraPitch;
	public boolean isSkating = false;
	public Gamemode gamemode = Gamemode.SURVIVAL;

	public Player(World world) {
		super(world);
		this.eyeHeight = 1.62F;
	}

	public Gamemode getGamemode() {
		return this.gamemode;
	}

	public final ContainerInventory inventory = new ContainerInventory();
	public final MenuAbstract inventoryMenu = new MenuAbstract(0, this.inventory);
	public MenuAbstract containerMenu = this.inventoryMenu;
	private @Nullable ICarriable heldObject;
	public boolean isSwinging = false;
	public ArtType selectedArt = ArtType.KEBAB;

	public @Nullable ICarriable getHeldObject() {
		return this.heldObject;
	}

	public void setHeldObject(@Nullable ICarriable heldObject) {
		this.heldObject = heldObject;
	}

	public @Nullable ItemStack getCurrentEquippedItem() {
		return this.inventory.getCurrentItem();
	}

	/** Starts the arm swing. */
	public void swingItem() {
		this.isSwinging = true;
	}

	public float getCurrentPlayerStrVsBlock(Block<?> block) {
		ItemStack stack = getCurrentEquippedItem();
		return stack == null ? 1.0F : stack.getStrVsBlock(block);
	}

	public boolean useCurrentItemOnEntity(Entity entity) {
		return entity.interact(this);
	}

	public void attackTargetEntityWithCurrentItem(Entity entity) {
		ItemStack stack = getCurrentEquippedItem();
		entity.hurt(this, stack == null ? 1 : stack.getItem().getDamageVsEntity(entity));
	}

	public void setSelectedArt(ArtType art) {
		this.selectedArt = art;
	}

	public final PlayerConfig playerConfig = new PlayerConfig();
	public int hotbarOffset = 0;
	public int creativePage = 0;
	public String creativeSearch = "";
	public @Nullable Side rotationLock, rotationLockHorizontal, rotationLockVertical;
	public @Nullable PlacementMode placementModeOverride;

	public enum PlacementMode {
		DEFAULT, FACING, OPPOSITE;

		public int index() {
			return this.ordinal();
		}
	}

	/** Named on/off settings of the player; a change is reported to the assigned listener. */
	public static class PlayerConfig {
		public interface PlayerConfigListener {
			void onValueChange();
		}

		public final Map<String, Boolean> values = new HashMap<>();
		private @Nullable PlayerConfigListener listener;

		public void assignListener(PlayerConfigListener listener) {
			this.listener = listener;
		}

		public void setValue(String key, boolean value) {
			this.values.put(key, value);
			if (this.listener != null) this.listener.onValueChange();
		}
	}

	public void setHotbarOffset(int i) {
		this.hotbarOffset = i;
	}

	public void updateCreativeInventory(int page, String search) {
		this.creativePage = page;
		this.creativeSearch = search;
	}

	public void syncPlacementMode() {
	}

	public void sendSpecialVehiclePacket() {
	}

	/** Puts the block at the position in the hand. */
	public void pickBlock(int x, int y, int z, boolean pickFully) {
		int id = this.world.getBlockId(x, y, z);
		if (id != 0) this.inventory.setCurrentItem(new ItemStack(id, 1, pickFully ? this.world.getBlockData(new TilePos(x, y, z)) : 0));
	}

	/** Drops one item or the whole held stack into the world. */
	public void dropCurrentItem(boolean fullStack) {
		ItemStack stack = this.inventory.getCurrentItem();
		if (stack == null) return;
		ItemStack dropped = stack.copy();
		dropped.stackSize = fullStack ? stack.stackSize : 1;
		stack.stackSize -= dropped.stackSize;
		if (stack.stackSize <= 0) this.inventory.setCurrentItem(null);
		joinEntityItemWithWorld(new EntityItem(this.world, this.x, this.y, this.z, dropped));
	}

	protected void joinEntityItemWithWorld(EntityItem itemEntity) {
		this.world.loadedEntityList.add(itemEntity);
	}

	public void respawnPlayer() {
		setHealthRaw(20);
	}
}
