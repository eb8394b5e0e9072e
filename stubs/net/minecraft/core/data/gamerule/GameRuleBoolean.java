// Stand-in for the host game: a game rule that is on or off.
package net.minecraft.core.data.gamerule;

public class GameRuleBoolean extends GameRule<Boolean> {
	public GameRuleBoolean(String key, boolean defaultValue) {
		super(key, defaultValue);
	}
}
