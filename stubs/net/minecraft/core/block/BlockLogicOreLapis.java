// Stand-in for the host game: lapis ore; its variant map gives the ore block for each host stone.
package net.minecraft.core.block;

import java.util.Map;

public class BlockLogicOreLapis {
	public static final Map<Integer, Integer> variantMap = Map.of(Blocks.STONE.id(), Blocks.ORE_LAPIS_STONE.id());
}
