// Stand-in for the host game: named bytes on a plug-in channel.
package net.minecraft.core.net.packet;

public class PacketCustomPayload extends Packet {
	public final String channel;
	public final byte[] data;

	public PacketCustomPayload(String channel, byte[] data) {
		this.channel = channel;
		this.data = data;
	}
}
