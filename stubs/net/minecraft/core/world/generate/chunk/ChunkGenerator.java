// Stand-in for the host game: makes a chunk's terrain, then hands the chunk to its world type's decorator.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.noise.FractalNoise2D;
import net.minecraft.core.world.noise.ImprovedPerlinNoise;
import net.minecraft.core.world.pos.ChunkPos;
import net.minecraft.core.world.type.WorldType;

public class ChunkGenerator {
	protected final World world;
	protected final ChunkDecorator decorator;
	private final FractalNoise2D<ImprovedPerlinNoise> heightNoise;

	public ChunkGenerator(World world, ChunkDecorator decorator) {
		this.world = world;
		this.decorator = decorator;
		this.heightNoise = new FractalNoise2D<>(ImprovedPerlinNoise.genOctaves(world.getRandomSeed(), 4, 1));
	}

	/** Layered terrain round sea level from the height noise: stone, dirt, a grass top (sand under the ocean block). */
	public Chunk generate(ChunkPos pos) {
		WorldType type = this.world.getWorldType();
		int oceanY = type.getMinY() + type.getOceanY();
		for (int x = pos.x * 16; x < pos.x * 16 + 16; x++) {
			for (int z = pos.z * 16; z < pos.z * 16 + 16; z++) {
				int top = oceanY + (int) this.heightNoise.getValue(x / 32.0, z / 32.0);
				top = Math.max(type.getMinY() + 5, Math.min(type.getMaxY() - 16, top));
				for (int y = type.getMinY(); y <= top; y++) {
					int id = y < top - 3 ? Blocks.STONE.id() : y < top ? Blocks.DIRT.id() : top < oceanY ? Blocks.SAND.id() : Blocks.GRASS.id();
					this.world.setBlock(x, y, z, id, 0);
				}
				for (int y = top + 1; y < oceanY; y++) this.world.setBlock(x, y, z, type.getOceanBlockId(), 0);
			}
		}
		return new Chunk(this.world, pos);
	}

	public void decorate(Chunk chunk) {
		this.decorator.decorate(chunk);
	}
}
