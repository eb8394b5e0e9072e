/*
 * Drives an inventory screen on a live client window with mouse, key and render calls, then checks
 * the player inventory, the held stack and the dropped items. Before each test a new world,
 * controller, player and ScreenInventory are built, and the screen is shown. Slot ids become
 * screen points by centring the panel and moving 8 pixels into the slot. A click is a press and
 * release at one point. A drag needs render calls between the press and the release so the screen
 * sees each slot the mouse crosses. The client and the guidebook search state are static and
 * outlive each test, so the last test resets the search.
 */
package net.minecraft.client.gui.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.core.player.Session;
import net.minecraft.client.Start;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.guidebook.GuidebookPageManager;
import net.minecraft.client.gui.guidebook.GuidebookSections;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.gui.guidebook.search.GuidebookPageSearch;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.slot.Slot;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.input.Keyboard;

// Needs a GL window: a drag picks up the slots the mouse crosses while the screen renders.
class ScreenContainerAbstractTest {
	/**
	 * Shared by every test and created once; per-test state is rebuilt around it.
	 */
	private static Minecraft mc;
	private PlayerLocal player;
	private ContainerInventory inv;
	private ScreenInventory screen;

	@BeforeAll
	static void client() {
		Minecraft current = Minecraft.getMinecraft();
		// A running client is reused only if it has a real window, since a handle of 0 means no GL
		// window; otherwise a new client is started.
		mc = current != null && current.gameWindow.handle != 0L ? current : Start.createClient(false);
	}

	/**
	 * Every test gets a fresh world, controller and player, so stacks placed by one test never
	 * reach the next.
	 */
	@BeforeEach
	void openInventory() {
		mc.session = new Session("Player");
		mc.currentWorld = new WorldClient();
		mc.playerController = new PlayerControllerSP(mc);
		player = (PlayerLocal) mc.playerController.createPlayer(mc.currentWorld);
		mc.thePlayer = player;
		inv = player.inventory;
		screen = new ScreenInventory(player);
		// The screen's menu becomes the player's container menu, so clicks reach the player
		// inventory through the controller.
		mc.displayScreen(screen);
	}

	private int x(int id) {
		// The panel's left edge is (width - xSize) / 2, and adding 8 lands inside the slot's hit
		// box, which reaches from x - 1 to x + 16; for example, width 427 and xSize 176 give 125,
		// and a slot at x 8 gives 141.
		return (screen.width - screen.xSize) / 2 + slot(id).x + 8;
	}

	private int y(int id) {
		return (screen.height - screen.ySize) / 2 + slot(id).y + 8;
	}

	private Slot slot(int id) {
		return screen.inventorySlots.getSlot(id);
	}

	/**
	 * Press and release at one point with no render in between, so no slots are crossed and it
	 * acts as a single click.
	 */
	private void click(int mx, int my, int button) {
		screen.mouseClicked(mx, my, button);
		screen.mouseReleased(mx, my, button);
	}

