// Stand-in for the host game: a named item tag and the tags the client files name.
package net.minecraft.core.item.tag;

public final class ItemTags {
	public static final ItemTags PREVENT_CREATIVE_MINING = new ItemTags("prevent_creative_mining");

	public final String name;

	private ItemTags(String name) {
		this.name = name;
	}
}
