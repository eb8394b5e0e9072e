// Stand-in for the host game: an entity's animation (1 is the arm swing).
package net.minecraft.core.net.packet;

import net.minecraft.core.entity.Entity;

public class PacketAnimate extends Packet {
	public final Entity entity;
	public final int animate;

	public PacketAnimate(Entity entity, int animate) {
		this.entity = entity;
		this.animate = animate;
	}
}
