// Stand-in for the host game: a shader program that also has a geometry stage.
package net.minecraft.client.render.shader;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import static org.lwjgl.opengl.GL41.*;

public class ShaderGeometry extends Shader {
	@Override
	protected void attachExtraStages(int program, @NotNull ShaderProvider provider, @NotNull String id) throws IOException {
		int geom = compileStage(GL_GEOMETRY_SHADER, provider.getSource(id, "geom"), id + ".geom");
		glAttachShader(program, geom);
		// Flagged for deletion; GL frees it once the program no longer needs it.
		glDeleteShader(geom);
	}
}
