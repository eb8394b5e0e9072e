// Stand-in for the host game: a chat line, encrypted with the sender's key chain.
package net.minecraft.core.net.packet;

import net.minecraft.core.util.helper.AES;

public class PacketChat extends Packet {
	public final byte[] encrypted;

	public PacketChat(String message, AES.KeyChain keyChain) {
		this.encrypted = keyChain.encrypt(message);
	}

	public String decrypt(AES.KeyChain keyChain) {
		return keyChain.decrypt(this.encrypted);
	}
}
