// Stand-in for the host game: a font drawn from 256-character glyph pages of 16x16 cells.
package net.minecraft.client.render.font;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.render.tessellator.TessellatorFont;
import net.minecraft.client.render.texture.stitcher.StitchedTexture;

import org.jetbrains.annotations.NotNull;

/**
 * Page n (chars n*256 .. n*256+255) is read from String.format(pathFormat, n); cell i of a page
 * is at column i % 16, row i / 16. Glyph pixels are drawn at half size, so a page with 16-pixel
 * cells gives an 8-pixel-high font.
 */
public class FontUnicode extends Font {
	private final String pathFormat;
	private final StitchedTexture[] pages = new StitchedTexture[256];
	private final boolean[] pageMissing = new boolean[256];
	/** Per character: first and last opaque column in its cell, in page pixels; 0 when unknown. */
	private final byte[] glyphStart = new byte[65536];
	private final byte[] glyphEnd = new byte[65536];
	private int cellSize = 16;

	public FontUnicode(String pathFormat) {
		this.pathFormat = pathFormat;
	}

	private StitchedTexture page(char c) {
		int index = c >> 8;
		if (this.pages[index] == null && !this.pageMissing[index]) {
			BufferedImage image = null;
			try (InputStream in = FontUnicode.class.getResourceAsStream(String.format(this.pathFormat, index))) {
				if (in != null) image = ImageIO.read(in);
			} catch (IOException ignored) {
			}
			if (image == null) image = drawPage(index);
			if (image == null) {
				this.pageMissing[index] = true;
				return null;
			}
			this.cellSize = image.getWidth() / 16;
			measure(index, image);
			this.pages[index] = new StitchedTexture(image, true, false);
		}
		return this.pages[index];
	}

	/**
	 * Where no glyph page ships, the page is drawn from the platform's monospaced font, at the largest
	 * size whose line height fits in a cell, on the baseline at its ascent.
	 */
	private static BufferedImage drawPage(int pageIndex) {
		BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 16));
		while (graphics.getFontMetrics().getHeight() > 16) graphics.setFont(graphics.getFont().deriveFont(graphics.getFont().getSize2D() - 1.0F));
		graphics.setColor(Color.WHITE);
		int ascent = graphics.getFontMetrics().getAscent();
		for (int i = 0; i < 256; i++) {
			char c = (char) (pageIndex << 8 | i);
			if (!Character.isISOControl(c) && graphics.getFont().canDisplay(c)) {
				graphics.drawString(String.valueOf(c), (i % 16) * 16 + 2, (i / 16) * 16 + ascent);
			}
		}
		graphics.dispose();
		return image;
	}

	private void measure(int pageIndex, BufferedImage image) {
		for (int i = 0; i < 256; i++) {
			int cx = (i % 16) * this.cellSize, cy = (i / 16) * this.cellSize;
			int start = -1, end = -1;
			for (int x = 0; x < this.cellSize; x++) {
				for (int y = 0; y < this.cellSize; y++) {
					if ((image.getRGB(cx + x, cy + y) >>> 24) != 0) {
						if (start < 0) start = x;
						end = x;
						break;
					}
				}
			}
			this.glyphStart[pageIndex << 8 | i] = (byte) Math.max(start, 0);
			this.glyphEnd[pageIndex << 8 | i] = (byte) Math.max(end, 0);
		}
	}

	@Override
	public int fontHeight() {
		return 8;
	}

	@Override
	public boolean canRenderChar(char c) {
		return page(c) != null;
	}

	@Override
	public double charWidthDouble(char c) {
		if (c == ' ') return 4.0;
		if (page(c) == null) return 0.0;
		int width = this.glyphEnd[c] - this.glyphStart[c] + 1;
		// Half-size glyph plus one pixel of spacing.
		return width / 2.0 + 1.0;
	}

	@Override
	public int textureForChar(char c) {
		StitchedTexture texture = page(c);
		if (texture == null) return 0;
		texture.bind();
		return texture.id();
	}

	@Override
	public double renderChar(@NotNull TessellatorFont tessellator, char c, double x, double y, double z, boolean italic) {
		double advance = charWidthDouble(c);
		if (c == ' ' || page(c) == null) return advance;
		double pageSize = this.cellSize * 16.0;
		double u0 = ((c & 0xFF) % 16 * this.cellSize + this.glyphStart[c]) / pageSize;
		double u1 = ((c & 0xFF) % 16 * this.cellSize + this.glyphEnd[c] + 1) / pageSize;
		double v0 = ((c & 0xFF) / 16 * this.cellSize) / pageSize;
		double v1 = v0 + this.cellSize / pageSize;
		double w = (this.glyphEnd[c] - this.glyphStart[c] + 1) / 2.0;
		double h = this.cellSize / 2.0;
		double slant = italic ? 1.0 : 0.0;
		tessellator.addVertexWithUV(x + slant, y, z, u0, v0);
		tessellator.addVertexWithUV(x - slant, y + h, z, u0, v1);
		tessellator.addVertexWithUV(x + w - slant, y + h, z, u1, v1);
		tessellator.addVertexWithUV(x + w + slant, y, z, u1, v0);
		return advance;
	}
}
