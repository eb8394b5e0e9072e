/*
 * Renders whole HUD frames into the live window and checks both drawn text and drawn pixels. A
 * font renderer subclass records each string with its position and the colour from its packed
 * config. glReadPixels tests pixels against the blue clear colour, which shows that nothing was
 * drawn there. Each test gets a new world, player and HudIngame. Afterwards the font, player,
 * world and the two settings the tests change are restored, and depth testing is turned off.
 * Expected positions are worked out from the scaled screen size w by h.
 */
package net.minecraft.client.gui.hud.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.opengl.GL41.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.ImmersiveMode;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.render.font.Font;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.FontRendererDefault;
import net.minecraft.client.render.font.SF;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Needs a GL window: the HUD draws the components each frame; the font records what it was asked to draw.
class HudComponentsTest {
	private static Minecraft mc;
	private static RecordingFont font;
	private FontRenderer savedFont;
	private Player player;
	private int w, h;

	/**
	 * Records compare by every component, so a test can match text, position and colour in one
	 * assertion.
	 */
	record Drawn(String text, int x, int y, int color) {
	}

	static class RecordingFont extends FontRendererDefault {
		final List<Drawn> texts = new ArrayList<>();

		@Override
		public void renderImpl(@NotNull Font font, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
			// Records the colour unpacked from the config before passing the call on, so the text
			// is still drawn.
			this.texts.add(new Drawn(chars.toString(), x, y, SF.getColor(baseConfig)));
			super.renderImpl(font, chars, x, y, z, shadow, baseConfig, xPosBuffer, yPosBuffer, configBuffer);
		}
	}

	@BeforeAll
	static void client() {
		mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
		font = new RecordingFont();
		font.init();
	}

	@BeforeEach
	void world() {
		mc.currentWorld = new WorldClient();
		mc.playerController = new PlayerControllerSP(mc);
		player = mc.playerController.createPlayer(mc.currentWorld);
		mc.thePlayer = (PlayerLocal) player;
		mc.hudIngame = new HudIngame(mc);
		savedFont = mc.font;
		mc.font = font;
		// Sizes in GUI units, the space the HUD places its components in.
		w = mc.resolution.getScaledWidthScreenCoords();
		h = mc.resolution.getScaledHeightScreenCoords();
	}

	@AfterEach
	void restore() {
		mc.font = savedFont;
		mc.thePlayer = null;
		mc.currentWorld = null;
		GameSettings.IMMERSIVE_MODE.value = ImmersiveMode.OFF;
		GameSettings.HELD_ITEM_COUNT_OVERLAY.value = true;
		// The hotbar leaves depth testing on; without a world pass after it, later GL tests would inherit it.
		GLRenderer.disableState(State.DEPTH_TEST);
	}

	/** Renders one HUD frame into the window over a blue background. */
	private List<Drawn> frame() {
		// Clears the recorded strings, so the returned list holds this frame only; it is copied so
		// later frames do not change it.
		font.texts.clear();
		glBindFramebuffer(GL_FRAMEBUFFER, 0);
		glViewport(0, 0, mc.gameWindow.getWidthPixels(), mc.gameWindow.getHeightPixels());
		glClearColor(0.0F, 0.0F, 1.0F, 1.0F);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		mc.hudIngame.renderGameOverlay(0.0F, true, 0, 0);
		return new ArrayList<>(font.texts);
	}

	private static boolean blueAt(int guiX, int guiY) {
		int s = mc.resolution.getScale();
		float[] p = new float[4];
		// Samples the window pixel at the centre of the GUI pixel and flips y, since GL rows count
		// from the bottom; with scale 2 and guiY 10 the row is height - 1 - 21.
		glReadPixels(guiX * s + s / 2, mc.gameWindow.getHeightPixels() - 1 - (guiY * s + s / 2), 1, 1, GL_RGBA, GL_FLOAT, p);
		return p[0] < 0.1F && p[1] < 0.1F && p[2] > 0.9F;
	}

	private static Drawn find(List<Drawn> texts, String text) {
		return texts.stream().filter(t -> t.text.equals(text)).findFirst().orElse(null);
	}

	@Test
	void hotbarDrawsTheShownRowAndSelectionAnchoredAtTheBottomCentre() {
		// An offset of 9 shows inventory row 9 to 17 in the bar, so the dirt in slots 0 to 8 stays
		// hidden; item 13 is column 4.
		player.inventory.hotbarOffset = 9;
		for (int i = 0; i < 9; i++) {
			player.inventory.mainInventory[i] = new ItemStack(Blocks.DIRT, 50);
			player.inventory.mainInventory[9 + i] = new ItemStack(Blocks.STONE, i + 2);
		}
		player.inventory.currentItem = 9 + 4;
		List<Drawn> texts = frame();

		// A centred anchor: x = w / 2 - (187 / 2 + 2), the bar sits on the bottom edge.
		int x = w / 2 - 95, y = h - 22;
		for (int i = 0; i < 9; i++) {
			Drawn count = find(texts, String.valueOf(i + 2));
			// Counts are right-aligned: each one ends at x + 8 + i * 20 + 17 and sits 12 below the
			// bar's top.
			assertEquals(x + 8 + i * 20 + 17, count.x + font.stringWidth(count.text));
			assertEquals(y + 3 + 9, count.y);
		}
		assertEquals(null, find(texts, "50"));
		// The 24px selection reaches one pixel above the bar, over the held column only.
		assertFalse(blueAt(x + 4 + 4 * 20 + 2, y - 1));
		assertTrue(blueAt(x + 4 + 2, y - 1));
		assertTrue(blueAt(x + 4 + 8 * 20 + 2, y - 1));
		assertFalse(blueAt(x + 10, y + 10));

		// With NO_HUD the hotbar is not drawn at all, so neither its counts nor its texture show.
		GameSettings.IMMERSIVE_MODE.value = ImmersiveMode.NO_HUD;
		assertEquals(null, find(frame(), "2"));
		assertTrue(blueAt(x + 10, y + 10));
	}

