// Stand-in for the host game: a player mob with walk/camera bob state and a game mode.
package net.minecraft.core.entity.player;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.world.World;
import net.minecraft.core.block.Block;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.entity.ICarriable;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import org.jetbrains.annotations.Nullable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.enums.HumanArmorShape;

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
		// Each hit counts as an encounter with the mob's own entry.
		EntityDispatcher.EntityDispatcherEntry<?> entry = EntityDispatcher.getInstance().entryForClass(entity.getClass());
		if (entry != null) addStat(StatList.mobEncounterStats.get(entry.namespaceID), 1);
	}

	/** Counts a stat for the player; only the client's own player keeps the counts. */
	public void addStat(Stat stat, int amount) {
	}

	public void setSelectedArt(ArtType art) {
		this.selectedArt = art;
	}

	/** Throws a stack out in front of the player as an item lying in the world. */
	public void dropPlayerItem(ItemStack stack) {
		// The stub adds the item with no motion, so it just falls where it appears; in the game a
		// thrown item is given a velocity toward where the player is looking.
		this.world.loadedEntityList.add(new EntityItem(this.world, this.x, this.y + this.eyeHeight - 0.3, this.z, stack));
	}

	public String username = "Player";
	public UUID uuid = new UUID(0L, 0L);
	public String skinURL, capeURL;
	public boolean slimModel = false;
	public boolean dwarf = false;
	public final PlayerConfig playerConfig = new PlayerConfig();
	public float sleepOffX, sleepOffY, sleepOffZ;
	public int bedOrientation;
	public float wobbleTimer;
	public int lastRenderTick;
	public boolean isDwarf() {
		return this.dwarf;
	}

	public String getDisplayName() {
		return this.nickname.isEmpty() ? this.username : this.nickname;
	}

	/** Bed direction 0 to 3, turned into degrees. */
	public float getBedOrientationInDegrees() {
		return this.bedOrientation * 90.0F;
	}

	/** Which outer skin layers, the cape and the special model the player shows. */
	public static class PlayerConfig {
		public boolean hat = true, jacket = true, sleeveLeft = true, sleeveRight = true, pantLeft = true, pantRight = true, cape = true, devModel = true;

		public boolean hatEnabled() { return this.hat; }
		public boolean jacketEnabled() { return this.jacket; }
		public boolean sleeveLeftEnabled() { return this.sleeveLeft; }
		public boolean sleeveRightEnabled() { return this.sleeveRight; }
		public boolean pantLeftEnabled() { return this.pantLeft; }
		public boolean pantRightEnabled() { return this.pantRight; }
		public boolean capeEnabled() { return this.cape; }
		public boolean devModelEnabled() { return this.devModel; }

		/** Named on/off settings; a change is reported to the assigned listener. */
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

	public boolean leftHanded = false;

	public boolean isLeftHanded() {
		return this.leftHanded;
	}

	public int getNumArmorSlots() {
		return this.inventory.armorInventory.length;
	}

	public ItemStack getItemInArmorSlot(HumanArmorShape shape) {
		return this.inventory.armorInventory[shape.ordinal()];

	}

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

	public void setHotbarOffset(int offset) {
		this.hotbarOffset = offset;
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
