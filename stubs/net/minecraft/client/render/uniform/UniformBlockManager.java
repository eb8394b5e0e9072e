// Stand-in for the host game: the uniform blocks shared by every shader program.
package net.minecraft.client.render.uniform;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.render.FogManager;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4fc;

public final class UniformBlockManager {
	public static final @NotNull Map<@NotNull String, @NotNull UniformBlock<?>> nameToBlockMap = new LinkedHashMap<>();

	/**
	 * Projection, inverse projection, view and inverse view, one mat4 (64 bytes) each.
	 */
	public static final @NotNull UniformBlock<Matrix4fc> BLOCK_MATRICES = register(new UniformBlock<>("Matrices", 0, 4 * 64,
			(matrix, offset, buffer) -> matrix.get(offset, buffer)));

	/**
	 * std140 layout: vec4 fogColor at 0, int fogMode at 16, floats start, end and density at 20,
	 * 24 and 28.
	 */
	public static final @NotNull UniformBlock<FogManager.FogState> BLOCK_FOG_STATE = register(new UniformBlock<>("FogState", 1, FogManager.FogState.uboSize(),
			(fog, offset, buffer) -> {
				fog.fogColor.get(offset, buffer);
				buffer.putInt(offset + 16, fog.fogMode.ordinal());
				buffer.putFloat(offset + 20, fog.fogStart);
				buffer.putFloat(offset + 24, fog.fogEnd);
				buffer.putFloat(offset + 28, fog.fogDensity);
				return buffer;
			}));

	private static <T> @NotNull UniformBlock<T> register(@NotNull UniformBlock<T> block) {
		nameToBlockMap.put(block.name, block);
		return block;
	}
}
