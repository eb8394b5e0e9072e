/*
 * Opens the guidebook from a fresh world with the guidebook key, then checks how keys, tab and
 * corner clicks, the search field and the drawn pixels control it. The page manager is static and
 * shared, so setup first moves it back to page 0. The book's edges come from the screen centre,
 * 158 pixels to each side and 110 up and down, and the tests aim clicks from those edges. Each
 * test closes the screen when it ends.
 */
package net.minecraft.client.gui.guidebook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.player.Session;
import net.minecraft.client.gui.container.ScreenInventory;
import net.minecraft.client.gui.guidebook.search.GuidebookPageSearch;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.achievement.Achievements;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import static org.lwjgl.opengl.GL41.*;

// Needs a GL window: the guidebook draws its tabs and pages.
class ScreenGuidebookTest {
	private static Minecraft mc;
	private ScreenGuidebook screen;
	private GuidebookPageManager pages;
	private int left, right, top, bottom;

	@BeforeAll
	static void client() {
		// The client is created once and reused across tests and test classes.
		mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
	}

	/** In a world with no screen open, the guidebook key opens the book at its first spread. */
	@BeforeEach
	void open() {
		mc.session = new Session("Player");
		mc.currentWorld = new WorldClient();
		mc.playerController = new PlayerControllerSP(mc);
		mc.thePlayer = (PlayerLocal) mc.playerController.createPlayer(mc.currentWorld);
		// No screen may be open, or the key would go to that screen instead of opening the book.
		mc.displayScreen(null);
		ScreenGuidebook.getPageManager().setCurrentPage(0, true);
		mc.keyPressedInGame(Keyboard.KEY_G);
		screen = assertInstanceOf(ScreenGuidebook.class, mc.currentScreen);
		pages = ScreenGuidebook.getPageManager();
		// Edges of the open book; tabs hang outside the left and right edges.
		left = screen.width / 2 - 158;
		right = screen.width / 2 + 158;
		top = screen.height / 2 - 110;
		bottom = screen.height / 2 + 110;
		screen.render(0, 0, 0.0F);
	}

	@AfterEach
	void close() {
		mc.displayScreen(null);
	}

	@Test
	void openingEarnsTheAchievementAndRepeatsKeysUntilClosed() {
		// Stats stay on the shared client, so the count is only known to be at least 1, and later
		// openings are measured from it.
		int earned = mc.statsCounter.readStat(Achievements.OPEN_GUIDEBOOK);
		assertTrue(earned >= 1);
		// Key repeat is on while the book is open and goes off again when it closes.
		assertTrue(Keyboard.areRepeatEventsEnabled());
		screen.keyPressed('\0', Keyboard.KEY_ESCAPE, 0, 0);
		assertNull(mc.currentScreen);
		assertFalse(Keyboard.areRepeatEventsEnabled());

		// The guidebook key closes it too, and each opening counts again.
		mc.keyPressedInGame(Keyboard.KEY_G);
		// Each opening adds one to the achievement's count.
		assertEquals(earned + 1, mc.statsCounter.readStat(Achievements.OPEN_GUIDEBOOK));
		mc.currentScreen.keyPressed('g', Keyboard.KEY_G, 0, 0);
		assertNull(mc.currentScreen);
	}

	@Test
	void tabsOnBothSidesOpenTheirSections() {
		// Tabs are 26 pixels apart, starting 7 below the top edge, and +12 aims inside one; the
		// sixth tab is index 5, 20 pixels out from the left edge.
		pages.setCurrentPage(6, true);
		// Left column: the sixth tab is the mob section, whose first page is the right page of its spread.
		screen.mouseClicked(left - 20, top + 5 * 26 + 7 + 12, 0);
		assertSame(GuidebookSections.MOBS, pages.getRightPage().getSection());
		// Right column: its first tab is the ninth section.
		screen.mouseClicked(right + 20, top + 7 + 12, 0);
		// The right column repeats the spacing 20 pixels past the right edge, so its first tab is
		// at top + 7 + 12.
		assertSame(GuidebookSections.getSectionList().get(8), pages.getLeftPage().getSection());
	}

