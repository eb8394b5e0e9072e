// Stand-in for the host game: frame timing (seconds elapsed during the last frame).
package net.minecraft.core.util.helper;

public final class Time {
	public static double delta = 0.0;
}
