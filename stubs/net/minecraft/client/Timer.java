// Stand-in for the host game: fixed-rate tick clock with the fraction into the current tick.
package net.minecraft.client;

public class Timer {
	public final float ticksPerSecond;
	public float partialTicks;
	private long lastNanos = System.nanoTime();

	public Timer(float ticksPerSecond) {
		this.ticksPerSecond = ticksPerSecond;
	}

	/**
	 * Advances by the real time since the last call and returns how many whole ticks to run;
	 * partialTicks keeps the remainder. At most 10 ticks are returned so a stall does not snowball.
	 */
	public int advanceTime() {
		long now = System.nanoTime();
		float elapsed = (now - this.lastNanos) / 1.0E9f * this.ticksPerSecond;
		this.lastNanos = now;
		this.partialTicks += elapsed;
		int ticks = (int) this.partialTicks;
		this.partialTicks -= ticks;
		return Math.min(ticks, 10);
	}
}
