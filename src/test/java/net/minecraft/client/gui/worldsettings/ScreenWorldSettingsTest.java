/*
 * Drives the world-settings screen with simulated mouse clicks at computed positions and checks
 * what each click writes into a WorldConfiguration. All tests share one client, and each test
 * opens a fresh screen through open. The click helpers reach tabs, row switches, reset buttons and
 * popup list entries from fixed layout numbers. The page objects are static fields of
 * ScreenWorldSettings, so their components and any state they keep are shared by every screen
 * instance and every test.
 */
package net.minecraft.client.gui.worldsettings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenCreateWorld;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.core.data.gamerule.GameRuleBoolean;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.settings.WorldConfiguration;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

// Needs a GL window: the starting-biome row notices a changed world type group only while rendering.
class ScreenWorldSettingsTest {
	private static Minecraft mc;

	@BeforeAll
	static void openWindow() {
		// Reuses a client that is already running and otherwise creates one, so no test class
		// builds a second client.
		mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
	}

	private static ScreenWorldSettings open(WorldConfiguration config) {
		// The parent is a bare Screen; only the first test checks where Done leads, and it uses
		// its own parent.
		ScreenWorldSettings screen = new ScreenWorldSettings(new Screen(), config);
		mc.displayScreen(screen);
		return screen;
	}

	private static void clickTab(Screen screen, int tab) {
		// Tabs start 155 left of centre, sit 103 apart and are hit 50 in at height 30. So tabs 0,
		// 1 and 2 are clicked at centre - 105, centre - 2 and centre + 101.
		screen.mouseClicked(screen.width / 2 - 155 + tab * 103 + 50, 30, 0);
	}

	private static void clickControl(Screen screen, int row) {
		// Rows start at y 50, are 24 apart and are hit 10 below their top. The control column is
		// at centre - 35, so row 2 is clicked at (centre - 35, 108).
		screen.mouseClicked(screen.width / 2 - 155 + 120, 50 + row * 24 + 10, 0);
	}

	private static void clickReset(Screen screen, int row) {
		// Uses the same row spacing as clickControl, but clicks at centre + 135, where the row's
		// reset button is.
		screen.mouseClicked(screen.width / 2 - 155 + 290, 50 + row * 24 + 10, 0);
	}

	private static void clickEntry(PopupScreen popup, int index) {
		// Aims 5 right and 2 down from the top of the given entry in the popup's list, with one
		// ROW_HEIGHT per entry.
		popup.mouseClicked(popup.listX + 5, popup.listY + index * PopupScreen.ROW_HEIGHT + 2, 0);
	}

	@Test
	void opensOnGameRulesTabsSwitchAndDoneReturns() {
		ScreenCreateWorld create = new ScreenCreateWorld(null);
		mc.displayScreen(create);
		// This click, just below the middle of the create-world screen, must open the settings
		// screen. The assertions that follow check that it did and that it starts on the game
		// rules page.
		create.mouseClicked(create.width / 2, create.height / 2 + 10, 0);
		ScreenWorldSettings screen = assertInstanceOf(ScreenWorldSettings.class, mc.currentScreen);
		assertSame(ScreenWorldSettings.PAGE_GAME_RULES, screen.getCurrentPage());
		clickTab(screen, 1);
		assertSame(ScreenWorldSettings.PAGE_WORLD_SETTINGS, screen.getCurrentPage());
		screen.render(0, 0, 0.0F);
		clickTab(screen, 2);
		assertSame(ScreenWorldSettings.PAGE_MOB_SPAWNING, screen.getCurrentPage());
		screen.render(0, 0, 0.0F);
		// A click at bottom centre hits Done, which returns to the create-world screen that opened
		// the settings rather than to a new screen.
		screen.mouseClicked(screen.width / 2, screen.height - 20, 0);
		assertSame(create, mc.currentScreen);
	}

	@Test
	void gameRuleSwitchFlipsRule() {
		WorldConfiguration config = new WorldConfiguration();
		ScreenWorldSettings screen = open(config);
		// The game rules page holds one component per registered boolean game rule, so row 0 below
		// belongs to the first rule.
		assertEquals(Registries.GAME_RULES.stream().filter(rule -> rule instanceof GameRuleBoolean).count(), ScreenWorldSettings.PAGE_GAME_RULES.getComponents().size());
		// The cast holds only while the first registered rule is boolean. Two clicks on row 0 flip
		// the rule away from its default and back.
		GameRuleBoolean rule = (GameRuleBoolean) Registries.GAME_RULES.get(0);
		clickControl(screen, 0);
		assertEquals(!rule.defaultValue, config.getGameRuleCollection().getValue(rule));
		clickControl(screen, 0);
		assertEquals(rule.defaultValue, config.getGameRuleCollection().getValue(rule));
	}

