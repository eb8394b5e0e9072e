// Stand-in for the host game: a message between client and server.
package net.minecraft.core.net.packet;

public abstract class Packet {
}
