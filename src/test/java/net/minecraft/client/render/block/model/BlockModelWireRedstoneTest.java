package net.minecraft.client.render.block.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockModelWireRedstoneTest {
	private static final int X = 0, Y = 1, Z = 2;

	@Test
	void wireJoinsSideAndStepDownAndTrimsTheOpenSides() {
		World world = new World();
		int wire = Blocks.WIRE_REDSTONE.id;
		world.setBlock(0, 64, 0, wire, 0x1C);
		world.setBlock(0, 64, -1, wire, 0);
		world.setBlock(-1, 63, 0, wire, 0);
		RecordingTessellator t = new RecordingTessellator();

		BlockModelDispatcher.getInstance().getDispatch(Blocks.WIRE_REDSTONE).render(t, world, new TilePos(0, 64, 0));

		// North (beside) and west (one step down) join; east and south are cut back by 5/16.
		assertEquals(8, t.vertices.size());
		assertEquals(0.0, t.min(X), 1e-6);
		assertEquals(0.0, t.min(Z), 1e-6);
		assertEquals(11.0 / 16.0, t.max(X), 1e-6);
		assertEquals(11.0 / 16.0, t.max(Z), 1e-6);
		assertEquals(64.0 + 1.0 / 64.0, t.max(Y), 1e-6);
		// Power 12 (low bits of 0x1C) lifts the block light of the lightmap coordinate to 12.
		assertEquals(LightmapHelper.getLightmapCoord(15, 12), t.lightmap);
	}

	@Test
	void wireClimbsASolidNeighbourWithWireOnTop() {
		World world = new World();
		world.setBlock(0, 64, 0, Blocks.WIRE_REDSTONE.id, 0);
		world.setBlock(1, 64, 0, Blocks.STONE.id, 0);
		world.setBlock(1, 65, 0, Blocks.WIRE_REDSTONE.id, 0);
		RecordingTessellator t = new RecordingTessellator();

		BlockModelDispatcher.getInstance().getDispatch(Blocks.WIRE_REDSTONE).render(t, world, new TilePos(0, 64, 0));

		// A full straight quad on the floor, plus a double-sided quad up the wall on the east face.
		assertEquals(16, t.vertices.size());
		assertEquals(0.0, t.min(X), 1e-6);
		assertEquals(1.0, t.max(Z), 1e-6);
		assertEquals(65.0, t.max(Y), 1e-6);
		assertTrue(t.vertices.subList(8, 16).stream().allMatch(v -> Math.abs(v[X] - (1.0 - 1.0 / 64.0)) < 1e-6));
	}
}
