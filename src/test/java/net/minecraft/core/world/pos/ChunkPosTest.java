/*
 * Tests ChunkPos. Tile and entity positions round down to chunk coordinates. Add and sub either
 * change the position itself or write into a destination. The tests also cover the distance
 * methods, the world bounds check, equality as a map key, and the Externalizable round trip.
 */
package net.minecraft.core.world.pos;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;

import org.joml.Vector2i;
import org.junit.jupiter.api.Test;

class ChunkPosTest {
	@Test
	void tileAndEntityPositionsRoundDownToTheirChunk() {
		// Rounding floors by 16 and ignores y, so x -1 gives chunk -1 and z 16 gives chunk 1.
		assertTrue(new ChunkPos(new TilePos(-1, 5, 16)).equals(-1, 1));
		// x -17 floors to -2 and z 15 to 0. set returns the position itself, so the call can be
		// chained.
		assertTrue(new ChunkPos().set(new TilePos(-17, 0, 15)).equals(-2, 0));
		Entity entity = new Entity(new World());
		entity.x = -0.5;
		entity.z = 31.9;
		// Doubles floor the same way: -0.5 gives chunk -1 and 31.9 gives chunk 1.
		assertTrue(new ChunkPos(entity).equals(-1, 1));
	}

	@Test
	void addAndSubWorkInPlaceOrIntoDest() {
		ChunkPos pos = new ChunkPos(2, 3);
		ChunkPos dest = new ChunkPos();
		// The dest overload writes into dest and returns it, leaving pos unchanged.
		assertSame(dest, pos.add(new Vector2i(1, -5), dest));
		assertTrue(dest.equals(3, -2) && pos.equals(2, 3));
		// The Direction overloads change pos and return it. EAST adds 1 to x and SOUTH is +z, so
		// (2, 3) becomes (3, 3) and then (3, 2).
		assertSame(pos, pos.add(Direction.EAST).sub(Direction.SOUTH));
		assertTrue(pos.equals(3, 2));
		assertEquals(5.0, new ChunkPos(0, 0).distance(new ChunkPos(3, -4)), 1e-6);
		// distanceSquared gives 3² + 4² = 25 exactly, with no square root.
		assertEquals(25.0, new ChunkPos(0, 0).distanceSquared(new ChunkPos(-3, 4)));
	}

	@Test
	void boundsEndAtTwoMillionChunks() {
		World world = new World();
		// Coordinates of plus or minus 2000000 are still inside the bounds; one step further is
		// outside.
		assertTrue(new ChunkPos(2000000, -2000000).inBounds(world));
		assertFalse(new ChunkPos(2000001, 0).inBounds(world));
		assertFalse(new ChunkPos(0, -2000001).inBounds(world));
	}

	@Test
	void equalPositionsFindTheSameMapEntry() {
		Map<ChunkPos, String> map = new HashMap<>();
		for (int x = -3; x <= 3; x++) {
			for (int z = -3; z <= 3; z++) map.put(new ChunkPos(x, z), x + "," + z);
		}
		// All 7 × 7 positions stay distinct keys, so equals and hashCode tell them apart.
		assertEquals(49, map.size());
		assertEquals("-1,2", map.get(new ChunkPos(-1, 2)));
		assertNotEquals(new ChunkPos(1, 2), new ChunkPos(2, 1));
	}

	@Test
	void externalizableRoundTripKeepsXAndZ() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(new ChunkPos(-7, 12));
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			assertEquals(new ChunkPos(-7, 12), in.readObject());
		}
	}
}
