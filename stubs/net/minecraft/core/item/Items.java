// Stand-in for the host game: the item registry and the items the client files name.
package net.minecraft.core.item;

import net.minecraft.core.block.material.Materials;

public final class Items {
	public static final Item AMMO_PEBBLE = new Item("item.ammo.pebble", 16390);
	public static final Item PAPER = new Item("item.paper", 16595);
	public static final Item PAINTBRUSH = new Item("item.paintbrush", 16596);
	public static final Item EGG_CHICKEN = new Item("item.egg.chicken", 16600);
	public static final Item AMMO_SNOWBALL = new Item("item.ammo.snowball", 16395);
	public static final Item AMMO_FIREBALL = new Item("item.ammo.fireball", 16396);

	private Items() {
	}

	public static final Item BONE = new Item("item.bone", 16610);
	public static final Item ARMOR_HELMET_DIAMOND = new Item("item.armor.helmet.diamond", 16700).setMaxDamage(400);
	public static final Item ARMOR_CHESTPLATE_DIAMOND = new Item("item.armor.chestplate.diamond", 16701).setMaxDamage(600);
	public static final Item ARMOR_LEGGINGS_DIAMOND = new Item("item.armor.leggings.diamond", 16702).setMaxDamage(560);
	public static final Item ARMOR_BOOTS_DIAMOND = new Item("item.armor.boots.diamond", 16703).setMaxDamage(480);
	public static final Item TOOL_PICKAXE_IRON = new Item("item.tool.pickaxe.iron", 16641).setMaxDamage(250).setMining(Materials.STONE, 6.0F);
	public static final Item ARMOR_HELMET_IRON = new Item("item.armor.helmet.iron", 16690).setMaxDamage(165);
	public static final Item ARMOR_CHESTPLATE_IRON = new Item("item.armor.chestplate.iron", 16691).setMaxDamage(240);
}
