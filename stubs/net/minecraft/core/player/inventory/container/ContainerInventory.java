// Stand-in for the host game: the player's inventory (36 main slots, 4 armour slots, the held slot).
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.item.ItemStack;

public class ContainerInventory {
	public final ItemStack[] mainInventory = new ItemStack[36];
	public final ItemStack[] armorInventory = new ItemStack[4];
	/** Index into mainInventory of the held slot. */
	public int currentItem = 0;

	public ItemStack getCurrentItem() {
		return this.mainInventory[this.currentItem];
	}

	public void setCurrentItem(ItemStack stack) {
		this.mainInventory[this.currentItem] = stack;
	}

	public int getContainerSize() {
		return this.mainInventory.length + this.armorInventory.length;
	}

	public ItemStack getItem(int index) {
		return index < this.mainInventory.length ? this.mainInventory[index] : this.armorInventory[index - this.mainInventory.length];
	}

	public void setItem(int index, ItemStack stack) {
		if (index < this.mainInventory.length) {
			this.mainInventory[index] = stack;
		} else {
			this.armorInventory[index - this.mainInventory.length] = stack;
		}
	}

	public ItemStack heldItemStack;

	public void setHeldItemStack(ItemStack stack) {
		this.heldItemStack = stack;
	}
}
