// Stand-in for the host game: saves the current framebuffer as a PNG.
package net.minecraft.client.util.helper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import com.mojang.logging.LogUtils;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public final class ScreenShot {
	private static final Logger LOGGER = LogUtils.getLogger();

	private ScreenShot() {
	}

	/**
	 * Reads the back buffer and writes it to minecraftDir/screenshots/<date>.png. Returns the
	 * file, or null on failure.
	 */
	public static File saveScreenshot(File minecraftDir, int width, int height) {
		try {
			File dir = new File(minecraftDir, "screenshots");
			dir.mkdirs();
			ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
			GL41.glPixelStorei(GL41.GL_PACK_ALIGNMENT, 1);
			GL41.glReadPixels(0, 0, width, height, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, pixels);
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					int i = (x + (height - 1 - y) * width) * 4;
					image.setRGB(x, y, (pixels.get(i) & 255) << 16 | (pixels.get(i + 1) & 255) << 8 | pixels.get(i + 2) & 255);
				}
			}
			String name = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
			File file = new File(dir, name + ".png");
			for (int n = 1; file.exists(); n++) {
				file = new File(dir, name + "_" + n + ".png");
			}
			ImageIO.write(image, "png", file);
			LOGGER.info("Saved screenshot as {}", file.getName());
			return file;
		} catch (Exception e) {
			LOGGER.error("Could not save screenshot", e);
			return null;
		}
	}
}
