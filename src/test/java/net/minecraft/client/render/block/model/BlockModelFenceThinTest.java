/*
 * Meshes glass panes into a RecordingTessellator and checks which neighbours a pane joins and
 * which icon each layer of a vertical run takes. The first test surrounds a pane with another pane
 * to the north, stone to the east and redstone wire to the south. It then reads the vertex count
 * and extents. The second test builds its own model with three icons whose u starts differ, and
 * reads the lowest u of each layer.
 */
package net.minecraft.client.render.block.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockModelFenceThinTest {
	/**
	 * These are column indices into each recorded vertex {x, y, z, u, v}.
	 */
	private static final int X = 0, Z = 2, U = 3;

	@Test
	void paneJoinsPanesAndSolidCubesOnly() {
		World world = new World();
		world.setBlock(0, 64, 0, Blocks.PANE_GLASS.id, 0);
		world.setBlock(0, 64, -1, Blocks.PANE_GLASS.id, 0);
		world.setBlock(1, 64, 0, Blocks.STONE.id, 0);
		world.setBlock(0, 64, 1, Blocks.WIRE_REDSTONE.id, 0);
		RecordingTessellator t = new RecordingTessellator();

		BlockModelDispatcher.getInstance().getDispatch(Blocks.PANE_GLASS).render(t, world, new TilePos(0, 64, 0));

		// Post (6 faces) plus a north and an east arm (2 faces each); nothing reaches south or west.
		assertEquals(40, t.vertices.size());
		// The extents follow from the joins. The north arm reaches z 0 and the east arm reaches x
		// 1, while 0.5625 and 0.4375 are the post's 9/16 and 7/16 edges, so nothing extends south
		// or west.
		assertEquals(0.0, t.min(Z), 1e-6);
		assertEquals(1.0, t.max(X), 1e-6);
		assertEquals(0.5625, t.max(Z), 1e-6);
		assertEquals(0.4375, t.min(X), 1e-6);
	}

	@Test
	void verticalRunTakesBottomThenTopTexture() {
		// The icons sit at x 0, 16 and 32 of the atlas, so their u minimums tell them apart.
		IconCoordinate normal = new IconCoordinate(TextureRegistry.worldAtlas, 0, 0, 16, 16);
		IconCoordinate bottom = new IconCoordinate(TextureRegistry.worldAtlas, 16, 0, 16, 16);
		IconCoordinate top = new IconCoordinate(TextureRegistry.worldAtlas, 32, 0, 16, 16);
		BlockModelFenceThin<?> model = new BlockModelFenceThin<>(Blocks.PANE_GLASS, normal, bottom, top, normal);
		World world = new World();
		for (int y = 64; y <= 66; y++) {
			world.setBlock(0, y, 0, Blocks.PANE_GLASS.id, 0);
			world.setBlock(0, y, -1, Blocks.PANE_GLASS.id, 0);
			world.setBlock(0, y, 1, Blocks.PANE_GLASS.id, 0);
		}

		// A straight north-south run has no post, so every vertex belongs to an arm.
		assertEquals(bottom.getIconUMin(), armMinU(model, world, 64), 1e-9);
		assertEquals(normal.getIconUMin(), armMinU(model, world, 65), 1e-9);
		assertEquals(top.getIconUMin(), armMinU(model, world, 66), 1e-9);
	}

	/**
	 * Renders the block at height y and returns the lowest u it emitted. The count of 16 vertices,
	 * four quads, confirms that only arms were drawn.
	 */
	private static double armMinU(BlockModelFenceThin<?> model, World world, int y) {
		RecordingTessellator t = new RecordingTessellator();
		model.render(t, world, new TilePos(0, y, 0));
		assertEquals(16, t.vertices.size());
		return t.min(U);
	}
}
