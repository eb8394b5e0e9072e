// Stand-in for the host game: the in-game pause menu.
package net.minecraft.client.gui;

import org.jetbrains.annotations.NotNull;

public class ScreenPause extends Screen {
	/**
	 * When set, the pause menu offers no photo mode button.
	 */
	public static boolean photoModeDisabled = false;

	@Override
	public void init() {
		this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 4 + 24, "Back to Game"));
		if (!photoModeDisabled) {
			this.buttons.add(new ButtonElement(1, this.width / 2 - 100, this.height / 4 + 48, "Photo Mode"));
		}
	}

	@Override
	protected void buttonClicked(@NotNull ButtonElement button) {
		this.mc.displayScreen(button.id == 1 ? new ScreenPhotoMode() : null);
	}
}
