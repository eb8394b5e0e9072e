// Stand-in for the host game: where the player enters the world.
package net.minecraft.core.net.packet;

public class PacketSpawnPosition extends Packet {
	public final int x, y, z;

	public PacketSpawnPosition(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
