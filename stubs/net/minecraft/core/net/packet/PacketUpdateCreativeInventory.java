// Stand-in for the host game: the creative inventory page and search text.
package net.minecraft.core.net.packet;

public class PacketUpdateCreativeInventory extends Packet {
	public final int windowId, page;
	public final String search;

	public PacketUpdateCreativeInventory(int windowId, int page, String search) {
		this.windowId = windowId;
		this.page = page;
		this.search = search;
	}
}
