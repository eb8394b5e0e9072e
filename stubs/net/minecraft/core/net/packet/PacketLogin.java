// Stand-in for the host game: the client's name and chat key.
package net.minecraft.core.net.packet;

public class PacketLogin extends Packet {
	public final String username;
	public final byte[] key;

	public PacketLogin(String username, byte[] key) {
		this.username = username;
		this.key = key;
	}
}
