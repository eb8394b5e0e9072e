/*
 * Tests WorldConfiguration's world name, seed and folder name. A blank name falls back to the
 * new-world label. Seed text becomes a number. The folder name is sanitised and numbered past
 * names the lookup reports as taken.
 */
package net.minecraft.core.world.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import net.minecraft.core.world.save.LevelData;

import org.junit.jupiter.api.Test;

class WorldConfigurationTest {
	@Test
	void blankNameGivesTranslatedNewWorldLabel() {
		WorldConfiguration config = new WorldConfiguration();
		assertEquals("New World", config.getFinalWorldName());
		config.setWorldName("Home");
		assertEquals("Home", config.getFinalWorldName());
	}

	@Test
	void seedTextBecomesNumber() {
		WorldConfiguration config = new WorldConfiguration();
		// The config's own numeric seed is used while no seed text is set.
		long own = config.getNumericSeed();
		assertEquals(own, config.getFinalNumericSeed());
		config.setStringSeed("0");
		// The text "0" also falls back to the config's own seed rather than giving zero.
		assertEquals(own, config.getFinalNumericSeed());
		config.setStringSeed("-12345");
		assertEquals(-12345L, config.getFinalNumericSeed());
		config.setStringSeed("abc");
		// Text that is not a number is turned into a seed by String.hashCode.
		assertEquals("abc".hashCode(), config.getFinalNumericSeed());
	}

	@Test
	void folderNameIsSanitisedAndNumberedPastTakenNames() {
		WorldConfiguration config = new WorldConfiguration();
		Set<String> taken = Set.of("a_b_c", "a_b_c (1)", "New World");
		config.setWorldName(" a/b:c ");
		// The name is trimmed and '/' and ':' become '_'. Then " (n)" is counted up from 1 while
		// the lookup returns LevelData, which here means the name is taken. So "a_b_c" and "a_b_c
		// (1)" are taken and the result is "a_b_c (2)".
		assertEquals("a_b_c (2)", config.getFolderName(name -> taken.contains(name) ? new LevelData(name) : null));
		config.setWorldName("   ");
		// A name of only spaces falls back to "New World", which is taken, so it gets " (1)".
		assertEquals("New World (1)", config.getFolderName(name -> taken.contains(name) ? new LevelData(name) : null));
	}
}
