// Stand-in for the host game: redstone ore; its variant map gives the ore block for each host stone.
package net.minecraft.core.block;

import java.util.Map;

public class BlockLogicOreRedstone {
	public static final Map<Integer, Integer> variantMap = Map.of(Blocks.STONE.id(), Blocks.ORE_REDSTONE_STONE.id());
}
