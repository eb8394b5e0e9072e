// Stand-in for the host game: smooths raw mouse deltas for the cinematic camera.
package net.minecraft.client.input;

public class MouseFilter {
	private float targetValue;
	private float remainingValue;
	private float lastAmount;

	/**
	 * Accumulates the raw delta and hands out a smoothing-weighted share of what is left.
	 */
	public float getSmoothedDelta(float delta, float smoothing) {
		this.targetValue += delta;
		delta = (this.targetValue - this.remainingValue) * smoothing;
		this.lastAmount += (delta - this.lastAmount) * 0.5f;
		if (delta > 0.0f && delta > this.lastAmount || delta < 0.0f && delta < this.lastAmount) {
			delta = this.lastAmount;
		}
		this.remainingValue += delta;
		return delta;
	}

	public void reset() {
		this.targetValue = 0.0f;
		this.remainingValue = 0.0f;
		this.lastAmount = 0.0f;
	}
}
