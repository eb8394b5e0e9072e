// Stand-in for the host game: the kinds of inventory click a screen sends to the controller.
package net.minecraft.core;

public enum InventoryAction {
	DROP,
	HOTBAR_ITEM_SWAP
}
