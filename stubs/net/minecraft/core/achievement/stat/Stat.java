// Stand-in for the host game: a counted statistic, named by its translation key.
package net.minecraft.core.achievement.stat;

public class Stat {
	public final String key;

	public Stat(String key) {
		this.key = key;
	}
}
