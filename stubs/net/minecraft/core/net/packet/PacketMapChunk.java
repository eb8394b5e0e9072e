// Stand-in for the host game: the blocks of one chunk, ids and data per (x, z, y) from y 0 up.
package net.minecraft.core.net.packet;

public class PacketMapChunk extends Packet {
	public final int chunkX, chunkZ, height;
	public final int[] ids, data;

	public PacketMapChunk(int chunkX, int chunkZ, int height, int[] ids, int[] data) {
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
		this.height = height;
		this.ids = ids;
		this.data = data;
	}
}
