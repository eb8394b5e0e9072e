/*
 * Tests the main menu on a shared client: splash choice, button targets, the quit and multiplayer
 * rules, a typed key sequence that swaps the HUD, logo and version clicks, and the title tick.
 * Holidays.clock is pinned to fixed days so the splash is reproducible. restore puts back the
 * system clock and the pack, quit, alpha menu and screen state a test may change. The helpers find
 * buttons by id, click one pixel inside them, read private fields by reflection and send bare key
 * codes.
 */
package net.minecraft.client.gui;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.player.Session;
import net.minecraft.client.Start;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.HudIngameDoom;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.gui.server.ScreenSelectServer;
import net.minecraft.client.holiday.Holidays;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.util.helper.UrlHelper;
import net.minecraft.core.lang.I18n;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.opengl.GL41.*;

class ScreenMainMenuTest {
	/**
	 * Typing these key codes in order swaps the HUD class; typing them again swaps it back.
	 */
	private static final int[] CHAIN = {Keyboard.KEY_I, Keyboard.KEY_D, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_I, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_O, Keyboard.KEY_P, Keyboard.KEY_D, Keyboard.KEY_RETURN};
	private static Minecraft mc;

	@BeforeAll
	static void client() {
		mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
	}

	@BeforeEach
	void offlineOnAPlainDay() {
		// A day with no holiday, so the splash comes from the file.
		today(6, 15);
		mc.session = new Session("Player");
		// Set each time, since the quit test turns it off.
		mc.running = true;
	}

	@AfterEach
	void restore() {
		Holidays.clock = Clock.systemDefaultZone();
		mc.texturePackList.selectedPacks.clear();
		mc.hideQuitButton = false;
		GameSettings.ALPHA_MENU.value = false;
		mc.displayScreen(null);
	}

	private static void today(int month, int day) {
		// Midnight in UTC on the given day, with the clock fixed there.
		Holidays.clock = Clock.fixed(LocalDate.of(2026, month, day).atStartOfDay(ZoneOffset.UTC).toInstant(), ZoneOffset.UTC);
	}

	private static ScreenMainMenu open() {
		ScreenMainMenu menu = new ScreenMainMenu();
		mc.displayScreen(menu);
		return menu;
	}

	private static ButtonElement button(ScreenMainMenu menu, int id) {
		// Null when no button has the id, which the hidden quit button test relies on.
		return menu.buttons.stream().filter(b -> b.id == id).findFirst().orElse(null);
	}

	private static void click(ScreenMainMenu menu, int id) {
		ButtonElement b = button(menu, id);
		menu.mouseClicked(b.xPosition + 1, b.yPosition + 1, 0);
	}

	private static Object field(ScreenMainMenu menu, String name) throws ReflectiveOperationException {
		Field field = ScreenMainMenu.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(menu);
	}

	private static void type(ScreenMainMenu menu, int... keys) {
		// A '\0' character leaves only the key code to act on.
		for (int key : keys) menu.keyPressed('\0', key, 0, 0);
	}

	@Test
	void splashIsATrimmedNonBlankLineAndStaysDefaultWhenAllAreBlank(@TempDir Path pack) throws Exception {
		Path splashes = pack.resolve("assets/minecraft/textures/gui/title/splashes.txt");
		Files.createDirectories(splashes.getParent());
		mc.texturePackList.selectedPacks.add(new TexturePack("test", pack.toFile()));
		// Blank lines are skipped and the one remaining line is trimmed.
		Files.writeString(splashes, "\n   \n  Only line  \n\n");
		assertEquals("Only line", field(open(), "splashText"));
		Files.writeString(splashes, "\n  \n");
		// With only blank lines, the default "missingno" stays.
		assertEquals("missingno", field(open(), "splashText"));
	}

