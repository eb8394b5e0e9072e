// Stand-in for the host game: octaves summed, each half the frequency and twice the weight of the one before.
package net.minecraft.core.world.noise;

public class FractalNoise2D<T extends ImprovedPerlinNoise> {
	private final T[] octaves;

	public FractalNoise2D(T[] octaves) {
		this.octaves = octaves;
	}

	public double getValue(double x, double z) {
		double value = 0.0;
		double scale = 1.0;
		for (T octave : this.octaves) {
			value += octave.getValue(x / scale, z / scale) * scale;
			scale *= 2.0;
		}
		return value;
	}
}
