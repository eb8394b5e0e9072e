// Stand-in for the host game: the draw helpers shared by screens and other GUI parts.
package net.minecraft.client.gui;

import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.SF;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

public class Gui {
	public void drawStringShadow(FontRenderer font, String text, int x, int y, int color) {
		font.renderImpl(font.getFont(), text, x, y, 0.0, true, SF.setColor(0L, opaque(color)), null, null, null);
	}

	public void drawStringCenteredShadow(FontRenderer font, String text, int x, int y, int color) {
		font.renderCenteredImpl(font.getFont(), text, x, y, 0.0, true, SF.setColor(0L, opaque(color)), null, null, null);
	}

	private static int opaque(int color) {
		return (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
	}

	/**
	 * Fills the rectangle from (x1, y1) to (x2, y2) with an ARGB colour.
	 */
	public void drawRect(int x1, int y1, int x2, int y2, int argb) {
		GLRenderer.pushFrame();
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		GLRenderer.setShader(Shaders.COLOR);
		GLRenderer.globalSetUniforms(Shaders.COLOR);
		TessellatorGeneral t = GLRenderer.getTessellator();
		t.startDrawingQuads();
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
		GLRenderer.pushFrame();
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		GLRenderer.setShader(Shaders.INTERFACE);
		GLRenderer.globalSetUniforms(Shaders.INTERFACE);
		TessellatorGeneral t = GLRenderer.getTessellator();
		t.startDrawingQuads();
		t.addVertexWithUV(x, y + h, 0.0, u * uScale, (v + h) * vScale);
		t.addVertexWithUV(x + w, y + h, 0.0, (u + w) * uScale, (v + h) * vScale);
		t.addVertexWithUV(x + w, y, 0.0, (u + w) * uScale, v * vScale);
		t.addVertexWithUV(x, y, 0.0, u * uScale, v * vScale);
		t.draw();
		GLRenderer.popFrame();
	}

	/** Draws a whole atlas icon stretched over the rectangle. */
	public void drawGuiIcon(int x, int y, int w, int h, IconCoordinate icon) {
		icon.atlas.bind();
		GLRenderer.pushFrame();
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		GLRenderer.setShader(Shaders.INTERFACE);
		GLRenderer.globalSetUniforms(Shaders.INTERFACE);
		TessellatorGeneral t = GLRenderer.getTessellator();
		t.startDrawingQuads();
		t.addVertexWithUV(x, y + h, 0.0, icon.getIconUMin(), icon.getIconVMax());
		t.addVertexWithUV(x + w, y + h, 0.0, icon.getIconUMax(), icon.getIconVMax());
		t.addVertexWithUV(x + w, y, 0.0, icon.getIconUMax(), icon.getIconVMin());
		t.addVertexWithUV(x, y, 0.0, icon.getIconUMin(), icon.getIconVMin());
		t.draw();
		GLRenderer.popFrame();
	}
}
