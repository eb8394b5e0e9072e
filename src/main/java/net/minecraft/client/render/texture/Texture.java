package net.minecraft.client.render.texture;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.MipmapType;
import net.minecraft.client.render.texture.meta.TextureProperties;
import net.minecraft.client.util.helper.Buffer;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

/**
 * Wraps one GL_TEXTURE_2D object by id, where 0 means none is allocated. The metadata lookups here
 * report nothing unless a subclass overrides them.
 */
public class Texture {
	private static final Logger LOGGER = LogUtils.getLogger();

	public static boolean debugMipmap = false;
	protected static final boolean fixArtifacts = true;

	protected int id;

	public void init() {
	}

	/**
	 * Is this texture has a metadata property of given key?
	 * This method has no action if this texture not created.
	 *
	 * @param key Metadata key.
	 * @return Metadata property has in this texture.
	 */
	public boolean hasMeta(String key) {
		return false;
	}

	/**
	 * Get texture metadata field from given key.
	 * This method has no action if this texture not created/generate.
	 *
	 * @param key Metadata key.
	 * @param type Class type of metadata.
	 * @param <T> Object type.
	 * @return Metadata property has in this texture.
	 */
	@Nullable
	public <T> T getMeta(String key, Class<T> type) {
		return null;
	}

	/**
	 * Get texture metadata field from given key, or return a given default object if metadata is not found.
	 * This method has no action if this texture not created/generate.
	 *
	 * @param key Metadata key.
	 * @param type Class type of metadata.
	 * @param <T> Object type.
	 * @return Metadata property has in this texture.
	 */
	public <T> T getOrDefaultMeta(String key, T metaDefault, Class<T> type) {
		return metaDefault;
	}

	/**
	 * Generate the texture object.
	 *
	 * @return If the texture is generated now.
	 */
	public boolean generate() {
		// A second call keeps the existing id and returns false.
		if (isGenerated()) {
			return false;
		}
		this.id = GLAllocation.generateTexture();
		// An id of 0 marks the texture as not generated, so a zero from allocation counts as
		// failure.
		if (!isGenerated()) {
			// This is crucial, if the texture is failed to generate, there's nothing much we can do.
			throw new RuntimeException("Texture not created!");
		}
		return true;
	}

	/**
	 * Delete and release texture object resource.
	 *
	 * @return If this operation is success.
	 */
	public boolean delete() {
		if (!isGenerated()) {
			return false;
		}
		GLAllocation.deleteTexture(this.id);
		// Reset to 0 so isGenerated() turns false and generate() can allocate a new id.
		this.id = 0;
		return true;
	}

