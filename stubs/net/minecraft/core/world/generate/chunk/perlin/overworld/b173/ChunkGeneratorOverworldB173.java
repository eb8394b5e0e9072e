// Stand-in for the host game: the legacy overworld generator, decorated by the legacy decorator.
package net.minecraft.core.world.generate.chunk.perlin.overworld.b173;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

public class ChunkGeneratorOverworldB173 extends ChunkGenerator {
	public ChunkGeneratorOverworldB173(World world) {
		super(world, new ChunkDecoratorOverworldB173(world));
	}
}
