// Stand-in for the host game: the client's connection. It logs in to the in-process server, queues outgoing
// packets for it and applies the server's answers (world type, chunks, blocks) to the client world and the HUD chat.
package net.minecraft.client.net.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.net.LocalServer;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketBlockChange;
import net.minecraft.core.net.packet.PacketChat;
import net.minecraft.core.net.packet.PacketLogin;
import net.minecraft.core.net.packet.PacketMapChunk;
import net.minecraft.core.net.packet.PacketSpawnPosition;
import net.minecraft.core.util.helper.AES;
import net.minecraft.core.world.pos.ChunkPos;

public class PacketHandlerClient {
	public final LocalServer server;
	public final WorldClient world = new WorldClient();
	private final Minecraft mc;
	public int spawnX, spawnY, spawnZ;

	public PacketHandlerClient(Minecraft mc, LocalServer server) {
		this.mc = mc;
		this.server = server;
		addToSendQueue(new PacketLogin(mc.session.username, AES.clientKeyChain.key.getEncoded()));
	}

	public void addToSendQueue(Packet packet) {
		this.server.inbox.add(packet);
	}

	/** Lets the server handle what was sent, then applies its answers. */
	public void processReadPackets() {
		this.server.tick();
		for (Packet packet; (packet = this.server.outbox.poll()) != null; ) {
			if (packet instanceof PacketLogin login) {
				this.world.worldType = Registries.WORLD_TYPES.getItem(login.worldType);
			} else if (packet instanceof PacketSpawnPosition spawn) {
				this.spawnX = spawn.x;
				this.spawnY = spawn.y;
				this.spawnZ = spawn.z;
			} else if (packet instanceof PacketMapChunk chunk) {
				this.world.chunkProviderClient.prepareChunk(new ChunkPos(chunk.chunkX, chunk.chunkZ), false);
				for (int i = 0; i < chunk.ids.length; i++) {
					if (chunk.ids[i] == 0) continue;
					this.world.setBlock(chunk.chunkX * 16 + i / (16 * chunk.height), i % chunk.height, chunk.chunkZ * 16 + i / chunk.height % 16, chunk.ids[i], chunk.data[i]);
				}
			} else if (packet instanceof PacketBlockChange change) {
				this.world.setBlock(change.x, change.y, change.z, change.id, change.data);
			} else if (packet instanceof PacketChat chat) {
				this.mc.hudIngame.addChatMessage(chat.decrypt(AES.clientKeyChain));
			}
		}
	}
}
