/*
 * Checks how TextureRegistry lists PNG files under a resource folder and how an atlas registered
 * under a folder key answers texture lookups. The second test adds an atlas to the shared
 * registry, loads its files, then queries by key. Its finally block removes the atlas from both
 * registry collections, so later tests see the registry as it was.
 */
package net.minecraft.client.render.texture.stitcher;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import net.minecraft.core.util.collection.NamespaceID;

import org.junit.jupiter.api.Test;

class TextureRegistryTest {
	@Test
	void scanListsPngsRelativeToTheFolderAndSubfoldersOnlyWhenAsked() throws Exception {
		String[] flat = TextureRegistry.getFilesAndSubFiles("/assets/test/scan", false);
		String[] deep = TextureRegistry.getFilesAndSubFiles("/assets/test/scan", true);
		Arrays.sort(deep);
		assertArrayEquals(new String[]{"a.png"}, flat);
		assertArrayEquals(new String[]{"a.png", "sub/b.png"}, deep);
		// A folder that does not exist gives an empty array, not an exception.
		assertEquals(0, TextureRegistry.getFilesAndSubFiles("/assets/test/none", true).length);
	}

	@Test
	void registeredAtlasAnswersForItsFolderKey() throws Exception {
		// The bundled block placeholders were loaded when the registry started.
		assertTrue(TextureRegistry.hasTexture("minecraft:block/texture_missing"));
		assertFalse(TextureRegistry.hasTexture("minecraft:block/no_such_texture"));
		AtlasStitcher atlas = TextureRegistry.register(new AtlasStitcher(false, false).addDirectory("scan", "scan"));
		try {
			// Icons are keyed by namespace, folder key and path without the ".png" ending, as in
			// "test:scan/sub/b".
			TextureRegistry.initializeAllFiles("test", atlas, true);
			IconCoordinate icon = atlas.iconMap.get(NamespaceID.fromPool("test:scan/sub/b"));
			assertNotNull(icon);
			assertSame(icon, TextureRegistry.getTexture("test:scan/sub/b"));
			assertTrue(TextureRegistry.hasTexture("test:scan/a"));
			// A key whose folder has no registered atlas throws rather than returning a
			// placeholder icon.
			assertThrows(IllegalArgumentException.class, () -> TextureRegistry.getTexture("test:elsewhere/a"));
		} finally {
			TextureRegistry.atlases.remove(atlas);
			TextureRegistry.stitcherMap.remove("scan");
		}
	}
}
