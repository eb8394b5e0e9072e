// Stand-in for the host game: the hotbar row offset.
package net.minecraft.core.net.packet;

public class PacketSetHotbarOffset extends Packet {
	public final int offset;

	public PacketSetHotbarOffset(int offset) {
		this.offset = offset;
	}
}
