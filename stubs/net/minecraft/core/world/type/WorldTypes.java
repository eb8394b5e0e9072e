// Stand-in for the host game: the registered world types.
package net.minecraft.core.world.type;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.type.overworld.WorldTypeOverworld;
import net.minecraft.core.world.type.overworld.WorldTypeOverworldB173;
import net.minecraft.core.world.type.overworld.WorldTypeOverworldHell;

public final class WorldTypes {
	public static final WorldType OVERWORLD_DEFAULT = new WorldTypeOverworld(new WorldType.Properties("worldtype.overworld.default"));
	public static final WorldType OVERWORLD_B173 = new WorldTypeOverworldB173(new WorldType.Properties("worldtype.overworld.b173"));
	public static final WorldType OVERWORLD_HELL = new WorldTypeOverworldHell(new WorldType.Properties("worldtype.overworld.hell")
		.brightness(0.1F).oceanBlock(Blocks.FLUID_LAVA_STILL.id()));

	private WorldTypes() {
	}
}
