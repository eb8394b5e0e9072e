// Stand-in for the host game: mouse movement since the last frame.
package net.minecraft.client.input;

public class MouseInput {
	public double deltaX;
	public double deltaY;
	private double lastX = Double.NaN;
	private double lastY = Double.NaN;

	/**
	 * Records a cursor position; the first one only sets the reference point.
	 */
	public void update(double x, double y) {
		if (!Double.isNaN(this.lastX)) {
			this.deltaX = x - this.lastX;
			this.deltaY = y - this.lastY;
		}
		this.lastX = x;
		this.lastY = y;
	}
}
