// Stand-in for the host game: the player's movement; the subclasses carry position, rotation or both.
package net.minecraft.core.net.packet;

/**
 * Unlike the host game's packet, this stub cannot read or write itself to a stream.
 */
public class PacketMovePlayer extends Packet {
	public double x, y, z;
	public float yRot, xRot;
	public boolean moving, rotating;
	public final boolean onGround;

	public PacketMovePlayer(boolean onGround) {
		this.onGround = onGround;
	}

	public static class Pos extends PacketMovePlayer {
		public Pos(double x, double y, double z, boolean onGround) {
			super(onGround);
			this.x = x;
			this.y = y;
			this.z = z;
			this.moving = true;
		}
	}

	public static class Rot extends PacketMovePlayer {
		public Rot(float yRot, float xRot, boolean onGround) {
			super(onGround);
			this.yRot = yRot;
			this.xRot = xRot;
			this.rotating = true;
		}
	}

	public static class PosRot extends PacketMovePlayer {
		public PosRot(double x, double y, double z, float yRot, float xRot, boolean onGround) {
			super(onGround);
			this.x = x;
			this.y = y;
			this.z = z;
			this.yRot = yRot;
			this.xRot = xRot;
			this.moving = true;
			this.rotating = true;
		}
	}
}