	@Test
	void holidaySplashReplacesTheFileSplashInPriorityOrder() throws Exception {
		// A relative path, so the test must run with the project root as working directory.
		List<String> shipped = Files.readAllLines(Path.of("src/main/resources/assets/minecraft/textures/gui/title/splashes.txt"));
		assertTrue(shipped.contains((String) field(open(), "splashText")));
		Map<int[], String> days = Map.of(
				new int[]{12, 3}, "bta_birthday", // also in the Christmas weeks
				new int[]{12, 25}, "xmas",
				new int[]{10, 20}, "developer_two_birthday",
				new int[]{10, 31}, "halloween",
				new int[]{1, 1}, "new_year");
		// Map.of iterates in no fixed order, but each entry sets the clock before opening a fresh
		// menu, so the order does not matter.
		for (Map.Entry<int[], String> day : days.entrySet()) {
			today(day.getKey()[0], day.getKey()[1]);
			assertEquals(I18n.getInstance().translateKey("gui.main_menu.label.splash." + day.getValue()), field(open(), "splashText"));
		}
	}

	@Test
	void buttonsOpenTheirScreensAndPages() {
		click(open(), 1);
		assertInstanceOf(ScreenSelectWorld.class, mc.currentScreen);
		click(open(), 5);
		assertInstanceOf(ScreenCredits.class, mc.currentScreen);
		// Maps each button id to the options page it must open.
		Map<Integer, OptionsPages> pages = Map.of(0, OptionsPages.GENERAL, 3, OptionsPages.ASSET_PACKS, 9, OptionsPages.LANGUAGE, 10, OptionsPages.DEBUG);
		for (Map.Entry<Integer, OptionsPages> page : pages.entrySet()) {
			click(open(), page.getKey());
			assertEquals(page.getValue(), assertInstanceOf(ScreenOptions.class, mc.currentScreen).page, "button " + page.getKey());
		}
	}

	@Test
	void escapeFromAMenuScreenReturnsToTheMainMenuWhileNoWorldIsOpen() {
		mc.currentWorld = null;
		// Ids whose screens must return to the menu on Escape while no world is open.
		for (int id : new int[]{0, 1, 2, 3, 5, 9}) {
			click(open(), id);
			mc.currentScreen.keyPressed('\0', Keyboard.KEY_ESCAPE, 0, 0);
			assertInstanceOf(ScreenMainMenu.class, mc.currentScreen, "button " + id);
		}
	}

	@Test
	void multiplayerNeedsASessionAndThenOpensTheServerList() {
		mc.session = null;
		ScreenMainMenu menu = open();
		assertFalse(button(menu, 2).enabled);
		click(menu, 2);
		// Clicking the disabled button leaves the menu as the current screen.
		assertSame(menu, mc.currentScreen);
		mc.session = new Session("Player");
		click(open(), 2);
		// This JDK allows AES keys over 128 bits, so the JCE warning is skipped.
		assertInstanceOf(ScreenSelectServer.class, mc.currentScreen);
	}

	@Test
	void linksGoToUrlHelper() {
		Set<String> urls = new HashSet<>();
		for (int id : new int[]{6, 7, 8, 11}) {
			// Cleared before each click so a URL left by an earlier button cannot pass.
			UrlHelper.lastUrl = null;
			click(open(), id);
			assertTrue(UrlHelper.lastUrl.startsWith("https://"), "button " + id);
			urls.add(UrlHelper.lastUrl);
		}
		// Four distinct URLs, so no two buttons share a link.
		assertEquals(4, urls.size());
	}

	@Test
	void quitShutsTheClientDownUnlessHidden() {
		click(open(), 4);
		assertFalse(mc.running);
		mc.hideQuitButton = true;
		// With the quit button hidden, the menu does not create id 4.
		assertNull(button(open(), 4));
	}

	@Test
	void keyChainSwapsTheHudBothWays() {
		ScreenMainMenu menu = open();
		mc.hudIngame = new HudIngame(mc);
		// Cleared so the check can require exactly one sound, the one the swap plays.
		mc.sndManager.playedSounds.clear();
		type(menu, CHAIN);
		assertInstanceOf(HudIngameDoom.class, mc.hudIngame);
		assertEquals(List.of("mob.pig"), mc.sndManager.playedSounds);
		type(menu, CHAIN);
		assertInstanceOf(HudIngame.class, mc.hudIngame);
		assertFalse(mc.hudIngame instanceof HudIngameDoom);
	}

