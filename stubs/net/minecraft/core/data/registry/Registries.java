// Stand-in for the host game: the game's registries; here the game rules, in registration order.
package net.minecraft.core.data.registry;

import java.util.List;

import net.minecraft.core.data.gamerule.GameRule;
import net.minecraft.core.data.gamerule.GameRuleBoolean;
import net.minecraft.core.data.registry.recipe.RecipeRegistry;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypes;

/**
 * Only four game rules and three world types are listed; the game's registries hold many more
 * entries.
 */
public final class Registries {
	public static final List<GameRule<?>> GAME_RULES = List.of(
		new GameRuleBoolean("doDayCycle", true),
		new GameRuleBoolean("doWeatherCycle", true),
		new GameRule<>("spawnRadius", 10),
		new GameRuleBoolean("keepInventory", false)
	);

	private Registries() {
	}

	public static final RecipeRegistry RECIPES = new RecipeRegistry();
	public static final Registry<WorldType> WORLD_TYPES = new Registry<WorldType>()
		.register(WorldTypes.OVERWORLD_DEFAULT).register(WorldTypes.OVERWORLD_B173).register(WorldTypes.OVERWORLD_HELL);
}
