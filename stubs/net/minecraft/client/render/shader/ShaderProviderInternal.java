// Stand-in for the host game: reads shader sources from the classpath under a root path.
package net.minecraft.client.render.shader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

public class ShaderProviderInternal implements ShaderProvider {
	private final @NotNull String root;

	public ShaderProviderInternal(@NotNull String root) {
		this.root = root;
	}

	@Override
	public @NotNull String getSource(@NotNull String id, @NotNull String extension) throws IOException {
		String path = this.root + id + "." + extension;
		try (InputStream in = ShaderProviderInternal.class.getResourceAsStream(path)) {
			if (in == null) throw new FileNotFoundException("Missing shader source '" + path + "'");
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
