// Stand-in for the host game: the overworld type, layered terrain with no decoration of its own.
package net.minecraft.core.world.type.overworld;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.type.WorldType;

public class WorldTypeOverworld extends WorldType {
	public WorldTypeOverworld(WorldType.Properties properties) {
		super(properties);
	}

	@Override
	public ChunkGenerator createChunkGenerator(World world) {
		return new ChunkGenerator(world, chunk -> {
		});
	}
}
