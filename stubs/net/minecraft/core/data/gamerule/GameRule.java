// Stand-in for the host game: a named world rule with its default value.
package net.minecraft.core.data.gamerule;

public class GameRule<T> {
	public final String key;
	public final T defaultValue;

	public GameRule(String key, T defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}

	public String getTranslationKey() {
		return "gamerule." + this.key;
	}
}
