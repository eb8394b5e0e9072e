package net.minecraft.client.render;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.world.WorldClient;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.opengl.GL41.*;

class LightmapHelperTest {
	private static Minecraft mc;
	private static LightmapHelper lightmap;
	private final WorldClient world = new WorldClient();

	@BeforeAll
	static void client() {
		mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
		lightmap = mc.worldRenderer.lightmapHelper;
	}

	@BeforeEach
	void inWorld() {
		mc.currentWorld = world;
	}

	/** Settings back to their defaults, smoothing settled at 0 and the texture white again. */
	@AfterEach
	void restore() {
		GameSettings.LIGHTMAP_STYLE.value = LightmapStyle.COLORIZED;
		GameSettings.AMBIENT_OCCLUSION.value = true;
		GameSettings.BRIGHTNESS.value = 0.5F;
		lightmap.customLightmap = null;
		mc.fullbright = false;
		world.skyDarken = 0;
		lightmap.skyDarkenSmooth = 0.0F;
		lightmap.tick();
		mc.currentWorld = null;
		int[] white = new int[256];
		Arrays.fill(white, -1);
		lightmap.setLightmapTextureData(white);
	}

	/** The table as ARGB at sky * 16 + block, read back from the texture after update(partialTicks). */
	private int[] update(float partialTicks) {
		lightmap.update(partialTicks);
		ByteBuffer t = texels();
		int[] argb = new int[256];
		for (int i = 0; i < 256; i++) argb[i] = (t.get(i * 4 + 3) & 255) << 24 | (t.get(i * 4) & 255) << 16 | (t.get(i * 4 + 1) & 255) << 8 | t.get(i * 4 + 2) & 255;
		return argb;
	}

	private static ByteBuffer texels() {
		ByteBuffer texels = BufferUtils.createByteBuffer(16 * 16 * 4);
		glBindTexture(GL_TEXTURE_2D, lightmap.lightmapTexture);
		glGetTexImage(GL_TEXTURE_2D, 0, GL_RGBA, GL_UNSIGNED_BYTE, texels);
		glBindTexture(GL_TEXTURE_2D, 0);
		return texels;
	}

	@Test
	void lightmapStartsWhiteOnUnitOneAndKeepsSkyRowsAndBlockColumns() {
		assertSame(LightmapHelper.instance, lightmap);
		glActiveTexture(GL_TEXTURE1);
		assertEquals(lightmap.lightmapTexture, glGetInteger(GL_TEXTURE_BINDING_2D));
		glActiveTexture(GL_TEXTURE0);
		ByteBuffer white = texels();
		for (int i = 0; i < 16 * 16 * 4; i++) assertEquals((byte) 0xFF, white.get(i));

		// ARGB 0x80112233 at sky 3, block 5 is read back as R, G, B, A in row 3, column 5.
		int[] data = new int[256];
		data[3 * 16 + 5] = 0x80112233;
		lightmap.setLightmapTextureData(data);
		ByteBuffer texel = texels().position((3 * 16 + 5) * 4);
		assertArrayEquals(new byte[]{0x11, 0x22, 0x33, (byte) 0x80}, new byte[]{texel.get(), texel.get(), texel.get(), texel.get()});
		assertEquals(0, texels().get(0));
		assertEquals(GL_NO_ERROR, glGetError());
	}

	@Test
	void lightmapCoordsPackSkyHighAndBlockLow() {
		int coord = LightmapHelper.getLightmapCoord(15, 3);
		assertEquals(0x00F00030, coord);
		assertEquals(15, LightmapHelper.getSkyLightFromCoord(coord));
		assertEquals(3, LightmapHelper.getBlockLightFromCoord(coord));
		assertEquals(LightmapHelper.getLightmapCoord(15, 9), LightmapHelper.max(coord, LightmapHelper.getLightmapCoord(2, 9)));
	}

