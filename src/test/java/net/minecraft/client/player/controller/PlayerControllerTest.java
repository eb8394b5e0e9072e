/*
 * Exercises the single-player controller on a WorldClient with no window. It covers mining
 * progress and break timing, instant and creative breaks, the swing cooldown, placement, item use,
 * attacks and interaction by gamemode, and inventory menu actions. setUp builds a new client,
 * world, controller and player for each test, so no test sees another's blocks or cooldowns. The
 * static test items and block give each case a known mining strength, tag or use.
 */
package net.minecraft.client.player.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.GameWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.core.player.Session;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.render.ParticleEngine;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.tag.ItemTags;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerControllerTest {
	/**
	 * Mines stone at strength 6, which sets perTick in the first test.
	 */
	static final Item PICKAXE = new Item("item.tool.pickaxe.test", 20001).setMining(Materials.STONE, 6.0F);
	/**
	 * Carries the tag that stops a creative first hit from breaking the block.
	 */
	static final Item WAND = new Item("item.wand.test", 20002).withTags(ItemTags.PREVENT_CREATIVE_MINING);
	/**
	 * Each use takes one off the stack, so a one-item stack is emptied by a single use.
	 */
	static final Item SNACK = new Item("item.snack.test", 20003) {
		@Override
		public ItemStack onUseItem(ItemStack stack, World world, Player player) {
			stack.stackSize--;
			return stack;
		}
	};
	/**
	 * Serves as a block that breaks on the first continueDestroyBlock call.
	 */
	static final Block<BlockLogic> FLOWER = new Block<>("tile.flower.test", 4001, new BlockLogic(Materials.DIRT));

	Minecraft mc;
	WorldClient world;
	PlayerControllerSP controller;
	Player player;
	/**
	 * Every sound name played in the world, in play order, filled by the listener added in setUp.
	 */
	final List<String> sounds = new ArrayList<>();

	@BeforeEach
	void setUp() {
		mc = new Minecraft(new GameWindow(0L), new File("."));
		world = new WorldClient();
		world.soundListeners.add((p, category, x, y, z, name, volume, pitch) -> sounds.add(name));
		mc.currentWorld = world;
		mc.renderGlobal = new RenderGlobal(mc);
		mc.particleEngine = new ParticleEngine();
		mc.session = new Session("tester");
		controller = new PlayerControllerSP(mc);
		mc.playerController = controller;
		mc.thePlayer = (PlayerLocal) controller.createPlayer(world);
		player = mc.thePlayer;
	}

	@Test
	void miningGrowsByBreakSpeedBreaksAtFullProgressThenWaits() {
		world.setBlock(0, 64, 0, Blocks.STONE.id, 0);
		world.setBlock(1, 64, 0, Blocks.STONE.id, 0);
		player.inventory.setCurrentItem(new ItemStack(PICKAXE));
		TilePos first = new TilePos(0, 64, 0);
		// 6 / 1.5 / 30 is about 0.1333 per tick. Seven ticks reach 0.9333 and leave the stone
		// standing; the eighth call passes 1 and breaks it.
		float perTick = 6.0F / 1.5F / 30.0F;

		controller.startDestroyBlock(first, Side.TOP, 0.5, 0.5, false);
		for (int i = 0; i < 7; i++) {
			controller.tick();
			controller.continueDestroyBlock(first, Side.TOP, 0.5, 0.5);
		}
		assertEquals(7 * perTick, controller.destroyProgress, 1e-5);
		assertEquals(Blocks.STONE.id, world.getBlockId(0, 64, 0));
		// With partial tick 0.5, the progress shown lies between the last two ticks: 6.5 *
		// perTick, about 0.8667. Both the HUD and the world renderer receive it.
		controller.render(0.5F);
		assertEquals(6.5F * perTick, mc.hudIngame.destroyProgress, 1e-5);
		assertEquals(6.5F * perTick, mc.renderGlobal.destroyProgress, 1e-5);
		assertTrue(sounds.contains("dig.stone"));

		// This call crosses full progress: the block becomes air, progress returns to 0, a stone
		// item drops and the mine sound plays.
		controller.continueDestroyBlock(first, Side.TOP, 0.5, 0.5);
		assertEquals(0, world.getBlockId(0, 64, 0));
		assertEquals(0.0F, controller.destroyProgress);
		EntityItem drop = (EntityItem) world.loadedEntityList.get(0);
		assertEquals(Blocks.STONE.id, drop.item.itemID);
		assertTrue(sounds.contains("mine.stone"));

		// strength 0.13 waits 5 calls before the next block is touched
		TilePos second = new TilePos(1, 64, 0);
		for (int i = 0; i < 5; i++) {
			controller.continueDestroyBlock(second, Side.TOP, 0.5, 0.5);
		}
		assertEquals(0.0F, controller.destroyProgress);
		// The sixth call starts on the new block at one tick's worth of progress.
		controller.continueDestroyBlock(second, Side.TOP, 0.5, 0.5);
		assertEquals(perTick, controller.destroyProgress, 1e-5);
	}

	@Test
	void instantBlocksBreakAtMostEverySecondCall() {
		world.setBlock(0, 64, 0, FLOWER.id, 0);
		world.setBlock(1, 64, 0, FLOWER.id, 0);
		// The first flower breaks on the first call. The second call, right after, leaves the next
		// flower standing, and the third call breaks it.
		controller.continueDestroyBlock(new TilePos(0, 64, 0), Side.TOP, 0.5, 0.5);
		controller.continueDestroyBlock(new TilePos(1, 64, 0), Side.TOP, 0.5, 0.5);
		assertEquals(0, world.getBlockId(0, 64, 0));
		assertEquals(FLOWER.id, world.getBlockId(1, 64, 0));
		controller.continueDestroyBlock(new TilePos(1, 64, 0), Side.TOP, 0.5, 0.5);
		assertEquals(0, world.getBlockId(1, 64, 0));
	}

	@Test
	void creativeBreaksOnFirstHitUnlessTheItemPreventsIt() {
		player.gamemode = Gamemode.CREATIVE;
		world.setBlock(0, 64, 0, Blocks.OBSIDIAN.id, 0);
		// In creative, starting to mine obsidian removes it at once.
		controller.startDestroyBlock(new TilePos(0, 64, 0), Side.TOP, 0.5, 0.5, false);
		assertEquals(0, world.getBlockId(0, 64, 0));

		world.setBlock(0, 64, 0, Blocks.OBSIDIAN.id, 0);
		player.inventory.setCurrentItem(new ItemStack(WAND));
		// Cleared so the assertion below shows that this start swung the item, even though WAND
		// kept the block from breaking.
		player.isSwinging = false;
		controller.startDestroyBlock(new TilePos(0, 64, 0), Side.TOP, 0.5, 0.5, false);
		assertEquals(Blocks.OBSIDIAN.id, world.getBlockId(0, 64, 0));
		assertTrue(player.isSwinging);
	}

	@Test
	void swingCooldownHoldsForFiveTicksUnlessForced() {
		// A swing succeeds, a second is refused during the cooldown, and a forced swing goes
		// through anyway. The loop then shows five refused ticks before a swing is allowed again.
		assertTrue(controller.swingItem(false));
		assertFalse(controller.swingItem(false));
		assertTrue(controller.swingItem(true));
		for (int i = 0; i < 5; i++) {
			assertFalse(controller.swingItem(false));
			controller.tick();
		}
		assertTrue(controller.swingItem(false));
	}

	@Test
	void placesHeldBlockAgainstClickedSideAndShrinksStack() {
		world.setBlock(0, 64, 0, Blocks.STONE.id, 0);
		// The stone at (0, 64, 1) is there for the SOUTH click below, which must fail and leave
		// the stack at 2.
		world.setBlock(0, 64, 1, Blocks.STONE.id, 0);
		ItemStack dirt = new ItemStack(Blocks.DIRT, 3);
		player.inventory.setCurrentItem(dirt);

		// Clicking the top of (0, 64, 0) places dirt at (0, 65, 0) and takes one from the stack.
		assertTrue(controller.useOrPlaceItemStackOnTile(player, world, dirt, new TilePos(0, 64, 0), Side.TOP, 0.5, 0.5));
		assertEquals(Blocks.DIRT.id, world.getBlockId(0, 65, 0));
		assertEquals(2, dirt.stackSize);

		assertFalse(controller.useOrPlaceItemStackOnTile(player, world, dirt, new TilePos(0, 64, 0), Side.SOUTH, 0.5, 0.5));
		assertEquals(2, dirt.stackSize);
	}

	@Test
	void usingAnItemOnNothingCallsItsUseAndClearsAnEmptiedSlot() {
		// WAND has no use, so nothing happens. SNACK's use empties its one-item stack, and the
		// controller then leaves the slot null.
		assertFalse(controller.useItemStackOnNothing(player, world, new ItemStack(WAND)));
		ItemStack snack = new ItemStack(SNACK);
		player.inventory.setCurrentItem(snack);
		assertTrue(controller.useItemStackOnNothing(player, world, snack));
		assertNull(player.inventory.getCurrentItem());
	}

	@Test
	void attacksAndInteractsOnlyWhenTheGamemodeAllows() {
		Mob mob = new Mob(world);
		Entity talker = new Entity(world) {
			@Override
			public boolean interact(Player player) {
				return true;
			}
		};
		controller.attack(player, mob);
		// One attack takes the mob to 19 health.
		assertEquals(19, mob.health);
		assertTrue(controller.interact(player, talker));

		player.gamemode = Gamemode.SPECTATOR;
		// Clears the hurt timer so the damage would land if the attack were allowed. The health
		// stays at 19 only because spectators cannot attack.
		mob.hurtTime = 0;
		controller.attack(player, mob);
		assertEquals(19, mob.health);
		assertFalse(controller.interact(player, talker));
	}

	@Test
	void inventoryClicksAndClosingGoThroughTheOpenMenu() {
		ItemStack dirt = new ItemStack(Blocks.DIRT, 5);
		player.inventory.mainInventory[10] = dirt;
		// A menu with window id 3; the click and the close below pass the same id.
		MenuAbstract chest = new MenuAbstract(3, player.inventory);
		player.containerMenu = chest;

		// The swap with arguments {10, 1} moves the dirt from main inventory slot 10 into slot 0.
		controller.handleInventoryMouseClick(3, InventoryAction.HOTBAR_ITEM_SWAP, new int[]{10, 1}, player);
		assertSame(dirt, player.inventory.mainInventory[0]);

		// Closing marks the menu closed and puts the player's own inventory menu back as the open
		// one.
		controller.handleCloseInventory(3, player);
		assertFalse(chest.open);
		assertSame(player.inventoryMenu, player.containerMenu);
	}
}
