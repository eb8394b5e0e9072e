/*
 * Keeps one registry of the game's shader programs, filled by the static fields below as the class
 * initializes, and compiles them from the internal "/shaders/" provider using each shader's id as
 * its name. init compiles every map entry once, and reload deletes and recompiles them. For each
 * shader, both methods bind every uniform block known to UniformBlockManager and assign texture
 * units 0, 1 and 2 to its three samplers. They then unbind the program.
 */
package net.minecraft.client.render.renderer;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.shader.ShaderGeometry;
import net.minecraft.client.render.shader.ShaderProvider;
import net.minecraft.client.render.shader.ShaderProviderInternal;
import net.minecraft.client.render.uniform.UniformBlock;
import net.minecraft.client.render.uniform.UniformBlockManager;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

import static org.lwjgl.opengl.GL41.*;

public final class Shaders {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * These two collections must stay declared above the register calls. Static fields initialize
     * in textual order, so moving them below would leave them null when register runs.
     */
    public static final @NotNull List<@NotNull Shader> ALL_SHADERS = new ArrayList<>();
    public static final @NotNull Map<@NotNull String, @NotNull Shader> SHADER_MAP = new HashMap<>();
    public static final @NotNull ShaderProvider PROVIDER_INTERNAL = new ShaderProviderInternal("/shaders/");

    public static final @NotNull Shader WORLD = register("world", new Shader());
    public static final @NotNull Shader AURORA = register("aurora", new Shader());
    public static final @NotNull Shader ENTITY = register("entity", new Shader());
    public static final @NotNull Shader TERRAIN = register("terrain", new Shader());
    public static final @NotNull Shader INTERFACE = register("interface", new Shader());
    public static final @NotNull Shader COLOR = register("color", new Shader());
    public static final @NotNull Shader COLOR_WORLD = register("color_world", new Shader());
    public static final @NotNull Shader CLOUDS = register("clouds", new Shader());

    public static final @NotNull ShaderGeometry PARTICLE = register("particle", new ShaderGeometry());
    public static final @NotNull ShaderGeometry FONT = register("font", new ShaderGeometry());
    public static final @NotNull ShaderGeometry LINES = register("lines", new ShaderGeometry());

    /**
     * A shader registered under two ids is listed once in ALL_SHADERS but has two map entries, so
     * init and reload compile it once per id. Reusing an id replaces the map entry, while the
     * earlier shader stays in the list.
     */
    public static @NotNull <T extends Shader> T register(@NotNull String id, @NotNull T shader) {
        if (!ALL_SHADERS.contains(shader)) ALL_SHADERS.add(shader);
        SHADER_MAP.put(id, shader);
        return shader;
    }

    public static void init() {
        // HashMap iteration has no fixed order, so no shader may rely on another being compiled
        // first.
        for (Entry<String, Shader> entry : SHADER_MAP.entrySet()) {
            try {
                entry.getValue().compile(PROVIDER_INTERNAL, entry.getKey());

                // Uniform blocks must already be registered in UniformBlockManager when this runs.
                // Blocks added later are not bound to the shaders compiled here.
                for (UniformBlock<?> block : UniformBlockManager.nameToBlockMap.values()) {
                    entry.getValue().uniformBlockBinding(block.name, block.index);
                }

                // Sampler uniforms are set on the program currently in use, hence the bind first.
                // The values stay with the program after glUseProgram(0).
                entry.getValue().bind();

                entry.getValue().uniformInt("colortex", 0);
                entry.getValue().uniformInt("lighttex", 1);
                entry.getValue().uniformInt("emmisivetex", 2);

                glUseProgram(0);
            }
            catch (Exception e) {
                LOGGER.error("", e);
            }
        }
    }

    public static void reload() {
        for (Entry<String, Shader> entry : SHADER_MAP.entrySet()) {
            try {
                // Unlike init, the old program is deleted before recompiling, so repeated reloads
                // do not keep the previous program alive.
                entry.getValue().delete();
                entry.getValue().compile(PROVIDER_INTERNAL, entry.getKey());

                for (UniformBlock<?> block : UniformBlockManager.nameToBlockMap.values()) {
                    entry.getValue().uniformBlockBinding(block.name, block.index);
                }

                entry.getValue().bind();

                glUniform1i(entry.getValue().getUniform("colortex"), 0);
                glUniform1i(entry.getValue().getUniform("lighttex"), 1);

                entry.getValue().uniformInt("colortex", 0);
                entry.getValue().uniformInt("lighttex", 1);
                entry.getValue().uniformInt("emmisivetex", 2);

                glUseProgram(0);
            }
            catch (Exception e) {
                LOGGER.error("", e);
            }
        }
    }
}
