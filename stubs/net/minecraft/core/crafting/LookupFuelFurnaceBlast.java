// Stand-in for the host game: the fuel table of the blast furnace, kept apart from the furnace's.
package net.minecraft.core.crafting;

public class LookupFuelFurnaceBlast extends LookupFuelFurnace {
	public static final LookupFuelFurnaceBlast instance = new LookupFuelFurnaceBlast();
}
