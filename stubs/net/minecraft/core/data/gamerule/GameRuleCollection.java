// Stand-in for the host game: the values a world sets for its game rules; unset rules read as their default.
package net.minecraft.core.data.gamerule;

import java.util.HashMap;
import java.util.Map;

public class GameRuleCollection {
	private final Map<GameRule<?>, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T getValue(GameRule<T> rule) {
		return this.values.containsKey(rule) ? (T) this.values.get(rule) : rule.defaultValue;
	}

	public <T> void setValue(GameRule<T> rule, T value) {
		this.values.put(rule, value);
	}
}
