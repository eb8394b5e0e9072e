/*
 * Checks how Colorizers finds its colour maps, blends the seasons and loads images. The tests
 * write PNG files into temporary pack folders and add them as selected packs. Then reload makes
 * each map come from the last pack that holds it. restore clears the packs and the world and
 * reloads, so the next test again sees the default pack's maps. The client is created once, or
 * reused if another class made it.
 */
package net.minecraft.client.render.colorizer;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.world.WorldClient;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ColorizersTest {
	/**
	 * The path begins with a slash, and write strips that slash to resolve the file inside the
	 * pack folder.
	 */
	private static final String MAPS = "/assets/minecraft/textures/colormap/";
	private static Minecraft mc;

	@BeforeAll
	static void client() {
		mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
	}

	@AfterEach
	void restore() {
		mc.texturePackList.selectedPacks.clear();
		mc.currentWorld = null;
		Colorizers.reload();
	}

	private static BufferedImage image(int w, int h, int rgb) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		// Every pixel gets the same colour, so getColor returns that colour at any coordinate.
		for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, rgb);
		return image;
	}

	private static void write(Path pack, String path, BufferedImage image) throws Exception {
		File file = pack.resolve(path.substring(1)).toFile();
		// Creates the colormap folders inside the temporary pack.
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
	}

	@Test
	void reloadTakesEachMapFromTheLastPackHoldingItAndBlendsTheSeasons(@TempDir Path dir) throws Exception {
		// The launcher's reload found the placeholder maps in the default pack.
		assertSame(mc.texturePackList.getDefaultTexturePack(), Colorizers.water.getTexturePack());
		// Pack b is added after a and also holds grass.png, so grass must come from b. Only a has
		// water.png.
		Path a = dir.resolve("a"), b = dir.resolve("b");
		write(a, MAPS + "grass.png", image(1, 1, 0x0000FF));
		write(a, MAPS + "water.png", image(1, 1, 0x112233));
		write(b, MAPS + "grass.png", image(1, 1, 0x0000FF));
		write(b, MAPS + "grass_overworld.spring.png", image(1, 1, 100));
		write(b, MAPS + "grass_overworld.summer.png", image(1, 1, 200));
		mc.texturePackList.selectedPacks.add(new TexturePack("a", a.toFile()));
		mc.texturePackList.selectedPacks.add(new TexturePack("b", b.toFile()));
		// A file held by no selected pack gives null.
		assertNull(Colorizers.findTexturePackWithFile(mc, MAPS + "none.png"));
		WorldClient world = new WorldClient();
		mc.currentWorld = world;

		Colorizers.reload();
		assertEquals("b", Colorizers.grass.getTexturePack().fileName);
		assertEquals("a", Colorizers.water.getTexturePack().fileName);
		assertEquals(0x112233, Colorizers.water.getColor(0.5, 0.5));
		// Seasons are 14 days long. Summer's first day is halfway from spring, its middle is summer alone,
		// and day 10 is 3/14 of the way toward fall, which has only the plain map.
		int[][] dayAndBlue = {{0, 150}, {7, 200}, {10, 211}};
		for (int[] expected : dayAndBlue) {
			// 336000 ticks is 14 days of 24000 ticks, the start of the second season. Each further
			// day adds 24000.
			world.setWorldTimeUpdateTicks(336000 + expected[0] * 24000);
			// The season is recomputed from the new time before its progress is read.
			world.updateSeasonAndLight();
			assertEquals(expected[0] / 14.0F, Colorizers.getSeasonProgress(world));
			Colorizers.update(false);
			assertEquals(expected[1], Colorizers.grass.getColor(0.5, 0.5));
		}
	}

	@Test
	void loadColorDataCopiesOrScalesTheImage(@TempDir Path dir) throws Exception {
		TexturePack pack = new TexturePack("p", dir.toFile());
		BufferedImage full = image(256, 256, 0);
		full.setRGB(3, 2, 0x123456);
		write(dir, "/full.png", full);
		// Index 515 is 2 × 256 + 3, the pixel at x 3, y 2 of the 256-wide buffer, and an alpha of
		// 0xFF is added.
		assertEquals(0xFF123456, Colorizers.loadColorData(pack, "/full.png").buffer[515]);
		BufferedImage corners = image(2, 2, 0);
		corners.setRGB(1, 0, 0xFF0000);
		write(dir, "/corners.png", corners);
		int[] scaled = Colorizers.loadColorData(pack, "/corners.png").buffer;
		// The 2×2 image is scaled to 256×256. Index 255 is x 255, y 0, inside the red top-right
		// corner, while 255 << 8 is x 0, y 255, inside the black bottom-left corner.
		assertEquals(0xFFFF0000, scaled[255]);
		assertEquals(0xFF000000, scaled[255 << 8]);
		assertNull(Colorizers.loadColorData(pack, "/missing.png"));
		assertThrows(NullPointerException.class, () -> Colorizers.loadColorData(null, "/full.png"));
	}
}
