// Stand-in for the host game: a registered item (id, key, stack size, durability).
package net.minecraft.core.item;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.tag.ItemTags;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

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

	private final Set<ItemTags> tags = new HashSet<>();
	protected Material miningMaterial;
	protected float miningSpeed = 1.0F;
	protected int damageVsEntity = 1;

	public Item withTags(ItemTags... tags) {
		this.tags.addAll(Arrays.asList(tags));
		return this;
	}

	public boolean hasTag(ItemTags tag) {
		return this.tags.contains(tag);
	}

	/** Mines blocks of the material at the speed; anything else at speed 1. */
	public Item setMining(Material material, float speed) {
		this.miningMaterial = material;
		this.miningSpeed = speed;
		return this;
	}

	public float getStrVsBlock(ItemStack stack, Block<?> block) {
		return block.getMaterial() == this.miningMaterial ? this.miningSpeed : 1.0F;
	}

	public int getDamageVsEntity(Entity entity) {
		return this.damageVsEntity;
	}

	public boolean beforeBlockDestroyed(ItemStack stack, World world, Player player, Block<?> block, TilePosc tilePos, Side side) {
		return true;
	}

	public boolean onUseItemOnBlock(ItemStack stack, Player player, World world, TilePosc tilePos, Side side, double xPlaced, double yPlaced) {
		return false;
	}

	public ItemStack onUseItem(ItemStack stack, World world, Player player) {
		return stack;
	}
}
