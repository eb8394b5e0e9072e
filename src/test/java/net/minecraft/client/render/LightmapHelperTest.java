package net.minecraft.client.render;

import java.nio.ByteBuffer;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.opengl.GL41.*;

class LightmapHelperTest {
	private static LightmapHelper lightmap;

	@BeforeAll
	static void client() {
		Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : Start.createClient(false);
		lightmap = mc.worldRenderer.lightmapHelper;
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
		Arrays.fill(data, -1);
		lightmap.setLightmapTextureData(data);
	}

	@Test
	void lightmapCoordsPackSkyHighAndBlockLow() {
		int coord = LightmapHelper.getLightmapCoord(15, 3);
		assertEquals(0x00F00030, coord);
		assertEquals(15, LightmapHelper.getSkyLightFromCoord(coord));
		assertEquals(3, LightmapHelper.getBlockLightFromCoord(coord));
		assertEquals(LightmapHelper.getLightmapCoord(15, 9), LightmapHelper.max(coord, LightmapHelper.getLightmapCoord(2, 9)));
	}
}
