// Stand-in for the host game: reads shader sources from a folder on disk.
package net.minecraft.client.render.shader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jetbrains.annotations.NotNull;

public class ShaderProviderExternal implements ShaderProvider {
	private final @NotNull File root;

	public ShaderProviderExternal(@NotNull File root) {
		this.root = root;
	}

	@Override
	public @NotNull String getSource(@NotNull String id, @NotNull String extension) throws IOException {
		return Files.readString(new File(this.root, id + "." + extension).toPath(), StandardCharsets.UTF_8);
	}
}