	@Test
	void grayLightmapTakesTheBrighterOfDarkenedSkyAndBlockLightThroughTheRampAndGamma() {
		GameSettings.LIGHTMAP_STYLE.value = LightmapStyle.GRAY;
		world.skyDarken = 2;
		lightmap.skyDarkenSmooth = 10.0F;
		lightmap.tick(); // a jump over 1.5 snaps the previous and smoothed values to 2
		lightmap.skyDarkenSmooth = 3.0F;
		// Halfway between darkening 2 and 3, sky 15 reads the ramp at 12.5, between block 12 (0.525) and 13 (0.638).
		int[] gray = update(0.5F);
		assertEquals(0xFF858585, gray[12]);
		assertEquals(0xFFA2A2A2, gray[13]);
		assertEquals(0xFF949494, gray[15 * 16]);
		assertEquals(0xFF0C0C0C, gray[2 * 16]); // darkened below 0: the ramp's 0.05
		assertEquals(0xFFFFFFFF, gray[255]);
		// Without smoothing the world's whole darkening is used: sky 15 less 3 is block 12's value.
		GameSettings.AMBIENT_OCCLUSION.value = false;
		world.skyDarken = 3;
		assertEquals(0xFF858585, update(0.5F)[15 * 16]);
		// Brightness 1 weighs in 1 - (1 - 0.05)^4 by half, lifting the darkest entry from 12 to 30.
		GameSettings.BRIGHTNESS.value = 1.0F;
		assertEquals(0xFF1E1E1E, update(0.5F)[0]);
		mc.fullbright = true;
		assertTrue(Arrays.stream(update(0.5F)).allMatch(c -> c == -1));
	}

	@Test
	void colorizedLightmapTintsDimSkyBlueAndTorchLightWarm() {
		world.setWorldTimeUpdateTicks(0); // ambient brightness 1
		int[] day = update(0.0F);
		assertEquals(0xFF0F0F0F, day[0]);
		assertEquals(0xFFFAFAFA, day[15 * 16]);
		assertEquals(0xFFFCFCFC, day[255]);
		assertEquals(0xFF5D4B34, day[8]); // block 8 alone: red over green over blue
		world.setWorldTimeUpdateTicks(12000); // ambient 0.2: sky scaled by 0.24, its red and green by 0.48 more
		assertEquals(0xFF2A2A47, update(0.0F)[15 * 16]);
		world.lightningFlicker = 1; // the flash drops the 0.24 but keeps the blue tint
		assertEquals(0xFF8080FA, update(0.0F)[15 * 16]);
	}

	@Test
	void customLightmapImageAddsSkyColumnByAmbientToTorchColumnAndOverridesTheStyle() {
		BufferedImage image = new BufferedImage(18, 32, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 15, 0x204060); // ambient 0.2 at midnight reads sky column 0
		image.setRGB(0, 16 + 3, 0x300000);
		lightmap.customLightmap = image;
		GameSettings.BRIGHTNESS.value = 0.0F; // no gamma here
		world.setWorldTimeUpdateTicks(12000);
		assertEquals(0xFF504060, update(0.0F)[15 * 16 + 3]);
	}

	@Test
	void avgAveragesSkyAndBlockHalvesApartAndSetBlocklightKeepsSky() {
		int c = LightmapHelper.getLightmapCoord(15, 3);
		assertEquals(0x00800040, LightmapHelper.avg(c, LightmapHelper.getLightmapCoord(1, 5)));
		// Pairwise: sky (0xF0 + 0) / 2 and (0 + 0x10) / 2 give 0x40, block 0x10 and 0 give 0x08.
		assertEquals(0x00400008, LightmapHelper.avg(LightmapHelper.getLightmapCoord(15, 1), LightmapHelper.getLightmapCoord(0, 1),
			LightmapHelper.getLightmapCoord(0, 0), LightmapHelper.getLightmapCoord(1, 0)));
		assertEquals(0x00F00090, LightmapHelper.setBlocklightValue(c, 9));
	}
}
