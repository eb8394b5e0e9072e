/*
 * Connects a windowless client to an in-process LocalServer and mines one stone block through
 * PlayerControllerMP. It then checks the packets the client sent and the block in both the server
 * and client worlds. Setup order matters: the first processReadPackets fills in handler.world and
 * the spawn position. The current world, the player and the target tile are all built from those.
 */
package net.minecraft.client.player.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.File;
import java.util.List;

import net.minecraft.client.GameWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.client.render.ParticleEngine;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.core.net.LocalServer;
import net.minecraft.core.net.packet.PacketPlayerAction;
import net.minecraft.core.player.Session;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldTypes;

import org.junit.jupiter.api.Test;

class PlayerControllerMultiplayerTest {
	@Test
	void miningSendsStartAndDestroyAndTheServersAnswerClearsTheClientBlock() {
		Minecraft mc = new Minecraft(new GameWindow(0L), new File("."));
		mc.session = new Session("tester");
		LocalServer server = new LocalServer(WorldTypes.OVERWORLD_DEFAULT, 7L, 0);
		PacketHandlerClient handler = new PacketHandlerClient(mc, server);
		// Reads what the server has sent so far. handler.world and spawnX/Y/Z, used below, come
		// from it.
		handler.processReadPackets();
		mc.currentWorld = handler.world;
		mc.renderGlobal = new RenderGlobal(mc);
		mc.particleEngine = new ParticleEngine();
		PlayerControllerMP controller = new PlayerControllerMP(mc, handler);
		mc.playerController = controller;
		mc.thePlayer = (PlayerLocal) controller.createPlayer(handler.world);
		// Six tiles below spawn; this is checked on the server to hold a block before mining
		// starts.
		TilePos stone = new TilePos(handler.spawnX, handler.spawnY - 6, handler.spawnZ);
		assertNotEquals(0, server.world.getBlockId(stone.x, stone.y, stone.z));

		controller.startDestroyBlock(stone, Side.TOP, 0.5, 0.5, false);
		// Stops as soon as the client world shows air, or after 400 rounds, so a block that never
		// breaks cannot hang the test.
		for (int i = 0; i < 400 && handler.world.getBlockId(stone.x, stone.y, stone.z) != 0; i++) {
			controller.tick();
			controller.continueDestroyBlock(stone, Side.TOP, 0.5, 0.5);
		}
		List<Integer> actions = server.inbox.stream().filter(p -> p instanceof PacketPlayerAction).map(p -> ((PacketPlayerAction) p).action).toList();
		// Only player-action packets are kept. The list must be one start (0) then one destroy
		// (2), with no further start sent while mining continues.
		assertEquals(List.of(0, 2), actions);
		// Handles the server's answers, after which the block is air on both sides.
		handler.processReadPackets();
		assertEquals(0, server.world.getBlockId(stone.x, stone.y, stone.z));
		assertEquals(0, handler.world.getBlockId(stone.x, stone.y, stone.z));
	}
}
