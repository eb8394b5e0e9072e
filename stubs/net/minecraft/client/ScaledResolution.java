// Stand-in for the host game: GUI coordinates, the window divided by an integer GUI scale.
package net.minecraft.client;

public class ScaledResolution {
	private final GameWindow window;

	public ScaledResolution(GameWindow window) {
		this.window = window;
	}

	/**
	 * Largest whole scale that keeps the GUI at least 320 by 240 units, never below 1.
	 */
	public int getScale() {
		int w = this.window.getWidthPixels();
		int h = this.window.getHeightPixels();
		int scale = 1;
		while (w / (scale + 1) >= 320 && h / (scale + 1) >= 240) {
			scale++;
		}
		return scale;
	}

	public int getWidthScreenCoords() {
		return this.window.getWidthScreenCoords();
	}

	public int getHeightScreenCoords() {
		return this.window.getHeightScreenCoords();
	}

	public int getScaledWidthScreenCoords() {
		return (int) Math.ceil(getExactScaledWidthScreenCoords());
	}

	public int getScaledHeightScreenCoords() {
		return (int) Math.ceil(getExactScaledHeightScreenCoords());
	}

	public double getExactScaledWidthScreenCoords() {
		return (double) this.window.getWidthPixels() / getScale();
	}

	public double getExactScaledHeightScreenCoords() {
		return (double) this.window.getHeightPixels() / getScale();
	}
}
