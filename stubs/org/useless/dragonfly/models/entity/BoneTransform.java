// Stand-in for outside code: the pose of one named model bone (rotation in radians, offset in pixels).
package org.useless.dragonfly.models.entity;

public class BoneTransform {
	public double rotX, rotY, rotZ;
	public double posX, posY, posZ;
	public boolean visible = true;

	public void reset() {
		this.rotX = this.rotY = this.rotZ = 0.0;
		this.posX = this.posY = this.posZ = 0.0;
		this.visible = true;
	}
}
