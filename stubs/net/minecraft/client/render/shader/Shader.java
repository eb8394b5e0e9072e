// Stand-in for the host game: a GL program built from vertex and fragment sources.
package net.minecraft.client.render.shader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4fc;
import org.joml.Vector4fc;
import org.lwjgl.BufferUtils;

import static org.lwjgl.opengl.GL41.*;

public class Shader {
	private static final FloatBuffer MAT4_BUFFER = BufferUtils.createFloatBuffer(16);

	protected int program = 0;
	protected final Map<String, Integer> uniformLocations = new HashMap<>();

	public void compile(@NotNull ShaderProvider provider, @NotNull String id) {
		try {
			compileSources(provider, id);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	protected void compileSources(@NotNull ShaderProvider provider, @NotNull String id) throws IOException {
		int vert = compileStage(GL_VERTEX_SHADER, provider.getSource(id, "vert"), id + ".vert");
		int frag = compileStage(GL_FRAGMENT_SHADER, provider.getSource(id, "frag"), id + ".frag");
		int program = glCreateProgram();
		glAttachShader(program, vert);
		glAttachShader(program, frag);
		attachExtraStages(program, provider, id);
		glLinkProgram(program);
		glDeleteShader(vert);
		glDeleteShader(frag);
		if (glGetProgrami(program, GL_LINK_STATUS) == GL_FALSE) {
			String log = glGetProgramInfoLog(program);
			glDeleteProgram(program);
			throw new IllegalStateException("Failed to link shader '" + id + "': " + log);
		}
		this.program = program;
		this.uniformLocations.clear();
	}

	/**
	 * Hook for subclasses that add stages; the shader objects are attached before linking.
	 */
	protected void attachExtraStages(int program, @NotNull ShaderProvider provider, @NotNull String id) throws IOException {
	}

	protected static int compileStage(int type, @NotNull String source, @NotNull String name) {
		int shader = glCreateShader(type);
		glShaderSource(shader, source);
		glCompileShader(shader);
		if (glGetShaderi(shader, GL_COMPILE_STATUS) == GL_FALSE) {
			String log = glGetShaderInfoLog(shader);
			glDeleteShader(shader);
			throw new IllegalStateException("Failed to compile '" + name + "': " + log);
		}
		return shader;
	}

	public void delete() {
		if (this.program != 0) glDeleteProgram(this.program);
		this.program = 0;
		this.uniformLocations.clear();
	}

	public void bind() {
		glUseProgram(this.program);
	}

	/**
	 * Location of a uniform, cached per name; -1 when the program has no such uniform.
	 */
	public int getUniform(@NotNull String name) {
		Integer location = this.uniformLocations.get(name);
		if (location == null) {
			location = glGetUniformLocation(this.program, name);
			this.uniformLocations.put(name, location);
		}
		return location;
	}

	public void uniformBlockBinding(@NotNull String blockName, int bindingIndex) {
		int index = glGetUniformBlockIndex(this.program, blockName);
		if (index != GL_INVALID_INDEX) glUniformBlockBinding(this.program, index, bindingIndex);
	}

	public void uniformInt(@NotNull String name, int value) {
		glUniform1i(getUniform(name), value);
	}

	public void uniformFloat(@NotNull String name, float value) {
		glUniform1f(getUniform(name), value);
	}

	public void uniformVec2f(@NotNull String name, float x, float y) {
		glUniform2f(getUniform(name), x, y);
	}

	public void uniformVec4f(@NotNull String name, float x, float y, float z, float w) {
		glUniform4f(getUniform(name), x, y, z, w);
	}

	public void uniformVec4f(@NotNull String name, @NotNull Vector4fc value) {
		glUniform4f(getUniform(name), value.x(), value.y(), value.z(), value.w());
	}

	public void uniformMat4f(@NotNull String name, @NotNull Matrix4fc value) {
		glUniformMatrix4fv(getUniform(name), false, value.get(MAT4_BUFFER));
	}

	public boolean isEnabled() {
		return this.program != 0;
	}
}
