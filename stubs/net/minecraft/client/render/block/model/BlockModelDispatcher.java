// Stand-in for the host game: maps each block to its model.
package net.minecraft.client.render.block.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLamp;
import net.minecraft.client.render.block.model.generic.BlockModelGenericLayer;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.DyeColor;

import org.jetbrains.annotations.NotNull;
import org.useless.dragonfly.models.block.DataModel;

public class BlockModelDispatcher {
	private static final BlockModelDispatcher INSTANCE = new BlockModelDispatcher();

	private final Map<Block<?>, BlockModel<?>> dispatches = new HashMap<>();

	public static @NotNull BlockModelDispatcher getInstance() {
		return INSTANCE;
	}

	/**
	 * The block's model; a block without one gets a standard cube model on first request.
	 */
	public @NotNull BlockModel<?> getDispatch(@NotNull Block<?> block) {
		BlockModel<?> model = this.dispatches.get(block);
		if (model == null) {
			model = standard(block);
			this.dispatches.put(block, model);
		}
		return model;
	}

	private static <T extends BlockLogic> @NotNull BlockModel<T> standard(@NotNull Block<T> block) {
		return new BlockModelStandard<>(block);
	}

	private static final Map<String, DataModel> DATA_MODELS = new HashMap<>();

	static {
		for (DyeColor c : DyeColor.values()) {
			registerDataModel("minecraft:block/lamp/idle/" + c.colorID, new DataModel().box(0, 0, 0, 16, 16, 16, "minecraft:block/lamp_idle"));
			registerDataModel("minecraft:block/lamp/active/" + c.colorID, new DataModel().box(0, 0, 0, 16, 16, 16, "minecraft:block/lamp_active"));
		}
		for (int i = 0; i < 7; i++) {
			registerDataModel("minecraft:block/layer/snow/" + i, new DataModel().box(0, 0, 0, 16, 2 * (i + 1), 16, "minecraft:block/snow"));
		}
		INSTANCE.addDispatch(new BlockModelGenericLamp<>(Blocks.LAMP, "minecraft:block/lamp/idle/%d", "minecraft:block/lamp/active/%d"));
		INSTANCE.addDispatch(new BlockModelGenericLayer<>(Blocks.LAYER_SNOW, "minecraft:block/layer/snow"));
		INSTANCE.addDispatch(new BlockModelFenceThin<>(Blocks.PANE_GLASS, TextureRegistry.getTexture("minecraft:block/glass"), null, null, TextureRegistry.getTexture("minecraft:block/glass_pane_top")));
		INSTANCE.addDispatch(new BlockModelWireRedstone<>(Blocks.WIRE_REDSTONE));
	}

	public void addDispatch(@NotNull BlockModel<?> model) {
		this.dispatches.put(model.block, model);
	}

	public static void registerDataModel(@NotNull String key, @NotNull DataModel model) {
		DATA_MODELS.put(key, model);
	}

	public static @NotNull DataModel loadDataModel(@NotNull String key) {
		DataModel model = DATA_MODELS.get(key);
		if (model == null) {
			throw new IllegalArgumentException("No block model '" + key + "'");
		}
		return model;
	}
}
