/*
 * Collects the choices made when creating a world and resolves them into final values when the
 * world is created. The getters return the stored values as they are, while getFinalWorldName,
 * getFinalNumericSeed and getFolderName apply fallbacks: a blank name becomes the translated
 * new-world label, and a usable string seed overrides the random numeric one. The game rule
 * collection and spawner config are created once per instance and handed out directly, so callers
 * edit them in place.
 */
package net.minecraft.core.world.settings;

import java.util.Random;

import net.minecraft.core.data.gamerule.GameRuleCollection;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.gamemode.Gamemodes;
import net.minecraft.core.util.helper.ChatAllowedCharacters;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.config.spawning.SpawnerConfig;
import net.minecraft.core.world.save.ISaveFormat;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorldConfiguration {

    private @NotNull String worldName = "";

    /**
     * Chosen randomly at construction and replaced by regenNumericSeed; it is used whenever the
     * string seed gives no usable value.
     */
    private long numericSeed = new Random().nextLong();
    private @NotNull String stringSeed = "";
    private boolean cheatsEnabled = false;
    private @NotNull Gamemode gamemode = Gamemodes.SURVIVAL;
    private @NotNull WorldTypeGroups.Group worldTypeGroup = WorldTypeGroups.DEFAULT;
    private @Nullable Biome startingBiome = null;
    private @NotNull final GameRuleCollection gameRuleCollection = new GameRuleCollection();
    private final SpawnerConfig spawnerConfig = new SpawnerConfig();


    public @NotNull String getWorldName() {
        return this.worldName;
    }

    public @NotNull String getFinalWorldName() {
        if (MathHelper.stringNullOrLengthZero(this.worldName)) {
            return I18n.getInstance().translateKey("gui.create_world.label.new_world");
        }
        return this.worldName;
    }

    public void setWorldName(@NotNull String worldName) {
        this.worldName = worldName;
    }

    public long getNumericSeed() {
        return this.numericSeed;
    }

    public long getFinalNumericSeed() {
        // If stringSeed is null or empty, return numericSeed
        if (MathHelper.stringNullOrLengthZero(this.stringSeed)) {
            return this.numericSeed;
        }

        // If stringSeed is parsable as a non-zero long, return parsed long; otherwise use its hash
        try {
            // Examples: "12345" returns 12345, "0" falls through to numericSeed, and "abc" fails
            // to parse and returns its String hashCode widened to long; a seed with surrounding
            // spaces also fails to parse and is hashed.
            long parsedSeed = Long.parseLong(this.stringSeed);
            if (parsedSeed != 0) {
                return parsedSeed;
            }
        } catch (@NotNull NumberFormatException e) {
            return this.stringSeed.hashCode();
        }

        // If the parsed seed is zero, return numericSeed
        return this.numericSeed;
    }

    public void regenNumericSeed() {
        this.numericSeed = new Random().nextLong();
    }

    public @NotNull String getStringSeed() {
        return this.stringSeed;
    }

    public void setStringSeed(@NotNull String seed) {
        this.stringSeed = seed;
    }

    public boolean getCheatsEnabled() {
        return this.cheatsEnabled;
    }

    public void setCheatsEnabled(boolean cheatsEnabled) {
        this.cheatsEnabled = cheatsEnabled;
    }

    public @NotNull Gamemode getGamemode() {
        return this.gamemode;
    }

    public void setGamemode(@NotNull Gamemode gamemode) {
        this.gamemode = gamemode;
    }

    public @NotNull WorldTypeGroups.Group getWorldTypeGroup() {
        return this.worldTypeGroup;
    }

    public void setWorldTypeGroup(@NotNull WorldTypeGroups.Group worldTypeGroup) {
        this.worldTypeGroup = worldTypeGroup;
    }

    public @NotNull GameRuleCollection getGameRuleCollection() {
        return this.gameRuleCollection;
    }

    public @NotNull SpawnerConfig getSpawnerConfig() {
        return this.spawnerConfig;
    }

    public void setStartingBiome(@Nullable Biome biome) {
        this.startingBiome = biome;
    }

    public @Nullable Biome getStartingBiome() {
        return this.startingBiome;
    }

    public @NotNull String getFolderName(@NotNull ISaveFormat saveFormat) {
        final char @NotNull [] illegalChars = ChatAllowedCharacters.ALLOWED_CHARACTERS_ARRAY;
        // Unlike getFinalWorldName, the name is trimmed here, so a name made only of spaces yields
        // the translated label as the folder name.
        @NotNull String folderName = this.worldName.trim();
        if (MathHelper.stringNullOrLengthZero(folderName)) {
            folderName = I18n.getInstance().translateKey("gui.create_world.label.new_world");
        }
        // Every character listed in ChatAllowedCharacters.ALLOWED_CHARACTERS_ARRAY is replaced
        // with an underscore, one pass per listed character.
        for (char c : illegalChars) {
            folderName = folderName.replace(c, '_');
        }

        @NotNull String baseFolderName = folderName;
        int count = 1;
        // folderName must be unique. Append (<count>) if non-unique.
        while (saveFormat.getLevelData(folderName) != null) {
            folderName = baseFolderName + " (" + count + ")";
            count++;
        }
        return folderName;
    }
}