	/**
	 * Bind this texture.
	 *
	 * @return If this texture has successfully bind.
	 */
	public boolean bind() {
		if (!isGenerated()) {
			return false;
		}
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, this.id);
		return true;
	}

	/**
	 * Invokes an unbinding call on OpenGL, this method will bind texture id 0.
	 */
	public void unbind() {
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, 0);
	}

	/**
	 * Is this texture is bound to texture object?
	 *
	 * @return If this texture's id is not 0.
	 */
	public boolean isGenerated() {
		return this.id != 0;
	}

	/**
	 * Get the pixel width of this texture.
	 * @return Pixel width.
	 */
	public int getWidth() {
		// Reads whatever texture is bound to GL_TEXTURE_2D, so this texture must be bound for the
		// result to be its own.
		return GL41.glGetTexLevelParameteri(GL41.GL_TEXTURE_2D, 0, GL41.GL_TEXTURE_WIDTH);
	}

	/**
	 * Get the pixel height of this texture.
	 * @return Pixel height.
	 */
	public int getHeight() {
		return GL41.glGetTexLevelParameteri(GL41.GL_TEXTURE_2D, 0, GL41.GL_TEXTURE_HEIGHT);
	}

	/**
	 * Get the ID of this texture object.
	 *
	 * @return Texture ID.
	 */
	public int id() {
		return this.id;
	}

	/**
	 * Set up texture with given image.
	 *
	 * @param image Image to load.
	 */
	public void setupTexture(BufferedImage image) {
		// Without "texture" metadata, which this class never reports, the image gets nearest
		// filtering, repeat wrapping and no mipmaps.
		boolean blurTexture = false, clampTexture = false, mipmap = false;
		if (hasMeta("texture")) {
			TextureProperties properties = getMeta("texture", TextureProperties.class);
			blurTexture = properties.blur;
			clampTexture = properties.clamp;
			mipmap = properties.mipmap;
		}
		setupTexture(image, blurTexture, clampTexture, mipmap);
	}

	public void setupTexture(BufferedImage img, boolean blurTexture, boolean clampTexture, boolean mipmap) {
		// generate() must have run first, or bind() does nothing and the parameters and image go
		// to whatever texture is currently bound.
		bind();
		if (blurTexture) {
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, GL41.GL_LINEAR);
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAG_FILTER, GL41.GL_LINEAR);
		} else {
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, GL41.GL_NEAREST);
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAG_FILTER, GL41.GL_NEAREST);
		}

		if (clampTexture) {
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_S, GL41.GL_CLAMP_TO_EDGE);
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_T, GL41.GL_CLAMP_TO_EDGE);
		} else {
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_S, GL41.GL_REPEAT);
			GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_T, GL41.GL_REPEAT);
		}

		int w = img.getWidth(), h = img.getHeight();
		Buffer.put(img);
		GL41.glTexImage2D(GL41.GL_TEXTURE_2D, 0, GL41.GL_RGBA, w, h, 0, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, Buffer.buffer);

		if (mipmap) {
			generateMipmaps(Buffer.buffer, img, GameSettings.MIPMAP_LEVELS.value, GameSettings.MIPMAP_TYPE.value == MipmapType.SMOOTH);
		}
	}

	/**
	 * Generate Mipmap of this texture.
	 */
	protected void generateMipmaps(ByteBuffer buffer, BufferedImage image, int levels, boolean smooth) {
		LOGGER.info("Generating Mipmaps...");
		int width = image.getWidth(), height = image.getHeight();

		int[] data = new int[width * height];

		// Extract colors!
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				data[(width * y) + x] = image.getRGB(x, y);
			}
		}

		// Fill fully transparent pixels of each tile with the tile's first opaque color, keeping alpha at zero
		for (int level = levels; level > 0; level--) {
			// Tile side is 2^level, so with 4 levels the passes use 16, 8, 4 and 2 pixel tiles.
			// Smaller tiles still see filled pixels as transparent and overwrite them, so each
			// pixel ends with the color of the smallest enclosing tile that has an opaque pixel.
			// Pixels past the last whole tile are never visited.
			int tileSize = (int) Math.pow(2, level);

			int tilesX = width / tileSize;
			int tilesY = height / tileSize;

			for (int x = 0; x < tilesX; x++) {
				for (int y = 0; y < tilesY; y++) {

					Integer nonTransparentColor = null;

					found:
					for (int i = 0; i < tileSize; i++) {
						for (int j = 0; j < tileSize; j++) {
							int x0 = ((x * tileSize) + i);
							int y0 = ((y * tileSize) + j);

							int color = data[(width * y0) + x0];
							if (((color >> 24) & 0xff) > 0) {
								nonTransparentColor = color;
								break found;
							}
						}
					}

					if (nonTransparentColor == null) continue;

					// Only RGB is copied and alpha stays 0. The fill is invisible at level 0, but
					// averaging then meets a nearby tile color instead of whatever RGB the
					// transparent pixels held.
					nonTransparentColor &= 0x00ffffff;

					for (int i = 0; i < tileSize; i++) {
						for (int j = 0; j < tileSize; j++) {
							int x0 = ((x * tileSize) + i);
							int y0 = ((y * tileSize) + j);

							int color = data[(width * y0) + x0];
							if (((color >> 24) & 0xff) == 0) {
								data[(width * y0) + x0] = nonTransparentColor;
							}
						}
					}
				}
			}
		}

		int previousWidth = width;
		int newWidth = width;
		int newHeight = height;
		for (int level = 0; level <= levels; level++) {
			int[] newData = new int[newWidth * newHeight];

			for (int y = 0; y < newHeight; y++) {
				for (int x = 0; x < newWidth; x++) {
					int color;
					// Level 0 is uploaded again with the filled colors, replacing the upload made
					// in setupTexture.
					if (level == 0) {
						color = data[(width * y) + x];
					} else {
						int x1 = (x << 1);
						int y1 = (y << 1);

						if (smooth) {
							int color0 = data[(previousWidth * y1) + x1];
							int color1 = data[(previousWidth * y1) + (x1 + 1)];
							int color2 = data[(previousWidth * (y1 + 1)) + x1];
							int color3 = data[(previousWidth * (y1 + 1)) + (x1 + 1)];

							color = blendColor(blendColor(color0, color1), blendColor(color2, color3));
						} else {
							color = data[(previousWidth * y1) + x1];
						}
					}
					newData[(y * newWidth) + x] = color;
				}
			}

			// The caller's buffer is reused for every level. Level 0 writes 4 × width × height
			// bytes, so its capacity must be at least that.
			buffer.position(0).limit(buffer.capacity());

			for (int i = 0; i < newData.length; i++) {
				int color = newData[i];
				// getRGB returns ARGB, and bytes go out as R, G, B, A to match GL_RGBA with
				// GL_UNSIGNED_BYTE.
				buffer.put((byte) ((color >> 16) & 0xff));
				buffer.put((byte) ((color >> 8) & 0xff));
				buffer.put((byte) ((color >> 0) & 0xff));
				buffer.put((byte) ((color >> 24) & 0xff));
			}
			// flip() sets the limit to the bytes just written and rewinds, so the upload reads
			// exactly 4 × newWidth × newHeight bytes.
			buffer.limit(buffer.position()).flip();

			// In debug mipmap mode, every level is uploaded to level 0
			GL41.glTexImage2D(GL41.GL_TEXTURE_2D, debugMipmap ? 0 : level, GL41.GL_RGBA, newWidth, newHeight, 0, GL41.GL_RGBA, GL41.GL_UNSIGNED_BYTE, buffer);
			// Since every level replaces level 0, the smallest level is what remains displayed.
			if (!debugMipmap) {
				// Raised after each upload so sampling never reaches a level not yet uploaded. The
				// min filter set here replaces the one chosen in setupTexture.
				GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAX_LEVEL, level);
				GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, GL41.GL_NEAREST_MIPMAP_LINEAR);
			}

			data = newData;
			previousWidth = newWidth;
			// Halving floors, so an odd width drops its last column at the next level, and a side
			// of 1 becomes 0.
			newWidth >>= 1;
			newHeight >>= 1;
		}
	}

	protected int blendColor(int color0, int color1) {
		int alpha0 = (color0 >> 24) & 0xff;
		int alpha1 = (color1 >> 24) & 0xff;
		int alphaAvg = (alpha0 + alpha1) / 2;

		// Two transparent inputs get weight 1 each, so their RGB is averaged and the division
		// never hits zero. Alpha stays 0.
		if (alpha0 == 0 && alpha1 == 0) {
			alpha0 = alpha1 = 1;
		}

		// A single transparent input has weight 0, so RGB comes from the opaque side alone, while
		// alpha stays the plain average. For example, alphas 200 and 0 give (200+0)/2 = 100.
		int r0 = ((color0 >> 16) & 0xff) * alpha0;
		int g0 = ((color0 >> 8) & 0xff) * alpha0;
		int b0 = ((color0 >> 0) & 0xff) * alpha0;

		int r1 = ((color1 >> 16) & 0xff) * alpha1;
		int g1 = ((color1 >> 8) & 0xff) * alpha1;
		int b1 = ((color1 >> 0) & 0xff) * alpha1;

		// This is an alpha-weighted average. Red 255 at alpha 255 and red 0 at alpha 85 give
		// (65025+0)/340 = 191.
		int rAvg = (r0 + r1) / (alpha0 + alpha1);
		int gAvg = (g0 + g1) / (alpha0 + alpha1);
		int bAvg = (b0 + b1) / (alpha0 + alpha1);

		return alphaAvg << 24 | rAvg << 16 | gAvg << 8 | bAvg;
	}
}
