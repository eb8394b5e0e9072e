// Stand-in for the host game: source of GLSL text for a shader id and stage extension.
package net.minecraft.client.render.shader;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface ShaderProvider {
	/**
	 * @param id Shader id, e.g. "world".
	 * @param extension Stage extension without the dot: "vert", "frag" or "geom".
	 */
	@NotNull String getSource(@NotNull String id, @NotNull String extension) throws IOException;
}
