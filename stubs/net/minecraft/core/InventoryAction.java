// Stand-in for the host game: the kinds of inventory click a screen sends to the controller.
package net.minecraft.core;

public enum InventoryAction {
	DROP,
	HOTBAR_ITEM_SWAP,
	CLICK_LEFT,
	CLICK_RIGHT,
	MOVE_STACK,
	MOVE_SINGLE_ITEM,
	MOVE_SIMILAR,
	MOVE_ALL,
	DROP_HELD_STACK,
	DROP_HELD_SINGLE,
	SORT,
	INTERACT_GRABBED,
	INTERACT_SLOT,
	CREATIVE_GRAB,
	CREATIVE_MOVE,
	CREATIVE_DELETE,
	/** Puts {slot, amount} of the held stack into a slot; sent once per slot at the end of a drag. */
	PLACE_HELD
}
