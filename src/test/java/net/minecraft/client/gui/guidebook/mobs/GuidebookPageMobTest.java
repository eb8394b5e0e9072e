/*
 * Checks the wolf's guidebook page: the text it draws before and after the wolf is met, the
 * portrait turning toward the cursor, portrait clicks and drop tooltips. A subclass of the default
 * font renderer adds every drawn string to a static list. Each test installs it as both mc.font
 * and mc.fontRenderer and puts the saved renderers back afterwards. A world sound listener
 * collects sound names. The page's private example wolf and slot list are read by reflection.
 * Encounter counts live on the shared client, so setup cancels the current count and each test
 * starts with the wolf unmet.
 */
package net.minecraft.client.gui.guidebook.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.player.Session;
import net.minecraft.client.Start;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.guidebook.GuidebookSections;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.gui.guidebook.SlotGuidebook;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.render.font.Font;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.FontRendererDefault;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.settings.WorldConfiguration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

// Needs a GL window: the page draws the sample wolf in its portrait box.
class GuidebookPageMobTest {
	private static Minecraft mc;
	/**
	 * Static because the renderer, built once in a static method, writes to it; render() clears it
	 * before each frame, so it holds one frame's strings in draw order.
	 */
	private static final List<String> drawn = new ArrayList<>();
	private static FontRenderer recording;
	private FontRenderer savedFont, savedFontRenderer;
	private ScreenGuidebook screen;
	private GuidebookPageMob page;
	private MobWolf wolf;
	private int pageX, pageY;
	private final List<String> sounds = new ArrayList<>();

	@BeforeAll
	static void client() {
		mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
		recording = new FontRendererDefault() {
			@Override
			public void renderImpl(@NotNull Font font, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
				drawn.add(chars.toString());
				super.renderImpl(font, chars, x, y, z, shadow, baseConfig, xPosBuffer, yPosBuffer, configBuffer);
			}
		};
		// The renderer is initialised once and shared by every test.
		recording.init();
	}

	/** The guidebook opened from the game on the mob section, whose first page, the wolf's, is on the right. */
	@BeforeEach
	void openWolfPage() throws ReflectiveOperationException {
		savedFont = mc.font;
		savedFontRenderer = mc.fontRenderer;
		mc.font = mc.fontRenderer = recording;
		mc.session = new Session("Player");
		mc.currentWorld = new WorldClient();
		// Each sound played in the world adds its name, so a test can check both which sounds
		// played and how many.
		mc.currentWorld.soundListeners.add((player, category, x, y, z, sound, volume, pitch) -> sounds.add(sound));
		mc.playerController = new PlayerControllerSP(mc);
		mc.thePlayer = (PlayerLocal) mc.playerController.createPlayer(mc.currentWorld);
		mc.displayScreen(null);
		mc.keyPressedInGame(Keyboard.KEY_G);
		screen = (ScreenGuidebook) mc.currentScreen;
		// Turns to the spread that opens the mob section.
		ScreenGuidebook.getPageManager().setCurrentPage(ScreenGuidebook.getPageManager().getSectionIndex(GuidebookSections.MOBS), true);
		page = assertInstanceOf(GuidebookPageMob.class, ScreenGuidebook.getPageManager().getRightPage());
		// Read from a private field, so the test sees the same wolf the portrait draws and
		// rotates.
		wolf = (MobWolf) field("example");
		// Each test starts with the wolf not yet met.
		meetWolf(-mc.statsCounter.readStat(wolfEncounters()));
		// The right page starts at the screen centre and the book's top is 110 above it; portrait
		// and slot points are offsets from this corner.
		pageX = screen.width / 2;
		pageY = screen.height / 2 - 110;
	}

	@AfterEach
	void restore() {
		mc.displayScreen(null);
		mc.font = savedFont;
		mc.fontRenderer = savedFontRenderer;
	}

	/**
	 * Reads a private field of the current page by name.
	 */
	private Object field(String name) throws ReflectiveOperationException {
		Field f = GuidebookPageMob.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(page);
	}

	private void render(int mx, int my) {
		drawn.clear();
		screen.render(mx, my, 0.0F);
	}

	private static Stat wolfEncounters() {
		// The wolf's encounter stat is keyed by its namespace ID from the entity dispatcher.
		return StatList.mobEncounterStats.get(EntityDispatcher.getInstance().entryForClass(MobWolf.class).namespaceID);
	}

	private static void meetWolf(int times) {
		// A negative amount lowers the count; setup passes minus the current count, so 3 plus -3
		// gives 0.
		mc.statsCounter.increaseStat(wolfEncounters(), times);
	}

