// Stand-in for the host game: a decorator built from numbered layers, run in layer order with one chunk-seeded random.
package net.minecraft.core.world.generate.chunk;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;

public abstract class ChunkFeatureDecorator implements ChunkDecorator {
	public interface Decoration {
		void decorate(World world, Chunk chunk, int worldX, int worldZ, int minY, int maxY, int rangeY, Random rand);
	}

	protected final World world;
	private final TreeMap<Integer, List<Decoration>> layers = new TreeMap<>();

	protected ChunkFeatureDecorator(World world) {
		this.world = world;
	}

	public abstract void registerDecorations();

	public void register(int layer, Decoration decoration) {
		this.layers.computeIfAbsent(layer, l -> new ArrayList<>()).add(decoration);
	}

	public void postDecorate(World world, Chunk chunk) {
	}

	@Override
	public void decorate(Chunk chunk) {
		if (this.layers.isEmpty()) registerDecorations();
		int minY = this.world.getWorldType().getMinY();
		int maxY = this.world.getWorldType().getMaxY();
		Random rand = new Random(this.world.getRandomSeed());
		long rx = rand.nextLong() / 2L * 2L + 1L;
		long rz = rand.nextLong() / 2L * 2L + 1L;
		rand.setSeed(chunk.pos.x * rx + chunk.pos.z * rz ^ this.world.getRandomSeed());
		for (List<Decoration> decorations : this.layers.values()) {
			for (Decoration decoration : decorations) {
				decoration.decorate(this.world, chunk, chunk.pos.x * 16, chunk.pos.z * 16, minY, maxY, maxY + 1 - minY, rand);
			}
		}
		postDecorate(this.world, chunk);
	}
}
