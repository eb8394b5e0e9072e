package net.minecraft.client.render.block.model;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.joml.primitives.AABBd;
import org.junit.jupiter.api.Test;

class BlockModelStandardTest {
	private static final int X = 0, Y = 1;

	/** Quads lying wholly in the plane where the axis has this value. */
	private static long quadsAt(RecordingTessellator t, int axis, double value) {
		long count = 0;
		for (int i = 0; i < t.vertices.size(); i += 4) {
			if (t.vertices.subList(i, i + 4).stream().allMatch(v -> v[axis] == value)) count++;
		}
		return count;
	}

	@Test
	void cubeHidesFacesAgainstSolidCubesButNotLiquidsOrPartialBlocks() {
		World world = new World();
		TilePos pos = new TilePos(0, 64, 0);
		world.setBlock(0, 64, 0, Blocks.STONE.id, 0);
		world.setBlock(1, 64, 0, Blocks.STONE.id, 0);
		world.setBlock(0, 65, 0, Blocks.DIRT.id, 0);
		world.setBlock(-1, 64, 0, Blocks.FLUID_WATER_STILL.id, 0);
		world.setBlock(0, 63, 0, Blocks.LAYER_SNOW.id, 0);
		BlockModelStandard<?> model = (BlockModelStandard<?>) BlockModelDispatcher.getInstance().getDispatch(Blocks.STONE);

		RecordingTessellator t = new RecordingTessellator();
		assertTrue(model.render(t, world, pos));
		// East and top are hidden; west (water), bottom (snow layer), north and south (air) are drawn.
		assertEquals(16, t.vertices.size());
		assertEquals(0, quadsAt(t, X, 1.0));
		assertEquals(0, quadsAt(t, Y, 65.0));

		RecordingTessellator all = new RecordingTessellator();
		model.renderNoCulling(all, world, pos);
		assertEquals(24, all.vertices.size());
		RecordingTessellator again = new RecordingTessellator();
		model.render(again, world, pos);
		assertEquals(16, again.vertices.size());

		// A face pulled in from the block's edge is drawn even against a solid neighbour.
		assertTrue(model.shouldSideBeRendered(world, new AABBd(0, 0, 0, 1, 0.5, 1), new TilePos(0, 65, 0), Side.TOP));
		assertFalse(model.shouldSideBeRendered(world, new AABBd(0, 0, 0, 1, 1, 1), new TilePos(0, 65, 0), Side.TOP));
	}
}
