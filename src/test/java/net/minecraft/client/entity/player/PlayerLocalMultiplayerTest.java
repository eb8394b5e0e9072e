/*
 * Tests the client-side multiplayer player against an in-process LocalServer. setUp logs a
 * PacketHandlerClient in, takes the world it built from the received packets, and stands a
 * PlayerLocalMultiplayer at the spawn block's centre with a box 0.6 wide and 1.8 tall. Everything
 * the player sends lands in server.inbox, and sent() drains it, so each check sees only the
 * packets since the previous call. The tests cover which move packet a tick picks, idle and riding
 * packets, chat, mirrored actions and health handling.
 */
package net.minecraft.client.entity.player;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.GameWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.LocalServer;
import net.minecraft.core.net.packet.*;
import net.minecraft.core.player.Session;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.type.WorldTypes;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerLocalMultiplayerTest {
	Minecraft mc;
	LocalServer server;
	PacketHandlerClient handler;
	WorldClient world;
	PlayerLocalMultiplayer player;

	@BeforeEach
	void setUp() {
		// Reuses the client singleton when one exists; otherwise builds one with a zero window
		// handle in the working directory.
		mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(new GameWindow(0L), new File("."));
		mc.session = new Session("tester");
		server = new LocalServer(WorldTypes.OVERWORLD_B173, 42L, 1);
		handler = new PacketHandlerClient(mc, server);
		// Processes the packets the server queued at login; handler.world and the spawn fields are
		// read only after this.
		handler.processReadPackets();
		world = handler.world;
		mc.currentWorld = world;
		player = new PlayerLocalMultiplayer(mc, world, mc.session, handler);
		player.x = handler.spawnX + 0.5;
		player.y = handler.spawnY;
		player.z = handler.spawnZ + 0.5;
		// Keeps the box in step with the position set just above: 0.3 either side of x and z, and
		// 1.8 up from y.
		player.bb.setMin(player.x - 0.3, player.y, player.z - 0.3).setMax(player.x + 0.3, player.y + 1.8, player.z + 0.3);
	}

	List<Packet> sent() {
		// Copies before clearing, so the returned list does not change on later ticks.
		List<Packet> packets = new ArrayList<>(server.inbox);
		server.inbox.clear();
		return packets;
	}

	Packet onlyPacketOfTick() {
		player.tick();
		List<Packet> packets = sent();
		assertEquals(1, packets.size());
		return packets.get(0);
	}

	@Test
	void loginStoresTheChunksRoundTheSpawnInTheClientWorld() {
		assertEquals("MultiplayerChunkCache: 9", world.chunkProviderClient.getInfoString());
		// The block under the spawn must have a non-zero id, showing that terrain really arrived.
		assertNotEquals(0, world.getBlockId(handler.spawnX, handler.spawnY - 1, handler.spawnZ));
		assertEquals(server.world.getBlockId(3, 40, 12), world.getBlockId(3, 40, 12));
	}

	@Test
	void eachTickSendsOneMovePacketByWhatChangedOnceTheColumnIsLoaded() {
		assertInstanceOf(PacketMovePlayer.Pos.class, onlyPacketOfTick());
		assertSame(PacketMovePlayer.class, onlyPacketOfTick().getClass());
		player.yRot = 30.0F;
		assertInstanceOf(PacketMovePlayer.Rot.class, onlyPacketOfTick());
		player.x += 1.0;
		player.yRot = 60.0F;
		assertInstanceOf(PacketMovePlayer.PosRot.class, onlyPacketOfTick());
		// This far out, the player's column is not among the loaded chunks, and the tick sends
		// nothing at all.
		player.x = 10_000.0;
		player.tick();
		assertTrue(sent().isEmpty());
	}

	@Test
	void idleTicksEachSendOnlyABareGroundStatePacketPastTheCounterResets() {
		player.tick();
		// The first tick after setUp sends the position, so it is drained before the idle loop.
		sent();
		for (int i = 0; i < 250; i++) {
			// Flipping the ground state midway checks that idle packets carry the current onGround
			// value rather than a cached one.
			if (i == 100) player.onGround = !player.onGround;
			PacketMovePlayer idle = (PacketMovePlayer) onlyPacketOfTick();
			assertSame(PacketMovePlayer.class, idle.getClass());
			assertEquals(player.onGround, idle.onGround);
		}
	}

	@Test
	void ridingSendsMotionEveryTickAndSneakingChangesSendTheState() {
		player.vehicle = new EntityBoat(world);
		player.xd = 0.25;
		PacketMovePlayer still = (PacketMovePlayer) onlyPacketOfTick();
		assertInstanceOf(PacketMovePlayer.Pos.class, still);
		// While riding, the Pos packet carries the motion xd in its x field and the fixed -999.0
		// in y.
		assertEquals(0.25, still.x);
		assertEquals(-999.0, still.y);
		player.yRot = 90.0F;
		assertInstanceOf(PacketMovePlayer.PosRot.class, onlyPacketOfTick());
		player.sneaking = true;
		player.tick();
		// Starting and stopping sneaking each send one PacketUpdatePlayerState, with state 1 and
		// then 2.
		assertEquals(1, ((PacketUpdatePlayerState) sent().get(0)).state);
		player.sneaking = false;
		player.tick();
		assertEquals(2, ((PacketUpdatePlayerState) sent().get(0)).state);
	}

	@Test
	void chatGoesOutEncryptedAndTheServerEchoShowsInTheHud() {
		player.sendChatMessage("hello there");
		PacketChat chat = (PacketChat) server.inbox.peek();
		// The wire bytes must not contain the plain text; the line only appears in the HUD once
		// the server's echo is processed.
		assertFalse(new String(chat.encrypted).contains("hello"));
		handler.processReadPackets();
		List<String> drawn = mc.hudIngame.recentChatLines();
		assertEquals("<tester> hello there", drawn.get(drawn.size() - 1));
		assertEquals(List.of("hello there"), player.sendHistory);
	}

	@Test
	void actionsAreMirroredToTheServer() {
		player.dropCurrentItem(true);
		player.dropCurrentItem(false);
		player.pickBlock(1, 2, 3, true);
		player.swingItem();
		player.respawnPlayer();
		player.inventory.setHeldItemStack(new ItemStack(1, 1, 0));
		// Closing with an item held sends the container close for window 0 and empties the held
		// slot, which the later assertNull checks.
		player.closeScreen();
		player.setHotbarOffset(2);
		player.updateCreativeInventory(3, "stone");
		player.rotationLock = Side.TOP;
		player.syncPlacementMode();
		player.playerConfig.setValue("showHud", true);
		player.vehicle = new EntityBoat(world);
		player.sendSpecialVehiclePacket();
		List<Packet> p = sent();
		assertEquals(5, ((PacketPlayerAction) p.get(0)).action);
		assertEquals(4, ((PacketPlayerAction) p.get(1)).action);
		assertEquals(7, ((PacketPlayerAction) p.get(2)).action);
		assertEquals(1, ((PacketAnimate) p.get(3)).animate);
		assertEquals(0, ((PacketRespawn) p.get(4)).dimension);
		assertEquals(1, ((PacketRespawn) p.get(4)).worldType);
		assertEquals(0, ((PacketContainerClose) p.get(5)).windowId);
		assertNull(player.inventory.getHeldItemStack());
		assertEquals(2, ((PacketSetHotbarOffset) p.get(6)).offset);
		assertEquals("stone", ((PacketUpdateCreativeInventory) p.get(7)).search);
		assertArrayEquals(new byte[]{(byte) Side.TOP.getId(), -1, -1, -1}, ((PacketCustomPayload) p.get(8)).data);
		assertEquals(true, ((PacketPlayerConfig) p.get(9)).values.get("showHud"));
		assertInstanceOf(PacketBoatControl.class, p.get(10));
		// Eleven calls give eleven packets in call order, so no action sent an extra packet or one
		// out of order.
		assertEquals(11, p.size());
	}

	@Test
	void hitsAreNotTakenLocallyAndOnlyTheFirstHealthIsSilent() {
		// hurt reports the hit as not taken; health only changes below, through setHealth and
		// damageEntity.
		assertFalse(player.hurt(null, 5, DamageType.COMBAT));
		player.heal(5);
		assertEquals(20, player.getHealth());
		player.setHealth(15);
		// The first setHealth starts no hurt animation; the second drop, from 15 to 10, does.
		assertEquals(0, player.hurtTime);
		player.setHealth(10);
		assertEquals(10, player.getHealth());
		assertTrue(player.hurtTime > 0);
		player.damageEntity(3, DamageType.FALL);
		// damageEntity subtracts directly: 10 - 3 = 7.
		assertEquals(7, player.getHealth());
	}
}