	@Test
	void idleTabIconsShowOnTheTabsOuterPart() {
		// Draws into the window's default framebuffer over black, so the pixel read next can only
		// be bright if the tab's icon drew there.
		glBindFramebuffer(GL_FRAMEBUFFER, 0);
		glViewport(0, 0, mc.gameWindow.getWidthPixels(), mc.gameWindow.getHeightPixels());
		glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		mc.worldRenderer.setupScaledResolution();
		screen.render(0, 0, 0.0F);
		// The idle mob tab slides 16 under the book; its icon sits 4 in from the slid tab's edge.
		int s = mc.resolution.getScale();
		float[] p = new float[4];
		// GL rows count from the bottom, so the GUI y is scaled and flipped to height - 1 - y *
		// scale.
		glReadPixels((left - 12) * s, mc.gameWindow.getHeightPixels() - 1 - (top + 5 * 26 + 7 + 12) * s, 1, 1, GL_RGBA, GL_FLOAT, p);
		assertTrue(p[0] > 0.5F && p[1] > 0.5F && p[2] > 0.5F, p[0] + " " + p[1] + " " + p[2]);
	}

	@Test
	void arrowKeysAndCornerButtonsTurnSpreadsAndStopAtTheEnds() {
		// Left-page indices step by 2 per spread; the left arrow at the first spread stays at 0.
		screen.keyPressed('\0', Keyboard.KEY_LEFT, 0, 0);
		assertEquals(0, pages.getPageIndex(pages.getLeftPage()));
		screen.keyPressed('\0', Keyboard.KEY_RIGHT, 0, 0);
		assertEquals(2, pages.getPageIndex(pages.getLeftPage()));
		// The top-right and bottom-right corners both turn forward, so 2 becomes 6, and the arrow
		// then reaches 8, the last spread.
		screen.mouseClicked(right - 12, top + 12, 0);
		screen.mouseClicked(right - 12, bottom - 12, 0);
		screen.keyPressed('\0', Keyboard.KEY_RIGHT, 0, 0);
		assertEquals(8, pages.getPageIndex(pages.getLeftPage()));
		assertFalse(pages.hasNextPage());
		// At the last spread neither the corner nor the arrow goes further.
		screen.mouseClicked(right - 12, top + 12, 0);
		screen.keyPressed('\0', Keyboard.KEY_RIGHT, 0, 0);
		assertEquals(8, pages.getPageIndex(pages.getLeftPage()));
		// The bottom-left corner turns back one spread, from 8 to 6.
		screen.mouseClicked(left + 12, bottom - 12, 0);
		assertEquals(6, pages.getPageIndex(pages.getLeftPage()));
	}

	@Test
	void fromTheInventoryTheGuidebookKeyOpensTheBookAndEscapeGoesBack() {
		screen.keyPressed('\0', Keyboard.KEY_ESCAPE, 0, 0);
		mc.keyPressedInGame(Keyboard.KEY_E);
		ScreenInventory inventory = assertInstanceOf(ScreenInventory.class, mc.currentScreen);
		// Pressed in the inventory, the guidebook key opens the book with the inventory as its
		// parent.
		inventory.keyPressed('g', Keyboard.KEY_G, 0, 0);
		ScreenGuidebook book = assertInstanceOf(ScreenGuidebook.class, mc.currentScreen);
		assertSame(inventory, book.getParentScreen());
		book.keyPressed('\0', Keyboard.KEY_ESCAPE, 0, 0);
		assertSame(inventory, mc.currentScreen);
		// Returning to the inventory keeps its own menu as the player's container menu.
		assertSame(inventory.inventorySlots, mc.thePlayer.containerMenu);
	}

	@Test
	void typingInTheClickedSearchFieldSetsTheQueryAndKeepsTheBookOpen() {
		// This click lands in the search field and gives it focus, so typed keys go to the field.
		screen.mouseClicked(left + 20, top + 15, 0);
		// Each character is sent with the key code of its upper-case letter; the 'g' is typed into
		// the field rather than closing the book.
		for (char c : "wolfg".toCharArray()) screen.keyPressed(c, Keyboard.toLwjgl(Character.toUpperCase(c)), 0, 0);
		screen.keyPressed('\0', Keyboard.KEY_BACK, 0, 0);
		assertSame(screen, mc.currentScreen);
		assertEquals("wolf", GuidebookPageSearch.searchField.getText());
		assertEquals("wolf", GuidebookPageManager.searchQuery.text);
		// Four more backspaces empty "wolf", and an empty field leaves no query.
		for (int i = 0; i < 4; i++) screen.keyPressed('\0', Keyboard.KEY_BACK, 0, 0);
		assertNull(GuidebookPageManager.searchQuery);
		// Off the field, the guidebook key closes the book again.
		screen.mouseClicked(left + 20, top + 100, 0);
		screen.keyPressed('g', Keyboard.KEY_G, 0, 0);
		assertNull(mc.currentScreen);
	}
}
