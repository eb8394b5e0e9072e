// Stand-in for outside code: translation, rotation and scale of a model in one display context.
package org.useless.dragonfly;

public class DisplayPos {
	public static final DisplayPos DEFAULT_DISPLAY_POS = new DisplayPos(0, 0, 0, 0, 0, 0, 1, 1, 1);

	public final float translateX, translateY, translateZ;
	public final float rotateX, rotateY, rotateZ;
	public final float scaleX, scaleY, scaleZ;

	public DisplayPos(float translateX, float translateY, float translateZ, float rotateX, float rotateY, float rotateZ, float scaleX, float scaleY, float scaleZ) {
		this.translateX = translateX;
		this.translateY = translateY;
		this.translateZ = translateZ;
		this.rotateX = rotateX;
		this.rotateY = rotateY;
		this.rotateZ = rotateZ;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.scaleZ = scaleZ;
	}
}