	@Test
	void anUnmetMobShowsAMaskedNameAndNoStatsAndIgnoresThePortrait() {
		render(0, 0);
		// Before the wolf is met, its name shows as "????" with no stats and no drops heading.
		assertTrue(drawn.contains("????"));
		assertFalse(drawn.contains("Wolf"));
		assertFalse(drawn.contains("Drops"));
		// A click on the portrait does nothing here: the variant stays 0 and no sound plays.
		screen.mouseClicked(pageX + 30, pageY + 40, 0);
		assertEquals(0, wolf.skinVariant);
		assertTrue(sounds.isEmpty());
	}

	@Test
	void aMetMobShowsItsFactsAndDropsAndFacesTheCursor() throws ReflectiveOperationException {
		meetWolf(1);
		// The cursor is placed left of the portrait so the facing check below has a known side.
		render(pageX - 100, pageY + 40);
		assertTrue(drawn.contains("Wolf"));
		assertTrue(drawn.contains("Health"));
		assertTrue(drawn.contains("Score: 50"));
		assertTrue(drawn.contains("Drops"));
		// The description is wrapped into lines of at most 142 pixels that keep every word.
		String desc = I18n.getInstance().translateKey("guidebook.section.mob.wolf.desc");
		// Because strings are recorded in draw order, the description's lines sit between the
		// score line and the "Drops" heading.
		List<String> lines = drawn.subList(drawn.indexOf("Score: 50") + 1, drawn.indexOf("Drops"));
		assertTrue(lines.size() > 1);
		assertEquals(desc, String.join("", lines).trim());
		// Each line is trimmed before it is measured, so a trailing space does not count against
		// the 142-pixel limit.
		lines.forEach(line -> assertTrue(recording.stringWidth(line.trim()) <= 142, line));
		// Bones count as known once picked up: then the drop's amount range shows.
		assertFalse(drawn.contains("0-2"));
		// Picking up a bone once makes the bone drop known.
		mc.statsCounter.increaseStat(StatList.pickUpStat(Items.BONE.id), 1);
		render(pageX - 100, pageY + 40);
		assertTrue(drawn.contains("0-2"));

		// With the cursor left of the portrait the wolf turns left, head twice as far as body; to the right it turns back.
		assertTrue(wolf.yRot > 0.0F);
		// The head turn equals twice the body turn, within 1e-4.
		assertEquals(wolf.yBodyRot * 2.0F, wolf.yRot, 1e-4F);
		render(pageX + 150, pageY + 40);
		assertTrue(wolf.yRot < 0.0F);
	}

	@Test
	void hittingTheWolfInAStartedWorldMeetsIt() {
		// A started world is searched for a loaded wolf, and orElseThrow fails the test if there
		// is none; hitting it through the controller counts as an encounter.
		mc.startWorld(new WorldConfiguration());
		mc.playerController.attack(mc.thePlayer, mc.currentWorld.loadedEntityList.stream().filter(MobWolf.class::isInstance).findFirst().orElseThrow());
		// Opens the same book screen again, which starting the world closed.
		mc.displayScreen(screen);
		render(0, 0);
		assertTrue(drawn.contains("Wolf"));
		assertTrue(drawn.contains("Health"));
		assertTrue(drawn.contains("Drops"));
	}

	@Test
	void dropSlotsShowTooltipsAndThePortraitCyclesTheVariantWithItsSound() throws ReflectiveOperationException {
		meetWolf(1);
		render(0, 0);
		// The first drop slot is the bone, as the tooltip check shows.
		@SuppressWarnings("unchecked")
		SlotGuidebook bone = ((List<SlotGuidebook>) field("slots")).get(0);
		// +8 aims at the slot's middle; +40 moves off it, and the tooltip goes away.
		render(pageX + bone.x + 8, pageY + bone.y + 8);
		assertTrue(drawn.contains("Bone"));
		render(pageX + bone.x + 40, pageY + bone.y + 8);
		assertFalse(drawn.contains("Bone"));

		// A portrait click moves the variant from 0 to 1 and plays the wolf's bark once; two more
		// clicks bring it back to 0.
		screen.mouseClicked(pageX + 30, pageY + 40, 0);
		assertEquals(1, wolf.skinVariant);
		assertEquals(List.of("mob.wolf.bark"), sounds);
		screen.mouseClicked(pageX + 30, pageY + 40, 0);
		screen.mouseClicked(pageX + 30, pageY + 40, 0);
		assertEquals(0, wolf.skinVariant);
	}
}
