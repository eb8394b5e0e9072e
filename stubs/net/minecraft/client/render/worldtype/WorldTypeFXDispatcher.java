// Stand-in for the host game: maps world types to their client-side effects.
package net.minecraft.client.render.worldtype;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.world.type.WorldType;

import org.jetbrains.annotations.NotNull;

public class WorldTypeFXDispatcher {
	private static final WorldTypeFXDispatcher INSTANCE = new WorldTypeFXDispatcher();

	private final Map<WorldType, WorldTypeFX> dispatches = new HashMap<>();
	/** Used for world types with no registered effects: no aurora. */
	private final WorldTypeFX fallback = new WorldTypeFX(false);

	public static @NotNull WorldTypeFXDispatcher getInstance() {
		return INSTANCE;
	}

	public void addDispatch(@NotNull WorldType worldType, @NotNull WorldTypeFX fx) {
		this.dispatches.put(worldType, fx);
	}

	public @NotNull WorldTypeFX getDispatch(@NotNull WorldType worldType) {
		return this.dispatches.getOrDefault(worldType, this.fallback);
	}
}
