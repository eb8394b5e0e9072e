package net.minecraft.client.render.texture;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.opengl.GL41.*;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.MipmapType;
import net.minecraft.client.render.texture.meta.TextureProperties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;

class TextureTest {
	private Texture texture;

	@BeforeAll
	static void client() {
		if (Minecraft.getMinecraft() == null) Start.createClient(false);
	}

	@AfterEach
	void restore() {
		texture.delete();
		GameSettings.MIPMAP_LEVELS.value = 0;
		GameSettings.MIPMAP_TYPE.value = MipmapType.SHARP;
	}

	/** 4x4: top-left tile transparent but for green at (1, 0), top-right tile red and blue columns, the rest blue. */
	private static BufferedImage image() {
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 4; x++) for (int y = 0; y < 4; y++) image.setRGB(x, y, x >= 2 || y >= 2 ? 0xFF0000FF : 0);
		image.setRGB(1, 0, 0xFF00FF00);
		image.setRGB(2, 0, 0xFFFF0000);
		image.setRGB(2, 1, 0xFFFF0000);
		return image;
	}

	/** RGBA bytes of the first two texels of a level, as unsigned ints. */
	private static int[] firstTexels(int level) {
		ByteBuffer pixels = BufferUtils.createByteBuffer(4 * 16);
		glGetTexImage(GL_TEXTURE_2D, level, GL_RGBA, GL_UNSIGNED_BYTE, pixels);
		int[] out = new int[8];
		for (int i = 0; i < 8; i++) out[i] = pixels.get(i) & 0xFF;
		return out;
	}

	@Test
	void withoutMetaTheImageIsUploadedNearestAndRepeatingWithNoMipmaps() {
		texture = new Texture();
		texture.generate();
		texture.setupTexture(image());
		assertEquals(GL_NEAREST, glGetTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER));
		assertEquals(GL_REPEAT, glGetTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S));
		assertEquals(1000, glGetTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAX_LEVEL));
		assertArrayEquals(new int[]{0, 0, 0, 0, 0, 255, 0, 255}, firstTexels(0));
	}

	@Test
	void metaTurnsOnBlurClampAndMipmapsThatFillTransparentTexelsFromTheirTile() {
		GameSettings.MIPMAP_LEVELS.value = 1;
		TextureProperties properties = new TextureProperties();
		properties.blur = properties.clamp = properties.mipmap = true;
		texture = new Texture() {
			@Override
			public boolean hasMeta(String key) {
				return key.equals("texture");
			}

			@Override
			public <T> T getMeta(String key, Class<T> type) {
				return type.cast(properties);
			}
		};
		texture.generate();
		texture.setupTexture(image());
		assertEquals(GL_LINEAR, glGetTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER));
		assertEquals(GL_NEAREST_MIPMAP_LINEAR, glGetTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER));
		assertEquals(GL_CLAMP_TO_EDGE, glGetTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T));
		assertEquals(1, glGetTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAX_LEVEL));
		assertEquals(2, glGetTexLevelParameteri(GL_TEXTURE_2D, 1, GL_TEXTURE_WIDTH));
		// Level 0 again, with the transparent texels taking the tile's green; sharp level 1 takes each tile's top-left texel.
		assertArrayEquals(new int[]{0, 255, 0, 0, 0, 255, 0, 255}, firstTexels(0));
		assertArrayEquals(new int[]{0, 255, 0, 0, 255, 0, 0, 255}, firstTexels(1));

		// Smooth mipmaps average by alpha: the red and blue tile turns purple, the green tile keeps its colour
		// and its alpha is the plain average at each blend with a transparent side, 255 -> 127 -> 63.
		GameSettings.MIPMAP_TYPE.value = MipmapType.SMOOTH;
		texture.setupTexture(image());
		assertArrayEquals(new int[]{0, 255, 0, 63, 127, 0, 127, 255}, firstTexels(1));
	}
}
