// Stand-in for the host game: packed ARGB colour value and channel packing helpers.
package net.minecraft.core.util.helper;

public class Color {
	public int value;

	public Color(int value) {
		this.value = value;
	}

	public static int intToIntARGB(int a, int r, int g, int b) {
		return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
	}

	public static int floatToIntARGB(float a, float r, float g, float b) {
		return intToIntARGB(Math.round(a * 255.0F), Math.round(r * 255.0F), Math.round(g * 255.0F), Math.round(b * 255.0F));
	}

	public static int doubleToIntARGB(double a, double r, double g, double b) {
		return intToIntARGB((int) Math.round(a * 255.0), (int) Math.round(r * 255.0), (int) Math.round(g * 255.0), (int) Math.round(b * 255.0));
	}

	public static int alphaFromInt(int argb) {
		return argb >>> 24 & 0xFF;
	}

	public static int redFromInt(int argb) {
		return argb >> 16 & 0xFF;
	}

	public static int greenFromInt(int argb) {
		return argb >> 8 & 0xFF;
	}

	public static int blueFromInt(int argb) {
		return argb & 0xFF;
	}

	public int getRed() {
		return redFromInt(this.value);
	}

	public int getGreen() {
		return greenFromInt(this.value);
	}

	public int getBlue() {
		return blueFromInt(this.value);
	}
}