	@Test
	void wrongKeyRestartsTheChainButNoKeyDoesNot() {
		ScreenMainMenu menu = open();
		mc.hudIngame = new HudIngame(mc);
		// A wrong third key restarts the sequence, so typing the rest from index 2 does not
		// complete it.
		type(menu, Keyboard.KEY_I, Keyboard.KEY_D, Keyboard.KEY_O);
		for (int i = 2; i < CHAIN.length; i++) type(menu, CHAIN[i]);
		assertFalse(mc.hudIngame instanceof HudIngameDoom);
		// Key code -1 leaves the progress as it was, and the same rest then completes the
		// sequence.
		type(menu, Keyboard.KEY_I, Keyboard.KEY_D, -1);
		for (int i = 2; i < CHAIN.length; i++) type(menu, CHAIN[i]);
		assertInstanceOf(HudIngameDoom.class, mc.hudIngame);
	}

	@Test
	void logoClickTogglesRetroLogoAndVersionClickTogglesBuildTime() throws Exception {
		ScreenMainMenu menu = open();
		menu.mouseClicked(menu.width / 2, 50, 0);
		assertTrue(GameSettings.ALPHA_MENU.value);
		// A full frame is rendered with each logo style to check that neither raises a GL error.
		mc.worldRenderer.updateCameraAndRender(0.5F);
		assertEquals(GL_NO_ERROR, glGetError());
		menu.mouseClicked(menu.width / 2, 50, 0);
		assertFalse(GameSettings.ALPHA_MENU.value);
		mc.worldRenderer.updateCameraAndRender(0.5F);
		assertEquals(GL_NO_ERROR, glGetError());

		// The click near the top left corner toggles showBuildTime each time.
		menu.mouseClicked(10, 5, 0);
		assertEquals(true, field(menu, "showBuildTime"));
		menu.mouseClicked(10, 5, 0);
		assertEquals(false, field(menu, "showBuildTime"));
	}

	@Test
	void tickMovesSnowflakesAndPlaysTitleMusicWhenSet() throws Exception {
		ScreenMainMenu menu = open();
		ScreenMainMenu.Snowflake flake = ((ScreenMainMenu.Snowflake[]) field(menu, "snowflakes"))[0];
		double y = flake.flakeY;
		GameSettings.PLAY_TITLE_SCREEN_MUSIC.value = false;
		mc.sndManager.titleMusicPlaying = false;
		// The flake moves on every tick, but title music only starts once PLAY_TITLE_SCREEN_MUSIC
		// is on.
		menu.tick();
		assertNotEquals(y, flake.flakeY);
		assertFalse(mc.sndManager.titleMusicPlaying);
		GameSettings.PLAY_TITLE_SCREEN_MUSIC.value = true;
		menu.tick();
		assertTrue(mc.sndManager.titleMusicPlaying);
	}

	@Test
	void snowflakesWrapToTheirStartAndLogoBlocksLandAndStay() {
		ScreenMainMenu.Snowflake flake = new ScreenMainMenu.Snowflake(10, 99, 4, 100);
		flake.updateEffects();
		// One update wraps the flake back to y 0 at its starting x of 10.
		assertEquals(0.0, flake.flakeY);
		assertEquals(10.0, flake.flakeX);
		ScreenMainMenu.LogoBlock block = new ScreenMainMenu.LogoBlock(3, 2);
		double start = block.height;
		block.updateLogoEffects();
		assertTrue(block.height < start);
		// After enough updates the block has landed: height and dropSpeed stay at 0.
		for (int i = 0; i < 200; i++) block.updateLogoEffects();
		assertEquals(0.0, block.height);
		assertEquals(0.0, block.dropSpeed);
	}
}
