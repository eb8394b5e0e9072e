// Stand-in for the host game: packs the PNGs of some asset directories into one atlas texture.
package net.minecraft.client.render.texture.stitcher;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.core.util.HardIllegalArgumentException;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;

public class AtlasStitcher extends StitchedTexture {
	/** Atlas id (first path segment of a texture key) to resource directory. */
	public final @NotNull Map<String, String> idDirMap = new LinkedHashMap<>();
	public final @NotNull Map<NamespaceID, IconCoordinate> iconMap = new LinkedHashMap<>();
	/** Extra textures laid out like the atlas, e.g. "emissive", built from suffixed images. */
	public final @NotNull Map<String, StitchedTexture> layerTextureMap = new LinkedHashMap<>();
	private final @NotNull Map<String, String> layerSuffixes = new LinkedHashMap<>();
	private final @NotNull Map<String, Integer> layerFill = new LinkedHashMap<>();
	private final @NotNull IconCoordinate missingIcon = new IconCoordinate(this, 0, 0, 16, 16);
	private int atlasWidth = 16, atlasHeight = 16;

	public AtlasStitcher(boolean clamp, boolean mipmap) {
		super(null, clamp, mipmap);
	}

	public @NotNull AtlasStitcher addDirectory(@NotNull String id, @NotNull String directory) {
		this.idDirMap.put(id, directory);
		return this;
	}

	/**
	 * Adds a layer whose pixels come from "&lt;name&gt;_&lt;suffix&gt;.png" next to each icon; icons
	 * without one are filled with the given ARGB colour.
	 */
	public @NotNull AtlasStitcher addLayer(@NotNull String layerName, @NotNull String suffix, int fillColor) {
		this.layerSuffixes.put(layerName, suffix);
		this.layerFill.put(layerName, fillColor);
		return this;
	}

	public int getAtlasWidth() {
		return this.atlasWidth;
	}

	public int getAtlasHeight() {
		return this.atlasHeight;
	}

	public @NotNull IconCoordinate getTexture(@NotNull NamespaceID id) {
		IconCoordinate coordinate = this.iconMap.get(id);
		return coordinate != null ? coordinate : this.missingIcon;
	}

	/**
	 * Loads every PNG under each directory and packs them in rows of icons sorted by nothing but
	 * load order. Layer images (names ending in a layer suffix) are not icons themselves.
	 */
	public void initializeAll(@NotNull String namespace, boolean recursion) throws URISyntaxException, IOException {
		Map<NamespaceID, BufferedImage> images = new LinkedHashMap<>();
		Map<String, Map<NamespaceID, BufferedImage>> layerImages = new LinkedHashMap<>();
		for (String layer : this.layerSuffixes.keySet()) layerImages.put(layer, new LinkedHashMap<>());
		for (Map.Entry<String, String> entry : this.idDirMap.entrySet()) {
			String dir = "/assets/" + namespace + "/" + entry.getValue() + "/";
			for (String file : TextureRegistry.getFilesAndSubFiles(dir, recursion)) {
				BufferedImage image = read(dir + file);
				if (image == null) continue;
				String name = file.substring(0, file.length() - ".png".length());
				String layer = layerOf(name);
				if (layer != null) {
					name = name.substring(0, name.length() - this.layerSuffixes.get(layer).length() - 1);
					layerImages.get(layer).put(key(namespace, entry.getKey(), name), image);
				} else {
					images.put(key(namespace, entry.getKey(), name), image);
				}
			}
		}
		stitch(images, layerImages);
	}

	private String layerOf(String name) {
		for (Map.Entry<String, String> layer : this.layerSuffixes.entrySet()) {
			if (name.endsWith("_" + layer.getValue())) return layer.getKey();
		}
		return null;
	}

	private static NamespaceID key(String namespace, String id, String name) {
		try {
			return NamespaceID.fromPool(namespace + ":" + id + "/" + name);
		} catch (HardIllegalArgumentException e) {
			throw new RuntimeException(e);
		}
	}

	private static BufferedImage read(String path) throws IOException {
		try (InputStream in = AtlasStitcher.class.getResourceAsStream(path)) {
			return in == null ? null : ImageIO.read(in);
		}
	}

	private void stitch(Map<NamespaceID, BufferedImage> images, Map<String, Map<NamespaceID, BufferedImage>> layerImages) {
		int area = 16 * 16;
		for (BufferedImage image : images.values()) area += image.getWidth() * image.getHeight();
		int width = 16;
		while (width * width < area) width *= 2;
		for (BufferedImage image : images.values()) while (width < image.getWidth()) width *= 2;
		// Shelf packing: icons go left to right, a new row starts when the current one is full.
		Map<NamespaceID, int[]> placement = new LinkedHashMap<>();
		int x = 16, y = 0, rowHeight = 16;
		for (Map.Entry<NamespaceID, BufferedImage> entry : images.entrySet()) {
			BufferedImage image = entry.getValue();
			if (x + image.getWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			placement.put(entry.getKey(), new int[]{x, y});
			x += image.getWidth();
			rowHeight = Math.max(rowHeight, image.getHeight());
		}
		int height = 16;
		while (height < y + rowHeight) height *= 2;
		this.atlasWidth = width;
		this.atlasHeight = height;

		BufferedImage atlas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = atlas.createGraphics();
		g.drawImage(TextureRegistry.missingIconImage, 0, 0, null);
		this.iconMap.clear();
		for (Map.Entry<NamespaceID, int[]> entry : placement.entrySet()) {
			BufferedImage image = images.get(entry.getKey());
			int[] pos = entry.getValue();
			g.drawImage(image, pos[0], pos[1], null);
			this.iconMap.put(entry.getKey(), new IconCoordinate(this, pos[0], pos[1], image.getWidth(), image.getHeight()));
		}
		g.dispose();
		this.image = atlas;

		for (Map.Entry<String, Map<NamespaceID, BufferedImage>> layer : layerImages.entrySet()) {
			BufferedImage layerImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D lg = layerImage.createGraphics();
			lg.setColor(new java.awt.Color(this.layerFill.get(layer.getKey()), true));
			lg.fillRect(0, 0, width, height);
			for (Map.Entry<NamespaceID, BufferedImage> entry : layer.getValue().entrySet()) {
				IconCoordinate icon = this.iconMap.get(entry.getKey());
				if (icon != null) lg.drawImage(entry.getValue(), icon.iconX, icon.iconY, icon.width, icon.height, null);
			}
			lg.dispose();
			this.layerTextureMap.put(layer.getKey(), new StitchedTexture(layerImage, this.clamp, this.mipmap));
		}
	}
}
