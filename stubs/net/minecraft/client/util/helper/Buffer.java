// Stand-in for the host game: one shared direct buffer for texture uploads.
package net.minecraft.client.util.helper;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;

public final class Buffer {
	public static ByteBuffer buffer = BufferUtils.createByteBuffer(1024 * 1024);

	private Buffer() {
	}

	/**
	 * Grows the shared buffer so it holds at least size bytes, then clears it.
	 */
	public static void checkBufferSize(int size) {
		if (buffer.capacity() < size) {
			buffer = BufferUtils.createByteBuffer(size);
		}
		buffer.clear();
	}

	/**
	 * Writes the image as RGBA bytes, row by row, and flips the buffer for reading.
	 */
	public static void put(BufferedImage img) {
		int w = img.getWidth();
		int h = img.getHeight();
		int[] argb = img.getRGB(0, 0, w, h, null, 0, w);
		checkBufferSize(w * h * 4);
		for (int pixel : argb) {
			buffer.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel).put((byte) (pixel >> 24));
		}
		buffer.flip();
	}
}
