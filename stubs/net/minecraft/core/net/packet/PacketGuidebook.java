// Stand-in for the host game: whether the guidebook is open.
package net.minecraft.core.net.packet;

public class PacketGuidebook extends Packet {
	public final boolean open;

	public PacketGuidebook(boolean open) {
		this.open = open;
	}
}
