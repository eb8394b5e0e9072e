// Stand-in for the host game: which first-person overlays stay visible.
package net.minecraft.client.option.enums;

public enum ImmersiveMode {
	OFF(true),
	NO_HAND(false),
	NO_OVERLAYS(false),
	NO_HUD(false);

	public final boolean drawHand;
	public final boolean drawNames = true;

	ImmersiveMode(boolean drawHand) {
		this.drawHand = drawHand;
	}
}
