// Stand-in for the host game: the registered stats; one mob-encounter stat per entity entry, one pick-up stat per item.
package net.minecraft.core.achievement.stat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.util.collection.NamespaceID;

public final class StatList {
	public static final Map<NamespaceID, Stat> mobEncounterStats = new HashMap<>();
	public static final Map<Integer, Stat> pickUpStats = new HashMap<>();

	static {
		for (EntityDispatcher.EntityDispatcherEntry<?> entry : EntityDispatcher.getInstance().entries) {
			mobEncounterStats.put(entry.namespaceID, new Stat("stat.encounterMob." + entry.namespaceID));
		}
	}

	private StatList() {
	}

	public static Stat pickUpStat(int itemId) {
		return pickUpStats.computeIfAbsent(itemId, id -> new Stat("stat.pickUp." + id));
	}
}
