// Stand-in for the host game: model viewer screen, which sets the fog colour behind the model.
package net.minecraft.client.gui.modelviewer;

import net.minecraft.client.gui.Screen;

public class ScreenModelViewer extends Screen {
	private final float[] backgroundFogColor = new float[]{0.5F, 0.5F, 0.5F};

	public float[] getBackgroundFogColor() {
		return this.backgroundFogColor;
	}
}
