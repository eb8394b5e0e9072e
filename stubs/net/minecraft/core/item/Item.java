// Stand-in for the host game: a registered item (id, key, stack size, durability).
package net.minecraft.core.item;

public class Item {
	public static final Item[] itemsList = new Item[32000];
	public final String key;
	public final int id;
	protected int maxStackSize = 64;
	protected int maxDamage = 0;

	public Item(String key, int id) {
		if (itemsList[id] != null) {
			throw new IllegalArgumentException("Item id " + id + " is already taken by " + itemsList[id].key);
		}
		this.key = key;
		this.id = id;
		itemsList[id] = this;
	}

	public Item setMaxDamage(int maxDamage) {
		this.maxDamage = maxDamage;
		this.maxStackSize = 1;
		return this;
	}

	public int getMaxDamage() {
		return this.maxDamage;
	}

	public ItemStack getDefaultStack() {
		return new ItemStack(this);
	}
}
