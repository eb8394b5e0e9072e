/*
 * Drives ScreenCreateWorld through its controls on the shared client and checks the world its
 * create button starts. Each test builds the screen over a main menu and displays it. leaveWorld
 * then closes the screen and clears world, player, controller and camera, so the next test starts
 * with no world open.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;
import net.minecraft.core.world.type.WorldTypeGroups;
import net.minecraft.core.world.type.WorldTypes;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ScreenCreateWorldTest {
	private final Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);

	@AfterEach
	void leaveWorld() {
		this.mc.displayScreen(null);
		this.mc.currentWorld = null;
		this.mc.thePlayer = null;
		this.mc.playerController = null;
		this.mc.activeCamera = null;
	}

	@Test
	void createStartsAWorldOfTheGroupsTypeAndSeedWithThePlayerOnGeneratedTerrain() {
		ScreenCreateWorld screen = new ScreenCreateWorld(new ScreenMainMenu());
		this.mc.displayScreen(screen);
		screen.worldConfiguration.setWorldTypeGroup(WorldTypeGroups.RETRO);
		screen.worldConfiguration.setStringSeed("1234");
		// Index 1 of the screen's button list is taken as the create button, clicked one pixel
		// inside its corner.
		ButtonElement create = screen.buttons.get(1);
		screen.mouseClicked(create.xPosition + 1, create.yPosition + 1, 0);

		assertNull(this.mc.currentScreen);
		World world = this.mc.currentWorld;
		assertSame(WorldTypes.OVERWORLD_B173, world.getWorldType());
		assertEquals(1234L, world.getRandomSeed());
		PlayerLocal player = this.mc.thePlayer;
		assertSame(world, player.world);
		int x = MathHelper.floor(player.x), y = MathHelper.floor(player.y), z = MathHelper.floor(player.z);
		assertTrue(world.getChunk(x >> 4, z >> 4).isTerrainPopulated);
		// Solid below the feet and passable at them: the player stands on the generated surface.
		assertTrue(Blocks.blocksList[world.getBlockId(x, y - 1, z)].getMaterial().blocksMotion());
		assertFalse(Blocks.blocksList[world.getBlockId(x, y, z)].getMaterial().blocksMotion());
	}

	@Test
	void typedNameAndSeedGiveTheFolderAndTheWorldsSeed() {
		ScreenCreateWorld screen = new ScreenCreateWorld(new ScreenMainMenu());
		this.mc.displayScreen(screen);
		// The clicks at y 50 and 96 focus the name field and then the seed field before typing.
		screen.mouseClicked(screen.width / 2, 50, 0);
		for (char c : "My/World".toCharArray()) screen.keyPressed(c, -1, 0, 0);
		screen.mouseClicked(screen.width / 2, 96, 0);
		for (char c : "hello".toCharArray()) screen.keyPressed(c, -1, 0, 0);
		assertEquals("My/World", screen.worldConfiguration.getFinalWorldName());
		// With a lookup that returns null for every name, the folder name is the world name with
		// the slash turned into an underscore.
		assertEquals("My_World", screen.worldConfiguration.getFolderName(name -> null));

		ButtonElement create = screen.buttons.get(1);
		screen.mouseClicked(create.xPosition + 1, create.yPosition + 1, 0);
		// A seed that is not a number becomes its String.hashCode, while "1234" in the other test
		// gives 1234L.
		assertEquals("hello".hashCode(), this.mc.currentWorld.getRandomSeed());
	}
}
