// Stand-in for the host game: clips drawing to a rectangle given in GUI units.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

import static org.lwjgl.opengl.GL11.*;

public final class Scissor {
	private Scissor() {
	}

	public static void enable(int x, int y, int width, int height) {
		Minecraft mc = Minecraft.getMinecraft();
		int scale = mc.resolution.getScale();
		glEnable(GL_SCISSOR_TEST);
		glScissor(x * scale, mc.gameWindow.getHeightPixels() - (y + height) * scale, width * scale, height * scale);
	}

	public static void disable() {
		glDisable(GL_SCISSOR_TEST);
	}
}
