// Stand-in for the host game: the player's stat and achievement counts.
package net.minecraft.core.achievement.stat;

import java.util.HashMap;
import java.util.Map;

public class StatsCounter {
	private final Map<Stat, Integer> counts = new HashMap<>();

	/** 0 for a stat never counted (or null). */
	public int readStat(Stat stat) {
		return this.counts.getOrDefault(stat, 0);
	}

	public void increaseStat(Stat stat, int amount) {
		this.counts.merge(stat, amount, Integer::sum);
	}
}
