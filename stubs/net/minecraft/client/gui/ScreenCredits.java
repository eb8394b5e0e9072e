// Stand-in for the host game: credits screen; a title and a button back to its parent.
package net.minecraft.client.gui;

public class ScreenCredits extends ScreenTitled {
	public ScreenCredits(Screen parent) {
		super(parent, "Credits");
	}
}
