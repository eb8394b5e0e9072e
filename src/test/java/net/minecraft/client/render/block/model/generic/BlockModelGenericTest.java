/*
 * Checks the generic block models. The snow layer model chooses among its models by block data.
 * The lamp model, built on data models registered under test names, chooses its model from the
 * block meta and places its standalone mesh.
 */
package net.minecraft.client.render.block.model.generic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.block.model.RecordingTessellator;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.DyeColor;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;
import org.useless.dragonfly.models.block.DataModel;

class BlockModelGenericTest {
	@Test
	void layerMeshesTheModelItsDataPicks() {
		World world = new World();
		// Data 2 selects the third model, three eighths of a block high, so the top sits at 10 +
		// 0.375 = 10.375.
		world.setBlock(4, 10, 4, Blocks.LAYER_SNOW.id, 2);
		RecordingTessellator t = new RecordingTessellator();
		BlockModelGenericLayer<?> layer = (BlockModelGenericLayer<?>) BlockModelDispatcher.getInstance().getDispatch(Blocks.LAYER_SNOW);

		layer.render(t, world, new TilePos(4, 10, 4));

		assertEquals(10.375, t.max(1), 1e-9);
		// Seven models: data 7 and 15 fold back onto the thinnest, data 9 keeps only its low bits.
		assertEquals(layer.models[0], layer.getModelFromData(7));
		assertEquals(layer.models[0], layer.getModelFromData(15));
		assertEquals(layer.models[1], layer.getModelFromData(9));
	}

	@Test
	void lampPicksByBlockMetaAndDrawsActiveStandalone() {
		// Base and active models told apart by height: colorID + 1 and 16 - colorID sixteenths.
		for (DyeColor c : DyeColor.values()) {
			BlockModelDispatcher.registerDataModel("test:lamp/base/" + c.colorID, new DataModel().box(0, 0, 0, 16, c.colorID + 1, 16, "minecraft:block/lamp"));
			BlockModelDispatcher.registerDataModel("test:lamp/on/" + c.colorID, new DataModel().box(0, 0, 0, 16, 16 - c.colorID, 16, "minecraft:block/lamp"));
		}
		// The %d in each name pattern is filled with a colour id to find the registered data
		// models.
		BlockModelGenericLamp<?> lamp = new BlockModelGenericLamp<>(Blocks.LAMP, "test:lamp/base/%d", "test:lamp/on/%d");

		// The boxes are given in sixteenths but their bounds are read in blocks, so a height of 13
		// is 13/16.
		assertEquals(1.0, lamp.getModelFromData(0).boxes.get(0).bounds().maxY(), 1e-9);
		assertEquals(13.0 / 16.0, lamp.getModelFromData(0x13).boxes.get(0).bounds().maxY(), 1e-9);
		assertEquals(1.0, lamp.model.boxes.get(0).bounds().maxY(), 1e-9);

		RecordingTessellator t = new RecordingTessellator();
		lamp.renderStandalone(t, 1, 0);
		// Standalone drawing shifts the mesh down by half a block, so a box two sixteenths high
		// tops out at 2/16 - 0.5.
		assertEquals(2.0 / 16.0 - 0.5, t.max(1), 1e-9);
	}
}