	@Test
	void hotbarPreviewLinesTheBarUpWithALeftAnchor() {
		// A new component with an empty layout, separate from the in-game HUD.
		HudComponentHotbar hotbar = new HudComponentHotbar("hotbar", new Layout());
		// A full frame sets up the GL state first; the clear then leaves only the preview on
		// screen.
		frame();
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		hotbar.renderPreview(new Gui(), new Layout().place("hotbar", ComponentAnchor.TOP_LEFT, 0, 0), w, h);
		// x = -5, so the 182px bar texture spans 0 to 181 and the selection strip hangs below it at column 0.
		assertFalse(blueAt(181, 10));
		assertTrue(blueAt(182, 10));
		assertFalse(blueAt(10, 22));
		assertTrue(blueAt(40, 22));
	}

	@Test
	void heldItemCountShowsDurabilityRedToGreenOrTheTotalOfMatchingStacks() {
		// The held-item count is right-anchored at w - 53 on the bottom row, offset by 3 + 18
		// across and 3 + 4 down.
		int x = w - 53 + 3 + 18, y = h - 22 + 3 + 4;
		player.inventory.currentItem = 0;
		ItemStack tool = Items.ARMOR_HELMET_DIAMOND.getDefaultStack();
		player.inventory.mainInventory[0] = tool;
		// A full diamond helmet shows 401; at metadata 200 and 400 it shows 201 and 1, so the
		// number is 401 minus metadata, and the colour moves from green through yellow to red.
		Drawn full = find(frame(), "401");
		assertEquals(List.of(x, y, 0x00FF00), List.of(full.x, full.y, full.color & 0xFFFFFF));
		tool.setMetadata(200);
		assertEquals(0xFFFF00, find(frame(), "201").color & 0xFFFFFF);
		tool.setMetadata(400);
		assertEquals(0xFF0000, find(frame(), "1").color & 0xFFFFFF);

		// Only stacks of the same block and metadata add up, so 10 + 20 = 30; the metadata-1
		// cobblestone and the dirt are left out.
		player.inventory.mainInventory[0] = new ItemStack(Blocks.COBBLE_STONE, 10);
		player.inventory.mainInventory[30] = new ItemStack(Blocks.COBBLE_STONE, 20);
		player.inventory.mainInventory[20] = new ItemStack(Blocks.COBBLE_STONE.id, 5, 1);
		player.inventory.mainInventory[21] = new ItemStack(Blocks.DIRT, 7);
		// A plain count is drawn with colour -1, unlike the durability colours.
		assertEquals(new Drawn("30", x, y, -1), find(frame(), "30"));

		// Turning off the overlay setting hides the count; NO_OVERLAYS hides it too, while the
		// hotbar still draws its "10".
		GameSettings.HELD_ITEM_COUNT_OVERLAY.value = false;
		assertEquals(null, find(frame(), "30"));
		GameSettings.HELD_ITEM_COUNT_OVERLAY.value = true;
		GameSettings.IMMERSIVE_MODE.value = ImmersiveMode.NO_OVERLAYS;
		List<Drawn> texts = frame();
		assertEquals(null, find(texts, "30"));
		assertNotEquals(null, find(texts, "10"), "the hotbar stays");
	}

	@Test
	void armorDurabilityListsEachWornPieceAndThePreviewTheDiamondSet() {
		// Armor rows start 22 in from the left edge, 60 above the bottom, 16 apart, with armor
		// slot 3 at the top and slot 0 at the bottom.
		int x = 2 + 20, y = h - 64 + 4;
		ItemStack boots = Items.ARMOR_BOOTS_DIAMOND.getDefaultStack();
		boots.setMetadata(240);
		player.inventory.armorInventory[0] = boots;
		player.inventory.armorInventory[3] = Items.ARMOR_HELMET_DIAMOND.getDefaultStack();
		List<Drawn> texts = frame();
		// Boots at metadata 240 show 241 of 481, and the colour is between green and red.
		assertEquals(new Drawn("241", x, y + 48, 0x807F00), find(texts, "241"));
		assertEquals(new Drawn("401", x, y, 0x00FF00), find(texts, "401"));

		font.texts.clear();
		// The preview draws a full diamond set: slot 0 at the bottom up to slot 3 at the top, each
		// in green.
		HudComponentArmorDurability armor = new HudComponentArmorDurability("armor_durability", mc.hudIngame.layout);
		armor.renderPreview(new Gui(), mc.hudIngame.layout, w, h);
		assertEquals(List.of(new Drawn("481", x, y + 48, 0x00FF00), new Drawn("561", x, y + 32, 0x00FF00),
				new Drawn("601", x, y + 16, 0x00FF00), new Drawn("401", x, y, 0x00FF00)), font.texts);
	}
}
