// Stand-in for the host game: a player state change (1 starts, 2 stops sneaking).
package net.minecraft.core.net.packet;

public class PacketUpdatePlayerState extends Packet {
	public final int state;

	public PacketUpdatePlayerState(int state) {
		this.state = state;
	}
}
