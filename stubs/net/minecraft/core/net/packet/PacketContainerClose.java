// Stand-in for the host game: the container window that was closed.
package net.minecraft.core.net.packet;

public class PacketContainerClose extends Packet {
	public final int windowId;

	public PacketContainerClose(int windowId) {
		this.windowId = windowId;
	}
}
