/*
 * Builds the 16×16 lightmap texture, indexed by sky light (row, i / 16) and block light (column, i
 * % 16), and keeps it bound on texture unit 1. The constructor records itself in the static
 * instance, uploads an all-white table and binds it. tick() smooths the world's sky darkening once
 * per tick. update(partialTicks) refills lightmapData from one of several generators and
 * re-uploads it through setLightmapTextureData, which creates the GL texture on its first call.
 * setup() decides whether a per-dimension custom lightmap image is used. The static helpers pack
 * and unpack the sky/block light coordinates that index this texture.
 */
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Arrays;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.util.helper.Buffer;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.util.helper.Color;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public class LightmapHelper {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Assigned by the constructor; enableLightmapRendering reads the texture id through this
     * static field rather than through this.
     */
    public static LightmapHelper instance = null;
    public final Minecraft mc;
    public final WorldRenderer worldRenderer;

    public int lightmapTexture = 0;
    /**
     * ARGB colour per light pair, at index sky * 16 + block.
     */
    private final int[] lightmapData = new int[16 * 16];

    /**
     * Null unless setup() found a real image; update() only takes the custom path while this is
     * non-null.
     */
    public BufferedImage customLightmap;

    /**
     * Value of skyDarkenSmooth from the previous tick; the gray generator blends the two with
     * partialTicks.
     */
    private float prevSkyDarken;
    public float skyDarkenSmooth;


    public LightmapHelper(Minecraft mc, WorldRenderer worldRenderer) {
        instance = this;
        this.mc = mc;
        this.worldRenderer = worldRenderer;

        // -1 is 0xFFFFFFFF, opaque white, so everything renders fully lit until the first update;
        // lightmapTexture is still 0, so this upload also creates the texture.
        Arrays.fill(lightmapData, -1);
        setLightmapTextureData(lightmapData);

        // Binds onto unit 1 and then makes unit 0 active again, so later texture binds go to unit
        // 0.
        enableLightmapRendering();
    }

    public void setup() {
        World world = mc.currentWorld;

        if (GameSettings.CUSTOM_LIGHTMAP.value && world != null) {
            int dimension = world.dimension.id;
            // For example, dimension id 1 gives ".../lightmap1.png".
            String path = "/assets/minecraft/textures/environment/lightmap" + dimension + ".png";
            LOGGER.info("Attempting to load custom lightmap '{}'", path);
            customLightmap = mc.textureManager.getImage(path);

            // if the "texture" for custom lightmap is missing texture, null it instead
            if (customLightmap == Textures.missingTexture)
                customLightmap = null;

            if (customLightmap != null)
                LOGGER.info("Loaded custom lightmap!");
            else
                LOGGER.info("No custom lightmap found.");
        } else {
            // Custom lightmaps switched off or no world: fall back to the generated styles.
            customLightmap = null;
        }
    }


    public void tick() {
        World world = mc.currentWorld;
        if (world == null) {
            return;
        }

        // The previous value must be saved before skyDarkenSmooth changes, or interpolation would
        // have no start point.
        prevSkyDarken = skyDarkenSmooth;

        float skyDarken = world.skyDarken;
        // A jump of more than 1.5 snaps both values, so a sudden change (e.g. from 0 to 4) is not
        // swept across over many frames; smaller changes are blended with MathHelper.lerp at 0.99.
        if (Math.abs(skyDarkenSmooth - skyDarken) > 1.5F) {
            prevSkyDarken = skyDarken;
            skyDarkenSmooth = skyDarken;
        } else {
            skyDarkenSmooth = MathHelper.lerp(skyDarken, skyDarkenSmooth, 0.99F);
        }
    }

    public void update(float partialTicks) {
        World world = mc.currentWorld;
        if (world == null) {
            return;
        }

        // Fullbright overrides every style with opaque white.
        if (mc.fullbright) {
            Arrays.fill(lightmapData, -1);
        } else {
            // The custom path needs both the setting and a loaded image; a style other than
            // COLORIZED or GRAY leaves the previous table as it is, and it is still re-uploaded.
            if (GameSettings.CUSTOM_LIGHTMAP.value && customLightmap != null) {
                generateCustomLightmap(world);
            } else {
                LightmapStyle lightmapStyle = GameSettings.LIGHTMAP_STYLE.value;
                if (lightmapStyle == LightmapStyle.COLORIZED) {
                    generateColorizedLightmap(world, partialTicks);
                } else if (lightmapStyle == LightmapStyle.GRAY) {
                    generateGrayLightmap(world, partialTicks);
                }
            }
        }

        // Checked first so that an error raised earlier is not reported under the upload's label.
        OpenGLHelper.checkError("pre generate lightmap");

        setLightmapTextureData(lightmapData);

        OpenGLHelper.checkError("generate lightmap");
    }

    public void disableLightmapRendering(){
    }

    public void enableLightmapRendering() {
        GL41.glActiveTexture(GL41.GL_TEXTURE1);
        // Uses the static instance's texture id, so it binds the most recently constructed
        // helper's texture.
        GL41.glBindTexture(GL41.GL_TEXTURE_2D, instance.lightmapTexture);
        GL41.glActiveTexture(GL41.GL_TEXTURE0);
    }

    public void generateGrayLightmap(World world, float partialTicks) {
        // With ambient occlusion on, darkening is fractional and the ramp is interpolated;
        // otherwise whole light levels index the ramp directly.
        boolean smooth = GameSettings.AMBIENT_OCCLUSION.value;

        for (int i = 0; i < 256; i++) {
            // For example, i = 37 gives sky 2, block 5.
            int skyLightLevel = i / 16;
            int blockLightLevel = i & 0b1111;

            float brightness;

            if (smooth) {
                // For example, prev 2, smooth 3 and partialTicks 0.5 give 2.5.
                float skyDarken = prevSkyDarken + ((skyDarkenSmooth - prevSkyDarken) * partialTicks);
                // Photo mode uses the world's current value instead of the smoothed one.
                if (mc.currentScreen instanceof ScreenPhotoMode) {
                    skyDarken = world.skyDarken;
                }

                // Darkening lowers only sky light, never below 0; the brighter of the two sources
                // sets the level.
                float modifiedSkylight = Math.max(0.0f, skyLightLevel - skyDarken);

                float light = Math.max(blockLightLevel, modifiedSkylight);

                brightness = MathHelper.getInterpolate(world.worldType.getBrightnessRamp(), light);
            } else {
                // Integer path: light is at most 15, so the ramp is read at 0..15.
                int modifiedSkylight = Math.max(0, skyLightLevel - world.skyDarken);
                int light = Math.max(blockLightLevel, modifiedSkylight);

                brightness = world.worldType.getBrightnessRamp()[light];
            }

            // A brightness setting of 0.5 gives weight 0 and leaves the value unchanged; lower
            // values darken.
            brightness = applyGamma(brightness, GameSettings.BRIGHTNESS.value - 0.5f);
            brightness = MathHelper.clamp(brightness, 0.0f, 1.0f);

            // For example, 0.5 becomes 127 after truncation.
            int gray = (int) (brightness * 255.0f);

            int color = 0xFF000000 | (gray << 16) | (gray << 8) | gray;

            lightmapData[i] = color;
        }
    }

    public void generateColorizedLightmap(World world, float partialTicks) {
        float ambientBrightness = world.getAmbientBrightness(partialTicks);

        float brightness = GameSettings.BRIGHTNESS.value - 0.5f;

        for (int i = 0; i < 256; ++i) {
            // The sky factor never drops below 0.05 even at zero ambient; block light is boosted
            // by 1.5 and clamped later.
            float skyLight = getBrightnessRemoveMinLight(world, i / 16) * (ambientBrightness * 0.95F + 0.05F);
            float blockLight = getBrightnessRemoveMinLight(world, i % 16) * 1.5F;

            // During a lightning flicker sky light ignores ambient scaling.
            if (world.lightningFlicker > 0) {
                skyLight = getBrightnessRemoveMinLight(world, i / 16);
            }

            // Red and green shrink to 35% at zero ambient while blue does not, tinting dim sky
            // light blue.
            float skyRed = skyLight * (ambientBrightness * 0.65F + 0.35F);
            float skyGreen = skyLight * (ambientBrightness * 0.65F + 0.35F);
            float skyBlue = skyLight;
            float torchRed = blockLight;
            // Green and blue fall off faster at low block light, giving torches a warm tint; at
            // 0.5 the factors are 0.82 and 0.55.
            float torchGreen = blockLight * ((blockLight * 0.6F + 0.4F) * 0.6F + 0.4F);
            float torchBlue = blockLight * (blockLight * blockLight * 0.6F + 0.4F);
            float red = skyRed + torchRed;
            float green = skyGreen + torchGreen;
            float blue = skyBlue + torchBlue;
            // Maps 0..1 to 0.03..0.99, so no entry is pure black.
            red = red * 0.96F + 0.03F;
            green = green * 0.96F + 0.03F;
            blue = blue * 0.96F + 0.03F;
            red = MathHelper.clamp(red, 0.0F, 1.0F);
            green = MathHelper.clamp(green, 0.0F, 1.0F);
            blue = MathHelper.clamp(blue, 0.0F, 1.0F);
            // Gamma is applied after the first clamp, then remapped and clamped again.
            red = applyGamma(red, brightness) * 0.96F + 0.03F;
            green = applyGamma(green, brightness) * 0.96F + 0.03F;
            blue = applyGamma(blue, brightness) * 0.96F + 0.03F;
            red = MathHelper.clamp(red, 0.0F, 1.0F);
            green = MathHelper.clamp(green, 0.0F, 1.0F);
            blue = MathHelper.clamp(blue, 0.0F, 1.0F);

            lightmapData[i] = Color.floatToIntARGB(1.0f, red, green, blue);
        }
    }

    public void generateCustomLightmap(World world) {
        // Rescales ambient so 0.2 maps to 0 and 1.0 to 1; sampled at partialTicks 1.0, not the
        // frame's value.
        float ambientBrightness = (world.getAmbientBrightness(1.0f) - 0.2f) / 0.8f;

        // Here the raw setting is the gamma weight, without the 0.5 offset used by the other
        // styles.
        float brightness = GameSettings.BRIGHTNESS.value;

        // Picks the sky column; for example, width 18 and ambient 0.5 give column 8.
        int skylightX = MathHelper.floor_float(ambientBrightness * (customLightmap.getWidth() - 2));

        for (int i = 0; i < 256; i++) {

            int blockLightIndex = i % 16;
            int skyLightIndex = i / 16;

            // Torch colours come from column 0, rows 16..31, and sky colours from rows 0..15, so
            // the image needs at least 32 rows.
            int torchColor = customLightmap.getRGB(0, 16 + blockLightIndex);
            int skyColor = customLightmap.getRGB(skylightX, skyLightIndex);

            float torchRed = ((torchColor >> 16) & 0xFF) / 255f;
            float torchGreen = ((torchColor >> 8) & 0xFF) / 255f;
            float torchBlue = ((torchColor >> 0) & 0xFF) / 255f;

            float skyRed = ((skyColor >> 16) & 0xFF) / 255f;
            float skyGreen = ((skyColor >> 8) & 0xFF) / 255f;
            float skyBlue = ((skyColor >> 0) & 0xFF) / 255f;

            // Sky and torch colours are added, clamped, gamma-adjusted and clamped again.
            float red = skyRed + torchRed;
            float green = skyGreen + torchGreen;
            float blue = skyBlue + torchBlue;

            red = MathHelper.clamp(red, 0.0f, 1.0f);
            green = MathHelper.clamp(green, 0.0f, 1.0f);
            blue = MathHelper.clamp(blue, 0.0f, 1.0f);

            red = applyGamma(red, brightness);
            green = applyGamma(green, brightness);
            blue = applyGamma(blue, brightness);

            red = MathHelper.clamp(red, 0.0f, 1.0f);
            green = MathHelper.clamp(green, 0.0f, 1.0f);
            blue = MathHelper.clamp(blue, 0.0f, 1.0f);

            lightmapData[i] = Color.floatToIntARGB(1.0f, red, green, blue);
        }

    }

    /**
     * Writes into the shared Buffer.buffer, so data must hold no more than 256 entries (1024
     * bytes).
     */
    public void setLightmapTextureData(int[] data) {
        OpenGLHelper.checkError("pre set lightmap data");

        Buffer.checkBufferSize(16 * 16 * 4);
        ByteBuffer buffer = Buffer.buffer;
        buffer.clear();


        for (int i = 0; i < data.length; ++i) {
            int color = data[i];

            int alpha = (color >> 24) & 0xff;
            int r = (color >> 16) & 0xff;
            int g = (color >> 8) & 0xff;
            int b = color & 0xff;

            // Reorders each ARGB int into R, G, B, A bytes to match GL_RGBA with GL_UNSIGNED_BYTE.
            buffer.put((byte) r);
            buffer.put((byte) g);
            buffer.put((byte) b);
            buffer.put((byte) alpha);

        }

        // Rewinds after the puts so GL reads all 1024 bytes from the start.
        buffer.position(0);
        buffer.limit(16 * 16 * 4);

        // Storage is allocated only once; the 0L pointer reserves it without initial data, and
        // glTexSubImage2D fills it below.
        if (lightmapTexture == 0) {
            lightmapTexture = GLAllocation.generateTexture();

            GL41.glBindTexture(GL41.GL_TEXTURE_2D, lightmapTexture);
            GL41.glTexImage2D(
                    GL41.GL_TEXTURE_2D,
                    0,
                    GL41.GL_RGBA,
                    16, 16,
                    0,
                    GL41.GL_RGBA,
                    GL41.GL_UNSIGNED_BYTE,
                    0L
            );
        }

        // Bound again on every call, because the bind above only runs when the texture is created.
        GL41.glBindTexture(GL41.GL_TEXTURE_2D, lightmapTexture);
        GL41.glTexSubImage2D(
                GL41.GL_TEXTURE_2D,
                0,
                0, 0,
                16, 16,
                GL41.GL_RGBA,
                GL41.GL_UNSIGNED_BYTE,
                buffer
        );

        // Linear filtering blends neighbouring light levels; clamping keeps level 0 and level 15
        // from wrapping into each other.
        GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, GL41.GL_LINEAR);
        GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAG_FILTER, GL41.GL_LINEAR);
        GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_S, GL41.GL_CLAMP_TO_EDGE);
        GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_WRAP_T, GL41.GL_CLAMP_TO_EDGE);

        OpenGLHelper.checkError("set lightmap data");
    }

    /**
     * Blends color with 1 - (1 - color)^4 using gamma as weight; color 0.5 with gamma 0.5 gives
     * 0.25 + 0.46875 = 0.71875, and negative gamma darkens.
     */
    public float applyGamma(float color, float gamma) {
        float inverted = 1.0F - color;
        inverted = 1.0F - inverted * inverted * inverted * inverted;
        return color * (1.0F - gamma) + inverted * gamma;
    }


    public float getBrightnessRemoveMinLight(World world, int index) {
        float brightness = world.worldType.getBrightnessRamp()[index];
        float min = 0.05f;
        // Maps a ramp value of 0.05 to 0 and 1.0 to 1; values below 0.05 turn negative.
        return  (brightness - min) / (1.0f - min);
    }


    // Lightmap coordinates pack skylight into the upper 16 bits and blocklight into the lower 16 bits, both scaled by 16.

    public static int getLightmapCoord(int skylight, int blocklight) {
        // For example, sky 15 and block 15 give 0x00F000F0.
        return (skylight << 20) | (blocklight << 4);
    }

    public static int getLightmapCoord(float skylight, float blocklight) {
        // Inputs in 0..1 are scaled to 0..15 and truncated, so 0.99 becomes 14.
        return getLightmapCoord((int) (15.0f * skylight), (int) (15.0f * blocklight));
    }

    public static int getOverbrightLightmapCoord(int skylight) {
        // Block light is forced to 15 whatever skylight is given.
        return getLightmapCoord(skylight, 15);
    }

    public static int max(int lightmapCoord1, int lightmapCoord2) {
        // Each 16-bit half is compared on its own and the larger one kept.
        int sky1 = lightmapCoord1 >> 16;
        int sky2 = lightmapCoord2 >> 16;

        int block1 = lightmapCoord1 & 0xFFFF;
        int block2 = lightmapCoord2 & 0xFFFF;

        return (Math.max(sky1, sky2) << 16) | Math.max(block1, block2);
    }

    public static int avg(int lightmapCoord1, int lightmapCoord2) {
        int sky1 = lightmapCoord1 >> 16;
        int sky2 = lightmapCoord2 >> 16;

        int block1 = lightmapCoord1 & 0xFFFF;
        int block2 = lightmapCoord2 & 0xFFFF;

        // Halves are averaged separately with truncation; sky halves 0xF0 and 0x10 give 0x80.
        int sky = (sky1 + sky2) >> 1;
        int block = (block1 + block2) >> 1;

        return (sky << 16) | block;
    }

    public static int avg(int lightmapCoord0, int lightmapCoord1, int lightmapCoord2, int lightmapCoord3) {
        // Averages pairwise, truncating at each step, so the result can fall slightly below the
        // exact mean of four.
        return avg(avg(lightmapCoord0, lightmapCoord1), avg(lightmapCoord2, lightmapCoord3));
    }

    public static int setBlocklightValue(int lightmapCoord, int blocklight) {
        // Keeps the sky half and replaces the block half.
        return (lightmapCoord & 0xFFFF0000) | (blocklight << 4);
    }

    public static int getBlockLightFromCoord(int lightmapCoord) {
        // Takes the low 16 bits and drops the ×16 scale.
        return (lightmapCoord & 0xFFFF) >> 4;
    }

    public static int setSkylightValue(int lightmapCoord, int skylight) {
        // Keeps the block half and replaces the sky half.
        return (lightmapCoord & 0xFFFF) | (skylight << 20);
    }

    public static int getSkyLightFromCoord(int lightmapCoord) {
        // Arithmetic shift: a set top bit yields a negative result.
        return (lightmapCoord & 0xFFFF0000) >> 20;
    }
}
