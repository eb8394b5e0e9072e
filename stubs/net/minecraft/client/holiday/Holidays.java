// Stand-in for the host game: yearly holidays checked against today's date.
package net.minecraft.client.holiday;

import java.time.Clock;
import java.time.LocalDate;
import java.time.MonthDay;

public enum Holidays {
	ANNIVERSARY_JONKADELIC(MonthDay.of(3, 12), MonthDay.of(3, 12), false),
	ANNIVERSARY_MAGGANDGEEZ(MonthDay.of(10, 20), MonthDay.of(10, 20), false),
	ANNIVERSARY_MINECRAFT(MonthDay.of(5, 17), MonthDay.of(5, 17), false),
	ANNIVERSARY_BTA(MonthDay.of(12, 3), MonthDay.of(12, 3), false),
	XMAS(MonthDay.of(12, 1), MonthDay.of(12, 31), true),
	NEW_YEAR(MonthDay.of(1, 1), MonthDay.of(1, 1), true),
	HALLOWEEN(MonthDay.of(10, 24), MonthDay.of(10, 31), true);

	private final MonthDay first;
	private final MonthDay last;
	private final boolean themed;

	Holidays(MonthDay first, MonthDay last, boolean themed) {
		this.first = first;
		this.last = last;
		this.themed = themed;
	}

	public boolean isActive() {
		MonthDay today = MonthDay.from(LocalDate.now(clock));
		return !today.isBefore(this.first) && !today.isAfter(this.last);
	}

	/**
	 * The first themed holiday (one that changes the menu look) active today, or null.
	 */
	public static Holidays getCurrentThemedHoliday() {
		for (Holidays holiday : values()) {
			if (holiday.themed && holiday.isActive()) {
				return holiday;
			}
		}
		return null;
	}

	/** The clock today's date is read from. */
	public static Clock clock = Clock.systemDefaultZone();
}
