// Stand-in for the host game: the position and heading of the boat the player steers.
package net.minecraft.core.net.packet;

import net.minecraft.core.entity.vehicle.EntityBoat;

public class PacketBoatControl extends Packet {
	public final double x, y, z;
	public final float yRot;

	public PacketBoatControl(EntityBoat boat) {
		this.x = boat.x;
		this.y = boat.y;
		this.z = boat.z;
		this.yRot = boat.yRot;
	}
}
