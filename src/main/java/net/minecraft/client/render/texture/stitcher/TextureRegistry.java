/*
 * Keeps a static registry of atlas stitchers, keyed by the directory IDs they declare, and
 * resolves texture IDs to icon coordinates through the atlas that owns them. Class initialization
 * builds the standard atlases and has each initialize its files under the "minecraft" namespace.
 * Lookups pick the atlas from the part of the ID value before its first slash, so an atlas must be
 * registered before its textures are queried. getFilesAndSubFiles lists PNG names under a
 * classpath directory, and dumpTilesToFolder writes each atlas's icon layout as a text file.
 */
package net.minecraft.client.render.texture.stitcher;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Global;
import net.minecraft.core.util.HardIllegalArgumentException;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class TextureRegistry {
	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * atlases holds each registered stitcher once, in registration order; stitcherMap maps every
	 * directory ID to its stitcher, so several IDs can point at the same atlas.
	 */
	public static List<AtlasStitcher> atlases = new ObjectArrayList<>();
	public static Map<String, AtlasStitcher> stitcherMap = new Object2ObjectOpenHashMap<>();

	public static final BufferedImage missingIconImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
	static {
		for(int x = 0; x < 16; x++) {
			for(int y = 0; y < 16; y++) {
				// Precedence makes this (x/8 + y/8) & 1, giving 8x8 cells: pixel (3,10) gives 0+1
				// = 1, odd, so black; pixel (12,12) gives 1+1 = 2, even, so magenta.
				if ((x / 8 + y / 8 & 1) == 0) {
					missingIconImage.setRGB(x, y, 0xFFFF00FF);
				} else {
					missingIconImage.setRGB(x, y, 0xFF000000);
				}
			}
		}
	}

	/**
	 * Static initializers run in textual order, so these registrations fill atlases after the
	 * checkerboard block and before the loading block below iterates it; the world atlas answers
	 * to the block, item and particle IDs.
	 */
	public static AtlasStitcher worldAtlas = TextureRegistry.register(new AtlasStitcher(false, true)
			.addDirectory("block", "textures/block")
			.addDirectory("item", "textures/item")
			.addDirectory("particle", "textures/particle")
			.addLayer("emissive", "emiss", 0)
	), artAtlas = TextureRegistry.register(new AtlasStitcher(false, true)
			.addDirectory("art", "textures/art")
	), guiSpriteAtlas = TextureRegistry.register(new AtlasStitcher(true, false)
			.addDirectory("gui", "textures/gui/sprites")
	), signAtlas = TextureRegistry.register(new AtlasStitcher(false, false)
			.addDirectory("sign", "textures/gui/sign")
	);

	// Load the textures of every registered atlas from the bundled resources.
	static {
		try {
			for (AtlasStitcher stitcher : atlases) {
				// Only the art atlas is loaded without recursion, so just the top level of its
				// directory is read.
				initializeAllFiles("minecraft", stitcher, stitcher != artAtlas);
			}
		} catch (Exception exception) {
			LOGGER.warn("Failed to fully initialize assets, some issue may occur!", exception);
		}
	}

	public static @NotNull IconCoordinate getTexture(@NotNull String key) {
		try {
			return getTexture(NamespaceID.fromPool(key));
		} catch (HardIllegalArgumentException e) {
			// The checked parse exception is rethrown unchecked so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	public static @NotNull IconCoordinate getTexture(@NotNull NamespaceID id) {
		// For "block/stone" the atlas ID is "block"; a value with no slash gives -1 here and
		// substring throws.
		int slashIndex = id.value().indexOf("/");
		String atlasId = id.value().substring(0, slashIndex);
		AtlasStitcher atlas = stitcherMap.get(atlasId);

		if (atlas == null) {
			throw new IllegalArgumentException("Failed to find atlas '" + atlasId + "'! From ID: " + id);
		}

		return atlas.getTexture(id);
	}

	/**
	 * Has a texture mapping has registered in global texture registry.
	 *
	 * @param key The NamespaceID of texture mapping.
	 * @return If global registry has this.
	 */
	public static boolean hasTexture(@NotNull String key) {
		try {
			return hasTexture(NamespaceID.fromPool(key));
		} catch (HardIllegalArgumentException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Has a texture mapping has registered in global texture registry.
	 *
	 * @param id The Identifier of texture mapping.
	 * @return If global registry has this.
	 */
	public static boolean hasTexture(@NotNull NamespaceID id) {
		int slashIndex = id.value().indexOf("/");
		String atlasId = id.value().substring(0, slashIndex);
		AtlasStitcher atlas = stitcherMap.get(atlasId);

		if (atlas == null) {
			throw new IllegalArgumentException("Failed to find atlas '" + atlasId + "'! From ID: " + id);
		}

		// True only when this exact ID was stitched into that atlas's iconMap.
		return atlas.iconMap.containsKey(id);
	}

	/**
	 * Register an atlas to stitcher list to load.
	 *
	 * @param atlas Atlas to make.
	 * @return Input Atlas itself.
	 */
	public static @NotNull AtlasStitcher register(@NotNull AtlasStitcher atlas) {
		// A later atlas declaring an ID already present replaces the earlier one in stitcherMap,
		// while both remain in atlases.
		for (String id : atlas.idDirMap.keySet()) {
			stitcherMap.put(id, atlas);
		}
		atlases.add(atlas);
		return atlas;
	}

	/**
	 * Sub directory texture load, used for initialize texture system.
	 *
	 * @param namespace Namespace context.
	 * @param atlas     Stitcher atlas.
	 * @param recursion If to recursion children directory file.
	 * @throws URISyntaxException URISyntaxException
	 * @throws IOException        IOException
	 */
	public static void initializeAllFiles(@NotNull String namespace, @NotNull AtlasStitcher atlas, boolean recursion) throws URISyntaxException, IOException, NullPointerException {
		atlas.initializeAll(namespace, recursion);
	}

	/**
	 * Get a list of all file name in resources directory.
	 *
	 * @param directory          The file of directory.
	 * @param searchSubDirectory If to search for sub-directories.
	 * @return List of file names.
	 */
	public static String[] getFilesAndSubFiles(String directory, boolean searchSubDirectory) throws IOException, URISyntaxException {

		List<String> paths = new ArrayList<>();

		// With the trailing slash, "textures/block" becomes "textures/block/", split drops the
		// trailing empty chunk and targetChunk is "block", the directory's own name.
		if (!directory.endsWith("/")) {
			directory = directory + "/";
		}

		String[] pathChunks = directory.split("/");
		String targetChunk = pathChunks[pathChunks.length - 1].replace("/", "");
		List<String> dirs = new ArrayList<>();

		URI uri;

		try {
			// noinspection all
			uri = TextureRegistry.class.getResource(directory).toURI();
		} catch (NullPointerException npe) {
			LOGGER.warn("Failed to load directory '{}'! Skipping!", directory);
			return new String[0];
		}

		FileSystem fileSystem = null;
		Path directoryPath;

		// Inside a jar the resource can only be walked through a zip filesystem opened on its URI,
		// which is closed after the walk.
		if (uri.getScheme().equals("jar")) {
			fileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap());
			directoryPath = fileSystem.getPath(directory);
		} else {
			directoryPath = Paths.get(uri);
		}

		// Depth 1 yields the directory itself plus its direct children; the directory's own entry
		// matches targetChunk and is kept out of dirs.
		Stream<Path> walk = Files.walk(directoryPath, 1);

		for (Iterator<Path> it = walk.iterator(); it.hasNext(); ) {
			Path file = it.next();
			String name = file.getFileName().toString();
			// Names with a dot count as files and only .png ones are kept; names without a dot
			// count as subdirectories.
			if (name.contains(".")) {
				if (name.endsWith(".png")) {
					paths.add(name);
				}
			} else {
				if (searchSubDirectory && !name.replace("/", "").equals(targetChunk)) {
					dirs.add(directory + name);
				}
			}
		}

		walk.close();
		if (fileSystem != null) {
			fileSystem.close();
		}

		if (searchSubDirectory) {
			for (String dir : dirs) {
				String[] files = getFilesAndSubFiles(dir, true);
				for (String f : files) {
					// Child names are made relative to the starting directory: for
					// "textures/block/" with subdirectory "textures/block/ore" holding "gold.png",
					// the entry becomes "ore/gold.png".
					paths.add(dir.replaceFirst(directory, "") + "/" + f);
				}
			}
		}

		return paths.toArray(new String[0]);
	}

	private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss");
	/**
	 * Output file names for the block and item IDs become terrain.tiles and items.tiles; other IDs
	 * keep their own name.
	 */
	private static final Map<String, String> atlasNameRemappings = new HashMap<>();

	static {
		atlasNameRemappings.put("block", "terrain");
		atlasNameRemappings.put("item", "items");
	}

	public static void dumpTilesToFolder(@NotNull File folder) {
		// Iterating stitcherMap writes one file per directory ID, so the world atlas produces
		// three files with the same full icon list.
		for (Map.Entry<String, AtlasStitcher> stitcherEntry : stitcherMap.entrySet()) {
			try {
				AtlasStitcher stitcher = stitcherEntry.getValue();
				File tileFile = new File(folder, atlasNameRemappings.getOrDefault(stitcherEntry.getKey(),
						stitcherEntry.getKey()) + ".tiles");
				tileFile.createNewFile();
				try (FileWriter writer = new FileWriter(tileFile)) {
					writer.append("# Auto generated tiles mapping for atlas '")
							.append(stitcherEntry.getKey()).append("'\n");
					writer.append("# generated for version '").append(Global.VERSION).append("' at '")
							.append(dateFormat.format(new Date())).append("'\n");
					writer.append("size=").append(Integer.toString(stitcher.getAtlasWidth()))
							.append("x").append(Integer.toString(stitcher.getAtlasHeight())).append("\n");
					for (Map.Entry<NamespaceID, IconCoordinate> entry : stitcher.iconMap.entrySet()) {
						IconCoordinate coordinate = entry.getValue();
						// Each icon becomes a line such as "16,32=block/stone <16,16>": position,
						// ID value, then size.
						writer.append(Integer.toString(coordinate.iconX)).append(",")
								.append(Integer.toString(coordinate.iconY));
						writer.append("=");
						writer.append(entry.getKey().value());
						writer.append(" <").append(Integer.toString(coordinate.width)).append(",")
								.append(Integer.toString(coordinate.height)).append(">");
						writer.append("\n");
					}
				} catch (IOException e) {
					LOGGER.error("Failed to write tile map to file '{}'!", tileFile.getPath(), e);
				}
			} catch (IOException e) {
				// Failure to create one file is logged and the loop moves on to the next atlas ID.
				LOGGER.error("Failed to create tile map for atlas '{}'!", stitcherEntry.getKey(), e);
			}
		}
	}

}
