// Stand-in for the host game: the game's registries; here the game rules, in registration order.
package net.minecraft.core.data.registry;

import java.util.List;

import net.minecraft.core.data.gamerule.GameRule;
import net.minecraft.core.data.gamerule.GameRuleBoolean;

public final class Registries {
	public static final List<GameRule<?>> GAME_RULES = List.of(
		new GameRuleBoolean("doDayCycle", true),
		new GameRuleBoolean("doWeatherCycle", true),
		new GameRule<>("spawnRadius", 10),
		new GameRuleBoolean("keepInventory", false)
	);

	private Registries() {
	}
}
