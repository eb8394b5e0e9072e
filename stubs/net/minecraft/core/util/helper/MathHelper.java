// Stand-in for the host game: scalar and bounding-box math helpers.
package net.minecraft.core.util.helper;

import net.minecraft.core.util.phys.HitResult;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public final class MathHelper {
	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static float cos(float value) {
		return (float) Math.cos(value);
	}

	public static float sqrt(double value) {
		return (float) Math.sqrt(value);
	}

	public static float abs(float value) {
		return Math.abs(value);
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	public static int floor_float(float value) {
		return (int) Math.floor(value);
	}

	public static int ceil(double value) {
		return (int) Math.ceil(value);
	}

	public static int clamp(int value, int min, int max) {
		return value < min ? min : Math.min(value, max);
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static float lerp(float start, float end, float t) {
		return start + (end - start) * t;
	}

	/** Reads the table at a fractional index, blending the two nearest entries. */
	public static float getInterpolate(float[] table, float index) {
		int low = clamp(floor_float(index), 0, table.length - 1);
		int high = Math.min(low + 1, table.length - 1);
		return lerp(table[low], table[high], index - low);
	}

	/** Grows the box towards the given offset on each axis. */
	public static AABBd aabbExpand(AABBdc box, double dx, double dy, double dz, AABBd dest) {
		dest.setMin(box.minX() + Math.min(dx, 0.0), box.minY() + Math.min(dy, 0.0), box.minZ() + Math.min(dz, 0.0));
		dest.setMax(box.maxX() + Math.max(dx, 0.0), box.maxY() + Math.max(dy, 0.0), box.maxZ() + Math.max(dz, 0.0));
		return dest;
	}

	/** Grows the box by the given amount on both sides of each axis. */
	public static AABBd aabbGrow(AABBdc box, double x, double y, double z, AABBd dest) {
		dest.setMin(box.minX() - x, box.minY() - y, box.minZ() - z);
		dest.setMax(box.maxX() + x, box.maxY() + y, box.maxZ() + z);
		return dest;
	}

	/** Clips the segment from start to end against the box; null when it misses. */
	public static @Nullable HitResult aabbClip(AABBdc box, Vector3dc start, Vector3dc end) {
		double tMin = 0.0;
		double tMax = 1.0;
		double[] from = {start.x(), start.y(), start.z()};
		double[] delta = {end.x() - start.x(), end.y() - start.y(), end.z() - start.z()};
		double[] min = {box.minX(), box.minY(), box.minZ()};
		double[] max = {box.maxX(), box.maxY(), box.maxZ()};
		for (int axis = 0; axis < 3; axis++) {
			if (Math.abs(delta[axis]) < 1.0E-12) {
				if (from[axis] < min[axis] || from[axis] > max[axis]) return null;
				continue;
			}
			double t1 = (min[axis] - from[axis]) / delta[axis];
			double t2 = (max[axis] - from[axis]) / delta[axis];
			tMin = Math.max(tMin, Math.min(t1, t2));
			tMax = Math.min(tMax, Math.max(t1, t2));
			if (tMin > tMax) return null;
		}
		return new HitResult(start.lerp(end, tMin, new Vector3d()));
	}

	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

	public static float sqrt_float(float value) {
		return (float) Math.sqrt(value);
	}

	public static double lerp(double start, double end, double t) {
		return start + (end - start) * t;
	}

	public static double clamp(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	public static boolean stringNullOrLengthZero(String s) {
		return s == null || s.isEmpty();
	}

	/** Pairs two ints into one: the Cantor pairing of the zigzag-mapped values. */
	public static int cantor(int a, int b) {
		long x = a >= 0 ? 2L * a : -2L * a - 1;
		long y = b >= 0 ? 2L * b : -2L * b - 1;
		return (int) ((x + y) * (x + y + 1) / 2 + y);
	}
}
