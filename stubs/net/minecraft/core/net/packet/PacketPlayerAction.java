// Stand-in for the host game: a player action at a block (0 start dig, 2 destroy, 4/5 drop one/stack, 6/7 pick block).
package net.minecraft.core.net.packet;

import net.minecraft.core.util.helper.Side;

public class PacketPlayerAction extends Packet {
	public final int action, x, y, z;
	public final Side side;
	public final double xHit, yHit;

	public PacketPlayerAction(int action, int x, int y, int z, Side side, double xHit, double yHit) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.z = z;
		this.side = side;
		this.xHit = xHit;
		this.yHit = yHit;
	}
}
