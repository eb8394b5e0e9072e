// Stand-in for the host game: the registered seasons.
package net.minecraft.core.world.season;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Seasons {
	private static final List<Season> allSeasons = new ArrayList<>();

	public static final Season OVERWORLD_SPRING = register(new Season("overworld.spring"));
	public static final Season OVERWORLD_SUMMER = register(new Season("overworld.summer"));
	public static final Season OVERWORLD_FALL = register(new Season("overworld.fall"));
	public static final Season OVERWORLD_WINTER = register(new Season("overworld.winter"));

	private static Season register(Season season) {
		allSeasons.add(season);
		return season;
	}

	public static List<Season> getAllSeasons() {
		return Collections.unmodifiableList(allSeasons);
	}
}
