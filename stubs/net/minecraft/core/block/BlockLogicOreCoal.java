// Stand-in for the host game: coal ore; its variant map gives the ore block for each host stone.
package net.minecraft.core.block;

import java.util.Map;

public class BlockLogicOreCoal {
	public static final Map<Integer, Integer> variantMap = Map.of(Blocks.STONE.id(), Blocks.ORE_COAL_STONE.id());
}
