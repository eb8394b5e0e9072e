// Stand-in for the host game: an in-process server over in-memory queues. It sends its world type, the spawn point
// and the chunks round it at login, and applies broken blocks and chat, sending the result back.
package net.minecraft.core.net;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.crypto.spec.SecretKeySpec;

import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketBlockChange;
import net.minecraft.core.net.packet.PacketChat;
import net.minecraft.core.net.packet.PacketLogin;
import net.minecraft.core.net.packet.PacketMapChunk;
import net.minecraft.core.net.packet.PacketPlayerAction;
import net.minecraft.core.net.packet.PacketSpawnPosition;
import net.minecraft.core.util.helper.AES;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldType;

public class LocalServer {
	public final Queue<Packet> inbox = new ArrayDeque<>();
	public final Queue<Packet> outbox = new ArrayDeque<>();
	public final World world;
	private final int viewRadius;
	private AES.KeyChain keyChain;
	private String username;

	public LocalServer(WorldType worldType, long seed, int viewRadius) {
		this.world = new World(worldType, seed);
		this.viewRadius = viewRadius;
	}

	/** Handles every packet received since the last call. */
	public void tick() {
		for (Packet packet; (packet = this.inbox.poll()) != null; ) {
			if (packet instanceof PacketLogin login) {
				this.username = login.username;
				this.keyChain = new AES.KeyChain(new SecretKeySpec(login.key, "AES"));
				for (int cx = -this.viewRadius; cx <= this.viewRadius; cx++) {
					for (int cz = -this.viewRadius; cz <= this.viewRadius; cz++) this.world.getChunk(cx, cz);
				}
				this.outbox.add(new PacketLogin(this.username, Registries.WORLD_TYPES.getNumericIdOfItem(this.world.worldType)));
				this.outbox.add(new PacketSpawnPosition(8, this.world.findTopSolidBlock(8, 8), 8));
				for (int cx = -this.viewRadius; cx <= this.viewRadius; cx++) {
					for (int cz = -this.viewRadius; cz <= this.viewRadius; cz++) this.outbox.add(chunkPacket(cx, cz));
				}
			} else if (packet instanceof PacketChat chat) {
				this.outbox.add(new PacketChat("<" + this.username + "> " + chat.decrypt(this.keyChain), this.keyChain));
			} else if (packet instanceof PacketPlayerAction action && action.action == 2) {
				this.world.setBlock(action.x, action.y, action.z, 0, 0);
				this.outbox.add(new PacketBlockChange(action.x, action.y, action.z, 0, 0));
			}
		}
	}

	private PacketMapChunk chunkPacket(int chunkX, int chunkZ) {
		int height = this.world.getHeightBlocks();
		int[] ids = new int[16 * 16 * height];
		int[] data = new int[ids.length];
		for (int i = 0; i < ids.length; i++) {
			int x = chunkX * 16 + i / (16 * height), z = chunkZ * 16 + i / height % 16, y = i % height;
			ids[i] = this.world.getBlockId(x, y, z);
			if (ids[i] != 0) data[i] = this.world.getBlockData(new TilePos(x, y, z));
		}
		return new PacketMapChunk(chunkX, chunkZ, height, ids, data);
	}
}
