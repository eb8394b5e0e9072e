// Stand-in for the host game: maps each block to its model.
package net.minecraft.client.render.block.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

import org.jetbrains.annotations.NotNull;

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
}
