/*
 * Holds the client's named colorizers in static fields and a shared list, and keeps their colors
 * in step with the current world's dimension and season. init stores the client and registers the
 * set. reload builds a fresh set, runs each colorizer's setup for all seasons, then forces an
 * update. update skips its work unless it is forced or the dimension, season or season progress
 * has changed. It then hands every colorizer a pair of seasons and a blend factor. Helpers find
 * the highest-priority pack holding a file and load an image into a color map.
 */
package net.minecraft.client.render.colorizer;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.season.SeasonManagerCycle;
import net.minecraft.core.world.season.Seasons;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class Colorizers {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Set by init; reload and update read the current world and pack list through it, so init must
     * run before either.
     */
    public static Minecraft mc;
    @NotNull
    private static final List<Colorizer> allColorizers = new ObjectArrayList<>();
    public static Colorizer grass;
    public static Colorizer water;
    public static Colorizer sky;
    public static Colorizer stars;
    public static Colorizer fog;
    public static Colorizer oak;
    public static Colorizer birch;
    public static Colorizer pine;
    public static Colorizer cherry;
    public static Colorizer shrub;
    public static Colorizer eucalyptus;
    public static Colorizer cacao;
    public static Colorizer thorn;
    public static Colorizer palm;
    public static Colorizer crystal;

    /**
     * These are the last values update acted on, compared with the current world to skip repeated
     * work. The dimension is cleared when no world is loaded, so the next world always triggers an
     * update.
     */
    private static Dimension lastDimension;
    private static Season lastSeason;
    /** From 0 to 1. Position within the current season; 0.5 is the middle. */
    private static float lastSeasonProgress;

    /** Value between 0 and 1. If 0, the blend will be instant. The closer to 1, the longer the transition time. */
    private static float fadeDuration = 1f;

    public static void init(@NotNull Minecraft minecraft) {
        mc = minecraft;
        // This only registers the colorizers; their setup happens in reload.
        registerColorizers();
    }

    public static void reload() {
        List<Season> seasons = Seasons.getAllSeasons();
        // This creates new Colorizer instances and replaces the public fields, so references taken
        // before this call point to objects no longer in the list.
        registerColorizers();
        /* Setup colorizers for every season. */
        for (Colorizer colorizer : allColorizers) {
            colorizer.setup(mc, seasons);
            TexturePack texturePack = colorizer.getTexturePack();
            if (texturePack != null) {
                LOGGER.info("Using {} color from asset pack {}", colorizer.name, texturePack.fileName);
            }
        }
        /* Force the current season's colors to be cached and ready. */
        update(true);
    }

    public static void registerColorizers() {
        // Clearing first keeps repeated registration from piling up duplicate entries.
        allColorizers.clear();
        grass = add(new Colorizer("grass"));
        water = add(new Colorizer("water"));
        sky = add(new Colorizer("sky"));
        stars = add(new Colorizer("stars"));
        fog = add(new Colorizer("fog"));
        oak = add(new Colorizer("oak"));
        birch = add(new Colorizer("birch"));
        pine = add(new Colorizer("pine"));
        cherry = add(new Colorizer("cherry"));
        shrub = add(new Colorizer("shrub"));
        eucalyptus = add(new Colorizer("eucalyptus"));
        cacao = add(new Colorizer("cacao"));
        thorn = add(new Colorizer("thorn"));
        palm = add(new Colorizer("palm"));
        crystal = add(new Colorizer("crystal"));
    }

    public static void update(boolean force) {
        World world = mc.currentWorld;
        if (world == null) {
            lastDimension = null;
            return;
        }

        Season currentSeason = world.seasonManager.getCurrentSeason();
        Dimension currentDimension = world.dimension;
        // Progress moves in whole-day steps, so apart from forced, dimension or season changes, an
        // update runs only when the day within the season changes.
        float seasonProgress = getSeasonProgress(world);
        boolean update;

        if (force) {
            update = true;
        }
        else if (currentDimension != lastDimension) {
            update = true;
        }
        else if (currentSeason != lastSeason) {
            update = true;
        }
        else if (seasonProgress != lastSeasonProgress) {
            update = true;
        }
        else {
            update = false;
        }

        if (!update) return;

        // The state is recorded before the work, so the next call with the same world state
        // returns early.
        lastDimension = currentDimension;
        lastSeason = currentSeason;
        lastSeasonProgress = seasonProgress;
        LOGGER.info("Updating Colorizers");

        // Only the partial second-half fade divides by this. With fadeDuration at 1 it would be 0,
        // and that case has its own branch.
        float fadeDurationInverse = 1f - fadeDuration;

        // Don't blend when at the exact middle of the season
        if (seasonProgress == 0.5f) {
            // The current season is passed on both sides with 0.5. Non-cycling season managers
            // always take this path, because their progress is fixed at 0.5.
            for (int i = 0; i < allColorizers.size(); i++)
                allColorizers.get(i).update(currentDimension, currentSeason, currentSeason, 0.5f);
            return;
        }

        Season season1;
        Season season2;
        float blendFactor;

        // Blend with previous season. Pivot is in the middle
        if (seasonProgress < 0.5f) {
            season1 = world.getSeasonManager().getPreviousSeason();
            season2 = currentSeason;

            if (fadeDuration == 0f) {
                // With an instant fade, the factor jumps straight to the top of the first-half
                // range.
                blendFactor = 1f;
            }
            else {
                // With fadeDuration 0.5 and progress 0.1, the steps give 0.2, then 0.4, clamped to
                // 0.4, then mapped to 0.7. The factor reaches 1 at progress 0.25. With
                // fadeDuration 1, it runs from 0.5 at season start to 1 at the middle.
                blendFactor = seasonProgress * 2f; // 0 to 1
                blendFactor /= fadeDuration; // reaches 1 sooner for shorter fades
                blendFactor = MathHelper.clamp(blendFactor, 0f, 1f);
                blendFactor = blendFactor * 0.5f + 0.5f;
            }
        }
        // Blend with next season. Pivot is in the middle
        else {
            season1 = currentSeason;
            season2 = world.getSeasonManager().getNextSeason();
            blendFactor = seasonProgress - 0.5f;

            if (fadeDuration == 0f) {
                // With an instant fade, the factor stays at 0 for the whole second half.
                blendFactor = 0f;
            }
            // Fade over the whole second half
            else if (fadeDuration == 1f) {
                // The factor only nears 0.5 at season end; for example, progress 0.8 gives 0.3.
                blendFactor = seasonProgress - 0.5f; // 0 to 0.5
            }
            else {
                // With fadeDuration 0.5 (inverse 0.5), progress 0.75 gives 0.5, then 1.0, minus
                // 1.0, which is 0. Progress 1.0 gives 1.0, then 2.0, minus 1.0, which is 1. The
                // factor stays 0 until progress 0.5 + fadeDuration/2, then climbs to 1 at season
                // end.
                blendFactor = (seasonProgress - 0.5f) * 2f; // 0 to 1
                blendFactor /= fadeDurationInverse;
                blendFactor -= (1f / fadeDurationInverse) * fadeDuration; // starts later, negative until then
                blendFactor = MathHelper.clamp(blendFactor, 0f, 1f);
            }
        }

        // Every colorizer gets the same season pair and factor.
        for (int i = 0; i < allColorizers.size(); i++)
            allColorizers.get(i).update(currentDimension, season1, season2, blendFactor);
    }

    public static Colorizer add(Colorizer colorizer) {
        allColorizers.add(colorizer);
        return colorizer;
    }

    /**
     * The candidates are the default pack followed by the selected packs, in list order.
     */
    public static TexturePack findTexturePackWithFile(Minecraft mc, String path) {
        List<TexturePack> texturePacks = new ArrayList<>();
        texturePacks.add(mc.texturePackList.getDefaultTexturePack());
        texturePacks.addAll(mc.texturePackList.selectedPacks);

        // The scan runs from the end, so the last selected pack holding the file wins and the
        // default pack is the last resort. It returns null when no pack has the file.
        for (int i = texturePacks.size() - 1; i >= 0; i--) {
            TexturePack texturePack = texturePacks.get(i);
            if (texturePack.hasFile(path)) {
                return texturePack;
            }
        }

        return null;
    }

    public static ColorMap loadColorData(TexturePack texturePack, String path) {
        // A missing pack throws here, whereas a pack that lacks the file makes the method return
        // null.
        if (texturePack == null)
            throw new NullPointerException();

        InputStream in = null;
        BufferedImage image = null;
        try {
            in = texturePack.getResourceAsStream(path);

            if (in == null)
                return null;

            image = ImageIO.read(in);
        } catch (Exception e) {
            // Read failures are rethrown unchecked, with the path added for context.
            throw new RuntimeException("Loading colormap: '" + path + "'", e);
        } finally {
            try {
                // Errors on close are swallowed, so they cannot replace the result or an exception
                // already being thrown.
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {}
        }

        ColorMap colorMap = new ColorMap();

        // 1x1, repeat single colour to fill map
        if (image.getWidth() == 1 && image.getHeight() == 1) {
            int rgb = image.getRGB(0, 0);
            for (int i = 0; i < colorMap.buffer.length; i++) {
                colorMap.buffer[i] = rgb;
            }
            return colorMap;
        }

        // Not 256x256, scale to 256x256
        if (image.getWidth() != 256 || image.getHeight() != 256) {
            // Drawing into a TYPE_INT_RGB image stretches or shrinks the source to fill 256x256
            // and drops any alpha channel.
            BufferedImage fixedImage = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
            Graphics g = fixedImage.getGraphics();
            g.drawImage(image, 0, 0, 256, 256, null);
            g.dispose();
            image = fixedImage;
        }

        // 256x256, use each pixel as an individual colour
        for (int x = 0; x < 256; x++) {
            for (int y = 0; y < 256; y++) {
                int rgb = image.getRGB(x, y);
                // The buffer is row-major with 256 entries per row; for example, x 3 and y 2 land
                // at index 515.
                colorMap.buffer[(y << 8) | x] = rgb;
            }
        }

        return colorMap;
    }

    public static float getSeasonProgress(World world) {
        if (world.seasonManager instanceof SeasonManagerCycle seasonManager) {
            Season currentSeason = seasonManager.getCurrentSeason();
            int dayInSeason = seasonManager.getDayInSeason();
            // The tick length is turned into days by integer division. A season of 168000 ticks is
            // 7 days, so day 3 gives 3/7, about 0.43.
            int seasonLengthDays = seasonManager.getSeasonLengthTicks(currentSeason) / SeasonManagerCycle.DAY_LENGTH_TICKS;
            return (float) dayInSeason / seasonLengthDays;
        }
        else {
            // Non-cycling managers report the mid-season value, which update treats as no blend.
            return 0.5f;
        }
    }
}