	private static void shift(boolean down) {
		// Setting the callback to null returns the client's own key callback, which is put back at
		// once and then called directly, so shift is pressed or released as a real key event would
		// do it.
		GLFWKeyCallback keys = GLFW.glfwSetKeyCallback(mc.gameWindow.handle, null);
		GLFW.glfwSetKeyCallback(mc.gameWindow.handle, keys);
		keys.invoke(mc.gameWindow.handle, GLFW.GLFW_KEY_LEFT_SHIFT, 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
	}

	@Test
	void slotUnderTheMouseCoversOnePixelAroundTheIcon() {
		int left = (screen.width - screen.xSize) / 2;
		int top = (screen.height - screen.ySize) / 2;
		Slot first = slot(9);
		int my = top + first.y;
		// Pixels x - 1 through x + 16 count as over the slot, and x - 2 and x + 17 do not, giving
		// an 18-pixel square.
		assertTrue(screen.getIsMouseOverSlot(first, left + first.x - 1, my));
		assertFalse(screen.getIsMouseOverSlot(first, left + first.x - 2, my));
		assertTrue(screen.getIsMouseOverSlot(first, left + first.x + 16, top + first.y + 16));
		assertFalse(screen.getIsMouseOverSlot(first, left + first.x + 17, my));
		// The next slot starts 18 pixels on, so its hit box meets the first one without overlap.
		assertSame(slot(10), screen.getSlotAtPosition(left + first.x + 17, my));
		// This point sits inside the panel but off every slot; later tests reuse it.
		assertNull(screen.getSlotAtPosition(left + 100, top + 30));
	}

	@Test
	void leftRightAndShiftClicksMoveStacksThroughTheController() {
		// The screen works on the player's container menu, so the checks below read the result
		// straight from the inventory.
		assertSame(screen.inventorySlots, player.containerMenu);
		inv.mainInventory[9] = new ItemStack(Items.PAPER, 10);
		// Hovering a filled slot with an empty hand draws its highlight and tooltip.
		screen.render(x(9), y(9), 0.0F);

		click(x(9), y(9), 0);
		assertEquals(10, inv.getHeldItemStack().stackSize);
		assertNull(inv.mainInventory[9]);

		// A right click on an empty slot puts one item down: 10 held becomes 9 held and 1 placed.
		click(x(10), y(10), 1);
		assertEquals(1, inv.mainInventory[10].stackSize);
		assertEquals(9, inv.getHeldItemStack().stackSize);

		click(x(11), y(11), 0);
		assertEquals(9, inv.mainInventory[11].stackSize);
		assertNull(inv.getHeldItemStack());

		// A right click on a slot with an empty hand takes half, rounded up: of 9, 5 go to the
		// hand and 4 stay.
		click(x(11), y(11), 1);
		assertEquals(5, inv.getHeldItemStack().stackSize);
		assertEquals(4, inv.mainInventory[11].stackSize);

		// A different item in hand swaps with the slot.
		inv.mainInventory[12] = new ItemStack(Items.EGG_CHICKEN, 3);
		click(x(12), y(12), 0);
		assertEquals(Items.EGG_CHICKEN.id, inv.getHeldItemStack().itemID);
		assertEquals(Items.PAPER.id, inv.mainInventory[12].itemID);
		// The eggs are put down in slot 13, so the hand is empty before the shift-click.
		click(x(13), y(13), 0);

		// Shift-click sends a main-row stack to the hotbar, merging with paper already there.
		inv.mainInventory[0] = new ItemStack(Items.PAPER, 60);
		shift(true);
		// The finally block releases shift even if the click throws, so the shared window does not
		// keep shift held for later tests.
		try {
			click(x(11), y(11), 0);
		} finally {
			shift(false);
		}
		// Slot 11 still held 4 paper, so 60 + 4 fills the hotbar stack to 64.
		assertEquals(64, inv.mainInventory[0].stackSize);
		assertNull(inv.mainInventory[11]);
	}

	@Test
	void draggingSpreadsTheHeldStackOverTheSlotsCrossed() {
		inv.setHeldItemStack(new ItemStack(Items.PAPER, 10));
		// The press alone places nothing; each render with the mouse over a slot adds that slot to
		// the drag until the release.
		screen.mouseClicked(x(9), y(9), 0);
		for (int id = 9; id <= 11; id++) {
			screen.render(x(id), y(id), 0.0F);
		}
		screen.mouseReleased(x(11), y(11), 0);
		// Ten items split over three slots give 3 each (10 / 3), and the remainder of 1 stays in
		// hand.
		assertEquals(3, inv.mainInventory[9].stackSize);
		assertEquals(3, inv.mainInventory[10].stackSize);
		assertEquals(3, inv.mainInventory[11].stackSize);
		assertEquals(1, inv.getHeldItemStack().stackSize);

		// A right drag puts one in each slot; a slot of another item is not taken in.
		inv.setHeldItemStack(new ItemStack(Items.PAPER, 5));
		inv.mainInventory[13] = new ItemStack(Items.EGG_CHICKEN, 1);
		screen.mouseClicked(x(12), y(12), 1);
		for (int id = 12; id <= 14; id++) {
			screen.render(x(id), y(id), 0.0F);
		}
		screen.mouseReleased(x(14), y(14), 1);
		assertEquals(1, inv.mainInventory[12].stackSize);
		assertEquals(1, inv.mainInventory[14].stackSize);
		assertEquals(Items.EGG_CHICKEN.id, inv.mainInventory[13].itemID);
		// Only slots 12 and 14 took one each, so 5 - 2 = 3 remain held.
		assertEquals(3, inv.getHeldItemStack().stackSize);
	}

	@Test
	void numberKeysSwapTheSlotUnderTheMouseWithTheHotbar() {
		ItemStack paper = new ItemStack(Items.PAPER, 7);
		ItemStack egg = new ItemStack(Items.EGG_CHICKEN, 2);
		inv.mainInventory[20] = paper;
		inv.mainInventory[2] = egg;
		// Number key n swaps with hotbar index n - 1, so '3' uses slot 2; assertSame shows the
		// same stack objects moved.
		screen.keyPressed('3', Keyboard.KEY_1 + 2, x(20), y(20));
		assertSame(paper, inv.mainInventory[2]);
		assertSame(egg, inv.mainInventory[20]);

		// Away from every slot the key does nothing.
		int left = (screen.width - screen.xSize) / 2;
		int top = (screen.height - screen.ySize) / 2;
		assertFalse(screen.checkKeybind(-1, Keyboard.KEY_1, -1));
		screen.keyPressed('1', Keyboard.KEY_1, left + 100, top + 30);
		// Slot 0 was empty from the start and stays empty, so the key over no slot moved nothing.
		assertNull(inv.mainInventory[0]);
	}

	@Test
	void clicksOutsideThePanelDropTheHeldStackOrOneItem() {
		inv.setHeldItemStack(new ItemStack(Items.PAPER, 6));
		// One pixel left of the panel, which counts as outside it.
		int outsideX = (screen.width - screen.xSize) / 2 - 1;
		// A right click outside drops one item and a left click drops the rest; the world then
		// holds the two item entities in drop order, 1 then 5.
		click(outsideX, y(9), 1);
		assertEquals(5, inv.getHeldItemStack().stackSize);
		click(outsideX, y(9), 0);
		assertNull(inv.getHeldItemStack());
		assertEquals(2, mc.currentWorld.loadedEntityList.size());
		assertEquals(1, ((EntityItem) mc.currentWorld.loadedEntityList.get(0)).item.stackSize);
		assertEquals(5, ((EntityItem) mc.currentWorld.loadedEntityList.get(1)).item.stackSize);

		// Inside the panel but off every slot nothing happens.
		inv.setHeldItemStack(new ItemStack(Items.PAPER, 1));
		click((screen.width - screen.xSize) / 2 + 100, (screen.height - screen.ySize) / 2 + 30, 0);
		assertEquals(1, inv.getHeldItemStack().stackSize);
	}

	@Test
	void creativeMiddleClickOffEverySlotLeavesTheScreenAndHeldStackAlone() {
		// In creative, a middle click on no slot, inside or outside the panel, neither closes the
		// screen nor changes the held stack.
		player.gamemode = Gamemode.CREATIVE;
		inv.setHeldItemStack(new ItemStack(Items.PAPER, 1));
		click((screen.width - screen.xSize) / 2 + 100, (screen.height - screen.ySize) / 2 + 30, 2);
		click((screen.width - screen.xSize) / 2 - 1, y(9), 2);
		assertEquals(1, inv.getHeldItemStack().stackSize);
		assertSame(screen, mc.currentScreen);
	}

	@Test
	void escapeAndTheInventoryKeyCloseAndSendTheClose() {
		MenuAbstract menu = screen.inventorySlots;
		// Escape closes the screen, marks the menu closed, and returns the player's container menu
		// to the inventory menu.
		screen.keyPressed('\0', Keyboard.KEY_ESCAPE, 0, 0);
		assertNull(mc.currentScreen);
		assertFalse(menu.open);
		assertSame(player.inventoryMenu, player.containerMenu);

		// In the game the inventory key opens the inventory screen, and inside it closes it.
		mc.keyPressedInGame(Keyboard.KEY_E);
		ScreenInventory again = assertInstanceOf(ScreenInventory.class, mc.currentScreen);
		assertSame(again.inventorySlots, player.containerMenu);
		again.keyPressed('e', Keyboard.KEY_E, 0, 0);
		assertNull(mc.currentScreen);
		assertFalse(again.inventorySlots.open);
		assertSame(player.inventoryMenu, player.containerMenu);
	}

	@Test
	void recipeKeyOverPlanksTurnsTheGuidebookToTheCraftingPage() {
		inv.mainInventory[9] = new ItemStack(Blocks.PLANKS_OAK, 4);
		// 'r' with the mouse over a stack opens the guidebook at the recipe for that item.
		screen.keyPressed('r', Keyboard.KEY_R, x(9), y(9));
		assertInstanceOf(ScreenGuidebook.class, mc.currentScreen);
		assertSame(GuidebookSections.CRAFTING, ScreenGuidebook.getPageManager().getRightPage().getSection());
		// The query and field text are shared with later tests.
		GuidebookPageManager.searchQuery = null;
		GuidebookPageSearch.searchField.setText("");
		ScreenGuidebook.getPageManager().updatePages();
	}
}
