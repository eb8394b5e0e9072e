// Stand-in for the host game: the achievements, each a stat counted once it is earned.
package net.minecraft.core.achievement;

import net.minecraft.core.achievement.stat.Stat;

public final class Achievements {
	public static final Stat OPEN_GUIDEBOOK = new Stat("achievement.openGuidebook");

	private Achievements() {
	}
}
