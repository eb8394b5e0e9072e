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
import net.minecraft.core.entity.EntityItem;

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

	/** Throws a stack out in front of the player as an item lying in the world. */
	public void dropPlayerItem(ItemStack stack) {
		this.world.loadedEntityList.add(new EntityItem(this.world, this.x, this.y + this.eyeHeight - 0.3, this.z, stack));
	}
}
