// Stand-in for the host game: the draw helpers shared by screens and other GUI parts.
package net.minecraft.client.gui;

import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.SF;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class Gui {
	public void drawStringShadow(FontRenderer font, String text, int x, int y, int color) {
		font.renderImpl(font.getFont(), text, x, y, 0.0, true, SF.setColor(0L, opaque(color)), null, null, null);
	}

	public void drawStringCenteredShadow(FontRenderer font, String text, int x, int y, int color) {
		font.renderCenteredImpl(font.getFont(), text, x, y, 0.0, true, SF.setColor(0L, opaque(color)), null, null, null);
	}

	/** Pushes a frame with alpha blending and the shader bound, and starts a batch of quads; popFrame ends it. */
	private static TessellatorGeneral startBlendedQuads(Shader shader) {
		GLRenderer.pushFrame();
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		GLRenderer.setShader(shader);
		GLRenderer.globalSetUniforms(shader);
		TessellatorGeneral t = GLRenderer.getTessellator();
		t.startDrawingQuads();
		return t;
	}

	private static int opaque(int color) {
		return (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
	}

	/**
	 * Fills the rectangle from (x1, y1) to (x2, y2) with an ARGB colour.
	 */
	public void drawRect(int x1, int y1, int x2, int y2, int argb) {
		TessellatorGeneral t = startBlendedQuads(Shaders.COLOR);
		t.setColor4f((argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F, (argb >>> 24) / 255.0F);
		t.addVertexWithUV(x1, y2, 0.0, 0.0, 0.0);
		t.addVertexWithUV(x2, y2, 0.0, 0.0, 0.0);
		t.addVertexWithUV(x2, y1, 0.0, 0.0, 0.0);
		t.addVertexWithUV(x1, y1, 0.0, 0.0, 0.0);
		t.draw();
		GLRenderer.popFrame();
	}

	/**
	 * Draws the bound texture; texture coordinates are pixel offsets times the per-axis scales.
	 */
	public void drawTexturedModalRect(int x, int y, int u, int v, int w, int h, double uScale, double vScale) {
		this.drawTexturedModalRectDouble(x, y, u, v, w, h, uScale, vScale);
	}

	public void drawTexturedModalRectDouble(double x, double y, double u, double v, double w, double h, double uScale, double vScale) {
		TessellatorGeneral t = startBlendedQuads(Shaders.INTERFACE);
		t.addVertexWithUV(x, y + h, 0.0, u * uScale, (v + h) * vScale);
		t.addVertexWithUV(x + w, y + h, 0.0, (u + w) * uScale, (v + h) * vScale);
		t.addVertexWithUV(x + w, y, 0.0, (u + w) * uScale, v * vScale);
		t.addVertexWithUV(x, y, 0.0, u * uScale, v * vScale);
		t.draw();
		GLRenderer.popFrame();
	}

	public void drawStringNoShadow(FontRenderer font, String text, int x, int y, int color) {
		font.renderImpl(font.getFont(), text, x, y, 0.0, false, SF.setColor(0L, opaque(color)), null, null, null);
	}

	public void drawStringCenteredNoShadow(FontRenderer font, String text, int x, int y, int color) {
		font.renderCenteredImpl(font.getFont(), text, x, y, 0.0, false, SF.setColor(0L, opaque(color)), null, null, null);
	}

	/** Part of the bound 256 by 256 texture, one texel per GUI unit. */
	public void drawTexturedModalRect(int x, int y, int u, int v, int w, int h) {
		this.drawTexturedModalRect(x, y, u, v, w, h, 1.0 / 256.0, 1.0 / 256.0);
	}

	/** An atlas icon stretched over the rectangle. */
	public void drawGuiIcon(int x, int y, int w, int h, IconCoordinate icon) {
		icon.atlas.bind();
		this.drawTexturedModalRectDouble(x, y, icon.iconX, icon.iconY, w, h, (double) icon.width / w / icon.atlas.getAtlasWidth(), (double) icon.height / h / icon.atlas.getAtlasHeight());
	}

	/** An 18 by 18 dark-edged slot square, its colour multiplied by the ARGB tint (-1 for none). */
	public void drawSlot(int x, int y, int tint) {
		this.drawRect(x, y, x + 18, y + 18, 0xFF373737 & tint);
		this.drawRect(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B & tint);
	}
}
