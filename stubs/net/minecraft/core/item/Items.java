// Stand-in for the host game: the item registry and the items the client files name.
package net.minecraft.core.item;

public final class Items {
	public static final Item AMMO_PEBBLE = new Item("item.ammo.pebble", 16390);
	public static final Item PAPER = new Item("item.paper", 16595);
	public static final Item PAINTBRUSH = new Item("item.paintbrush", 16596);
	public static final Item EGG_CHICKEN = new Item("item.egg.chicken", 16600);

	private Items() {
	}
}
