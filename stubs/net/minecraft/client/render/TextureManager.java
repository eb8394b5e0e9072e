// Stand-in for the host game: loads images from the asset packs and caches their GL textures.
package net.minecraft.client.render;

import net.minecraft.client.render.texturepack.TexturePackList;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.mojang.logging.LogUtils;

import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.util.helper.Textures;

import org.slf4j.Logger;

public class TextureManager {
	private static final Logger LOGGER = LogUtils.getLogger();
	private final TexturePackList texturePackList;
	private final Map<String, Texture> textures = new HashMap<>();

	public TextureManager(TexturePackList texturePackList) {
		this.texturePackList = texturePackList;
	}

	/**
	 * The texture for the path, uploaded on first use; a missing image gives the checkerboard.
	 */
	public Texture loadTexture(String path) {
		return this.textures.computeIfAbsent(path, p -> {
			Texture texture = new Texture();
			texture.generate();
			texture.setupTexture(getImage(p));
			return texture;
		});
	}

	/**
	 * Reads the image, or returns Textures.missingTexture when it is absent or unreadable.
	 */
	public BufferedImage getImage(String path) {
		try (InputStream in = this.texturePackList.getResourceAsStream(path)) {
			if (in != null) {
				BufferedImage img = ImageIO.read(in);
				if (img != null) {
					return img;
				}
			}
		} catch (Exception e) {
			LOGGER.error("Failed to read image {}", path, e);
		}
		return Textures.missingTexture;
	}

	public void bindTexture(Texture texture) {
		texture.bind();
	}
}
