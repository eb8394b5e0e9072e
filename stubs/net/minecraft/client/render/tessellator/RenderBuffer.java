// Stand-in for the host game: a recorded vertex buffer ready to be drawn by GLRenderer.render.
package net.minecraft.client.render.tessellator;

import net.minecraft.client.render.renderer.DrawMode;

import org.jetbrains.annotations.NotNull;

public record RenderBuffer(int vao, int vbo, int offset, int count, @NotNull DrawMode drawMode) {
}
