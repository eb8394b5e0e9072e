// Stand-in for the host game: respawn into a dimension and world type, by id.
package net.minecraft.core.net.packet;

public class PacketRespawn extends Packet {
	public final byte dimension, worldType;

	public PacketRespawn(byte dimension, byte worldType) {
		this.dimension = dimension;
		this.worldType = worldType;
	}
}
