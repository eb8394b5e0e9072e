/*
 * Exercises the client chunk cache. prepareChunk creates and stores one loaded chunk per position.
 * provideChunk returns the stored chunk, or one shared blank chunk where nothing is stored.
 * dropChunk unloads a chunk and forgets it. Lookups go by coordinates, not by ChunkPos instance.
 * JUnit makes a new test object for each method, so every test starts with an empty provider.
 */
package net.minecraft.client.world.chunk.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.pos.ChunkPos;

import org.junit.jupiter.api.Test;

class ChunkProviderClientTest {
	final World world = new World();
	final ChunkProviderClient provider = new ChunkProviderClient(world);
	final ChunkPos pos = new ChunkPos(3, -2);

	@Test
	void prepareStoresALoadedChunkOnceAndReturnsItOnRepeat() {
		Chunk chunk = provider.prepareChunk(pos, false);
		assertTrue(chunk.isLoaded);
		assertSame(world, chunk.world);
		assertEquals(pos, chunk.pos);
		assertSame(chunk, provider.prepareChunk(new ChunkPos(3, -2), false));
		// The count stays at 1 because the repeated prepare added nothing.
		assertEquals("MultiplayerChunkCache: 1", provider.getInfoString());
	}

	@Test
	void provideAndLoadedGiveTheStoredChunkOrTheBlankOne() {
		Chunk blank = provider.provideChunk(new ChunkPos(0, 0), false);
		assertTrue(blank.isChunkEmpty());
		assertFalse(provider.isChunkLoaded(pos));
		Chunk chunk = provider.prepareChunk(pos, false);
		assertTrue(provider.isChunkLoaded(new ChunkPos(3, -2)));
		assertSame(chunk, provider.provideChunk(new ChunkPos(3, -2), false));
		// Every position with no stored chunk gets this same blank instance.
		assertSame(blank, provider.provideChunk(new ChunkPos(4, -2), false));
		// A position that its caller moves on after a lookup reads as the new place.
		ChunkPos moving = new ChunkPos(5, -2);
		// Later, add changes moving itself to (6, -2), so the last lookup must be made with its
		// current coordinates.
		assertSame(provider.prepareChunk(moving, false), provider.provideChunk(moving, false));
		assertSame(blank, provider.provideChunk(moving.add(1, 0), false));
	}

	@Test
	void dropUnloadsAndForgetsTheChunkEvenWhenItWasTheLastQueried() {
		Chunk chunk = provider.prepareChunk(pos, false);
		provider.prepareChunk(new ChunkPos(0, 1), false);
		// This lookup makes pos the last one queried, so the drop must also clear whatever the
		// provider keeps from that query.
		assertSame(chunk, provider.provideChunk(pos, false));
		provider.dropChunk(new ChunkPos(3, -2));
		assertFalse(chunk.isLoaded);
		assertFalse(provider.isChunkLoaded(pos));
		Chunk after = provider.provideChunk(pos, false);
		assertNotSame(chunk, after);
		assertTrue(after.isChunkEmpty());
		// The one chunk left is the one at (0, 1).
		assertEquals("MultiplayerChunkCache: 1", provider.getInfoString());
	}
}
