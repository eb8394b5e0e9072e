// Stand-in for the host game: a point on the screen and on a component, as fractions of their size.
package net.minecraft.client.gui.hud.component;

public enum ComponentAnchor {
	TOP_LEFT(0.0F, 0.0F),
	BOTTOM_LEFT(0.0F, 1.0F),
	BOTTOM_CENTER(0.5F, 1.0F),
	BOTTOM_RIGHT(1.0F, 1.0F);

	public final float xPosition;
	public final float yPosition;

	ComponentAnchor(float xPosition, float yPosition) {
		this.xPosition = xPosition;
		this.yPosition = yPosition;
	}
}
