// Stand-in for the host game: decides a world's season from its time.
package net.minecraft.core.world.season;

public abstract class SeasonManager {
	public abstract void update(long worldTime);

	public abstract Season getCurrentSeason();

	public abstract Season getPreviousSeason();

	public abstract Season getNextSeason();
}
