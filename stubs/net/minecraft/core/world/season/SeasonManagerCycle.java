// Stand-in for the host game: seasons following each other in a fixed, repeating cycle.
package net.minecraft.core.world.season;

public class SeasonManagerCycle extends SeasonManager {
	public static final int DAY_LENGTH_TICKS = 24000;
	private final Season[] seasons;
	private final int[] lengthTicks;
	private int currentIndex = 0;
	private int dayInSeason = 0;

	public SeasonManagerCycle(Season[] seasons, int[] lengthTicks) {
		if (seasons.length == 0 || seasons.length != lengthTicks.length) {
			throw new IllegalArgumentException("Need one length per season");
		}
		this.seasons = seasons;
		this.lengthTicks = lengthTicks;
	}

	@Override
	public void update(long worldTime) {
		long cycleLength = 0;
		for (int length : this.lengthTicks) cycleLength += length;
		long timeInCycle = Math.floorMod(worldTime, cycleLength);
		int index = 0;
		while (timeInCycle >= this.lengthTicks[index]) {
			timeInCycle -= this.lengthTicks[index];
			index++;
		}
		this.currentIndex = index;
		this.dayInSeason = (int) (timeInCycle / DAY_LENGTH_TICKS);
	}

	@Override
	public Season getCurrentSeason() {
		return this.seasons[this.currentIndex];
	}

	@Override
	public Season getPreviousSeason() {
		return this.seasons[Math.floorMod(this.currentIndex - 1, this.seasons.length)];
	}

	@Override
	public Season getNextSeason() {
		return this.seasons[(this.currentIndex + 1) % this.seasons.length];
	}

	public int getDayInSeason() {
		return this.dayInSeason;
	}

	public int getSeasonLengthTicks(Season season) {
		for (int i = 0; i < this.seasons.length; i++) {
			if (this.seasons[i] == season) return this.lengthTicks[i];
		}
		throw new IllegalArgumentException("Season " + season.id + " is not in this cycle");
	}
}
