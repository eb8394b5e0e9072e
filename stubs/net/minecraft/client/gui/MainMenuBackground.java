// Stand-in for the host game: the animated title screen backdrop; off unless enabled.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL41;

public class MainMenuBackground {
	public boolean enabled = false;

	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Clears the colour buffer to a dusk sky tone.
	 */
	public void draw() {
		GL41.glClearColor(0.28F, 0.36F, 0.55F, 1.0F);
		GL41.glClear(GL41.GL_COLOR_BUFFER_BIT);
	}
}
