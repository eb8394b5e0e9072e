// Stand-in for the host game: maps each block to its tint.
package net.minecraft.client.render.block.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;

import org.jetbrains.annotations.NotNull;

public class BlockColorDispatcher {
	private static final BlockColorDispatcher INSTANCE = new BlockColorDispatcher();

	private final Map<Block<?>, BlockColor> dispatches = new HashMap<>();
	/** Blocks without a registered tint are drawn untinted (white). */
	private final BlockColor untinted = new BlockColor(0xFFFFFF);

	public static @NotNull BlockColorDispatcher getInstance() {
		return INSTANCE;
	}

	public void addDispatch(@NotNull Block<?> block, @NotNull BlockColor color) {
		this.dispatches.put(block, color);
	}

	public @NotNull BlockColor getDispatch(@NotNull Block<?> block) {
		return this.dispatches.getOrDefault(block, this.untinted);
	}
}
