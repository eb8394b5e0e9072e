// Stand-in for the host game: how many ticks of burning each fuel item gives in a furnace.
package net.minecraft.core.crafting;

import java.util.HashMap;
import java.util.Map;

public class LookupFuelFurnace {
	public static final LookupFuelFurnace instance = new LookupFuelFurnace();

	protected final Map<Integer, Integer> fuelYields = new HashMap<>();

	/** Ticks of burning for the item id; 0 for anything that is not fuel. */
	public int getFuelYield(int itemId) {
		return this.fuelYields.getOrDefault(itemId, 0);
	}
}
