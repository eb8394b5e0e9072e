/*
 * Records what the OpenGL context reports and checks for OpenGL errors. testCapabilities runs once
 * a context and its capabilities exist; it logs version, vendor, renderer and a few extensions,
 * stores the 4.3 and 4.6 flags, and reports when 4.1 is missing. checkError is called after GL
 * work, does nothing outside debug mode, and otherwise throws or logs depending on the build
 * channel. getErrorDescription turns an error code into readable text for those messages.
 */
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Global;
import net.minecraft.core.enums.EnumOS;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL41;
import org.lwjgl.opengl.GLCapabilities;
import org.slf4j.Logger;

public class OpenGLHelper {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Labels already reported; never cleared, so each label is logged at most once per run.
     */
    private static final Set<String> errors = new HashSet<>();

    public static int[] versionPairs = new int[]{4, 6, 4, 3, 4, 1};


    public static boolean contextCreated = false;
    public static boolean gl46 = false;
    public static boolean gl43 = false;

    public static @NotNull String version = "Unknown";
    public static @NotNull String vendor = "Unknown";
    public static @NotNull String renderer = "Unknown";

    /**
     * Must run with a current context, since it calls glGetInteger and glGetString directly.
     */
    public static void testCapabilities(@NotNull GLCapabilities capabilities) {
        contextCreated = true;
        LOGGER.info("");
        LOGGER.info("=== GPU VENDOR INFO ===");
        LOGGER.info("OpenGL {}.{}",
                GL41.glGetInteger(GL41.GL_MAJOR_VERSION),
                GL41.glGetInteger(GL41.GL_MINOR_VERSION)
        );
        // glGetString can return null; the placeholder keeps these fields non-null.
        version = Objects.requireNonNullElse(GL41.glGetString(GL41.GL_VERSION), "Query Failure");
        vendor = Objects.requireNonNullElse(GL41.glGetString(GL41.GL_VENDOR), "Query Failure");
        renderer = Objects.requireNonNullElse(GL41.glGetString(GL41.GL_RENDERER), "Query Failure");
        LOGGER.info(version);
        LOGGER.info(vendor);
        LOGGER.info(renderer);
        LOGGER.info("");
        LOGGER.info("GL_ARB_framebuffer_object: {}", capabilities.GL_ARB_framebuffer_object);
        LOGGER.info("GL_ARB_occlusion_query: {}", capabilities.GL_ARB_occlusion_query);
        LOGGER.info("GL_NV_fog_distance: {}", capabilities.GL_NV_fog_distance);

        // Stored for use elsewhere; testCapabilities itself only logs them.
        gl43 = capabilities.OpenGL43;
        gl46 = capabilities.OpenGL46;

        // A missing 4.1 only logs; startup continues. On macOS it is a warning, because the
        // reported version can be lower than what the driver actually supports.
        if (!capabilities.OpenGL41) {
            if (Minecraft.getOs() == EnumOS.macos) {
                LOGGER.warn("BTA Requires OpenGL4.1 but only {} was found! " +
                                "If you're on MacOS this is probably just Apple misreporting the GLVersion number and not actually due to a lack of support.",
                        GL41.glGetString(GL41.GL_VERSION));
            } else {
                LOGGER.error("BTA Requires OpenGL4.1 but only {} was found!", GL41.glGetString(GL41.GL_VERSION));
            }
        }
    }
    /**
     * In debug mode, checks for a pending OpenGL error. Unstable builds throw;
     * other builds log each distinct info label once.
     * @param info Label describing where the check happens.
     */
    public static void checkError(String info) {
        if (Global.DEBUG_MODE) {
            // glGetError returns and clears one pending flag, so a single call can leave further
            // errors queued.
            int errorCode = GL41.glGetError();
            if (errorCode != GL41.GL_NO_ERROR) {
                if (Global.BUILD_CHANNEL.isUnstableBuild()) {
                    String error = errorCode + " (" + getErrorDescription(errorCode) + "): " + info;
                    throw new RuntimeException("OpenGL Error " + error);
                } else {
                    // Keyed by label, not by error code, so a later different error at the same
                    // label goes unlogged.
                    if (!errors.contains(info)) {
                        errors.add(info);
                        String error = errorCode + " (" + getErrorDescription(errorCode) + "): " + info;
                        LOGGER.error("########## GL ERROR ##########");
                        LOGGER.error("OpenGL Error {}", error);
                    }
                }
            }
        }
    }

    /**
     * Codes not listed here, including GL_NO_ERROR, fall through to "Unknown Error".
     */
    public static String getErrorDescription(int error) {
        if (error == GL41.GL_INVALID_ENUM) {
            return "Invalid Enum";
        } else if (error == GL41.GL_INVALID_VALUE) {
            return "Invalid Value";
        } else if (error == GL41.GL_INVALID_OPERATION) {
            return "Invalid Operation";
        } else if (error == GL41.GL_INVALID_FRAMEBUFFER_OPERATION) {
            return "Invalid Framebuffer Operation";
        } else if (error == GL41.GL_OUT_OF_MEMORY) {
            return "Out of Memory";
        } else if (error == GL41.GL_STACK_UNDERFLOW) {
            return "Stack Underflow";
        } else if (error == GL41.GL_STACK_OVERFLOW) {
            return "Stack Overflow";
        }
        return "Unknown Error";
    }
}
