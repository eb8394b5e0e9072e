// Stand-in for the host game: seeded 2D gradient noise, values about -1 to 1.
package net.minecraft.core.world.noise;

import java.util.Random;

public class ImprovedPerlinNoise {
	public enum LegacyNoiseType {
		BETA
	}

	private final int[] perm = new int[512];
	private final double xo, zo;

	public ImprovedPerlinNoise(Random rand) {
		this.xo = rand.nextDouble() * 256.0;
		this.zo = rand.nextDouble() * 256.0;
		for (int i = 0; i < 256; i++) this.perm[i] = i;
		for (int i = 0; i < 256; i++) {
			int j = rand.nextInt(256 - i) + i;
			int t = this.perm[i];
			this.perm[i] = this.perm[j];
			this.perm[j] = t;
			this.perm[i + 256] = this.perm[i];
		}
	}

	/** Octaves from the seed mixed with the salt. */
	public static ImprovedPerlinNoise[] genOctaves(long seed, int count, int salt) {
		return octaves(new Random(seed * 31L + salt), count);
	}

	/** Legacy octaves: the seed's own random, advanced by the salt. */
	public static ImprovedPerlinNoise[] genOctaves(long seed, int count, int salt, LegacyNoiseType type) {
		Random rand = new Random(seed);
		for (int i = 0; i < salt; i++) rand.nextLong();
		return octaves(rand, count);
	}

	private static ImprovedPerlinNoise[] octaves(Random rand, int count) {
		ImprovedPerlinNoise[] noises = new ImprovedPerlinNoise[count];
		for (int i = 0; i < count; i++) noises[i] = new ImprovedPerlinNoise(rand);
		return noises;
	}

	public double getValue(double x, double z) {
		x += this.xo;
		z += this.zo;
		int xi = (int) Math.floor(x), zi = (int) Math.floor(z);
		double xf = x - xi, zf = z - zi;
		xi &= 255;
		zi &= 255;
		double u = fade(xf), v = fade(zf);
		int a = this.perm[xi] + zi, b = this.perm[xi + 1] + zi;
		double top = lerp(u, grad(this.perm[a], xf, zf), grad(this.perm[b], xf - 1, zf));
		double bottom = lerp(u, grad(this.perm[a + 1], xf, zf - 1), grad(this.perm[b + 1], xf - 1, zf - 1));
		return lerp(v, top, bottom);
	}

	private static double fade(double t) {
		return t * t * t * (t * (t * 6 - 15) + 10);
	}

	private static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	private static double grad(int hash, double x, double z) {
		return switch (hash & 3) {
			case 0 -> x + z;
			case 1 -> -x + z;
			case 2 -> x - z;
			default -> -x - z;
		};
	}
}
