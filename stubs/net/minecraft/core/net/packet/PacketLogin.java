// Stand-in for the host game: the client's name and chat key; the server's answer carries its world type id.
package net.minecraft.core.net.packet;

public class PacketLogin extends Packet {
	public final String username;
	public final byte[] key;
	public final int worldType;

	public PacketLogin(String username, byte[] key) {
		this.username = username;
		this.key = key;
		this.worldType = -1;
	}

	public PacketLogin(String username, int worldType) {
		this.username = username;
		this.key = null;
		this.worldType = worldType;
	}
}