	@Test
	void worldTypeCyclesAndStartingBiomeIsChosenThenClearedOnGroupChange() {
		WorldConfiguration config = new WorldConfiguration();
		ScreenWorldSettings screen = open(config);
		clickTab(screen, 1);
		// The page is drawn once on DEFAULT before any change of group.
		screen.render(0, 0, 0.0F);
		// The world type control cycles DEFAULT, RETRO, HELL and back to DEFAULT. After three
		// clicks the biome list below is therefore built from DEFAULT's overworld biomes.
		clickControl(screen, 0);
		assertSame(WorldTypeGroups.RETRO, config.getWorldTypeGroup());
		clickControl(screen, 0);
		assertSame(WorldTypeGroups.HELL, config.getWorldTypeGroup());
		clickControl(screen, 0);
		assertSame(WorldTypeGroups.DEFAULT, config.getWorldTypeGroup());

		Biome[] biomes = WorldTypeGroups.DEFAULT.get(Dimension.OVERWORLD).allBiomes();
		clickControl(screen, 1);
		PopupScreen popup = assertInstanceOf(PopupScreen.class, mc.currentScreen);
		// The list has one more entry than there are biomes because index 0 is None. Entry i
		// stands for biomes[i - 1], so entry 2 (Forest) picks biomes[1].
		assertEquals(biomes.length + 1, popup.entries.length);
		assertEquals("None", popup.entries[0]);
		assertEquals("Forest", popup.entries[2]);
		popup.render(0, 0, 0.0F);
		clickEntry(popup, 2);
		assertSame(biomes[1], config.getStartingBiome());
		// Picking an entry closes the popup and goes back to the settings screen.
		assertSame(screen, mc.currentScreen);

		// One click moves the group to RETRO. After the render the row has seen the change, and
		// the chosen DEFAULT biome is cleared.
		clickControl(screen, 0);
		screen.render(0, 0, 0.0F);
		assertNull(config.getStartingBiome());
	}

	@Test
	void startingBiomeOfAConfigurationInAnotherGroupOutlastsTheFirstRender() {
		// A first screen is drawn on the default group, then a second configuration, already in
		// RETRO with a RETRO biome, is opened. Its first render must not take the group left on
		// the shared page for a change and drop the biome.
		ScreenWorldSettings first = open(new WorldConfiguration());
		clickTab(first, 1);
		first.render(0, 0, 0.0F);
		WorldConfiguration config = new WorldConfiguration();
		config.setWorldTypeGroup(WorldTypeGroups.RETRO);
		Biome biome = WorldTypeGroups.RETRO.get(Dimension.OVERWORLD).allBiomes()[0];
		config.setStartingBiome(biome);
		ScreenWorldSettings screen = open(config);
		clickTab(screen, 1);
		screen.render(0, 0, 0.0F);
		assertSame(biome, config.getStartingBiome());
	}

	@Test
	void biomeListIndexZeroIsNoneAndIndexIIsBiomeIMinusOne() {
		WorldConfiguration config = new WorldConfiguration();
		Biome[] biomes = config.getWorldTypeGroup().get(Dimension.OVERWORLD).allBiomes();
		config.setStartingBiome(biomes[2]);
		ScreenWorldSettings screen = open(config);
		clickTab(screen, 1);
		clickControl(screen, 1);
		PopupScreen popup = assertInstanceOf(PopupScreen.class, mc.currentScreen);
		// With biomes[2] chosen, the popup opens with entry 3 selected, since entry i is biome i -
		// 1.
		assertEquals(3, popup.selected);
		// Escape closes the popup without a choice, so the biome stays as it was.
		popup.keyPressed('\0', Keyboard.KEY_ESCAPE, 0, 0);
		assertSame(biomes[2], config.getStartingBiome());

		clickControl(screen, 1);
		// The reopened popup is the current screen; entry 0, None, clears the starting biome.
		clickEntry((PopupScreen) mc.currentScreen, 0);
		assertNull(config.getStartingBiome());
	}

	@Test
	void spawningSwitchesAndPerMobRowsResetToDefault() {
		WorldConfiguration config = new WorldConfiguration();
		ScreenWorldSettings screen = open(config);
		clickTab(screen, 2);
		// Both switches are turned off, then hostile is turned back on. Passive stays off for the
		// reset check at the end.
		clickControl(screen, 0);
		clickControl(screen, 1);
		assertFalse(config.getSpawnerConfig().allowHostile);
		assertFalse(config.getSpawnerConfig().allowPassive);
		clickControl(screen, 0);
		assertTrue(config.getSpawnerConfig().allowHostile);

		List<EntityDispatcher.EntityDispatcherEntry<?>> entries = EntityDispatcher.getInstance().entries;
		EntityDispatcher.EntityDispatcherEntry<?> wolfEntry = entries.stream().filter(entry -> entry.entityClass == MobWolf.class).findFirst().orElseThrow();
		// Rows 0 and 1 are the hostile and passive switches; one row per mob follows.
		int wolfRow = 2 + entries.indexOf(wolfEntry);
		NamespaceID wolf = wolfEntry.namespaceID;
		// Components of the shared page are indexed by the same row numbers the clicks use.
		ButtonComponent wolfComponent = (ButtonComponent) ScreenWorldSettings.PAGE_MOB_SPAWNING.getComponents().get(wolfRow);
		// Toggling the wolf row forbids wolves and marks the row non-default; its reset button
		// undoes both.
		clickControl(screen, wolfRow);
		assertFalse(config.getSpawnerConfig().canMobSpawn(wolf));
		assertFalse(wolfComponent.isDefault());
		clickReset(screen, wolfRow);
		assertTrue(config.getSpawnerConfig().canMobSpawn(wolf));
		assertTrue(wolfComponent.isDefault());

		// Passive spawning is still off from the clicks above, so this row is not at its default
		// until it is reset.
		ButtonComponent passive = (ButtonComponent) ScreenWorldSettings.PAGE_MOB_SPAWNING.getComponents().get(1);
		assertFalse(passive.isDefault());
		clickReset(screen, 1);
		assertTrue(config.getSpawnerConfig().allowPassive);
		assertTrue(passive.isDefault());
	}
}
