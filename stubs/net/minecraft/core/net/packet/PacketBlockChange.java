// Stand-in for the host game: one block set by the server.
package net.minecraft.core.net.packet;

public class PacketBlockChange extends Packet {
	public final int x, y, z, id, data;

	public PacketBlockChange(int x, int y, int z, int id, int data) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.id = id;
		this.data = data;
	}
}
