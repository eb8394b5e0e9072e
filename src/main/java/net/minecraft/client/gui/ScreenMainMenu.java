/*
 * Builds and runs the title screen: the constructor picks a random splash line from a resource
 * file, init lays out the buttons and seeds the falling snowflakes, and buttonClicked routes each
 * button id to another screen, a URL or shutdown. tick advances the snowflakes and, once they are
 * built, the dropping logo blocks, while render draws the logo, the pulsing splash, the version or
 * build-time line and the disclaimers before the buttons. Clicking the logo toggles the ALPHA_MENU
 * setting, which swaps the texture logo for a 3D logo made of blocks. The grid shape of that logo
 * comes from an image read once into logoBlockLayers when the class loads. Typing a fixed key
 * sequence swaps the in-game HUD between two implementations.
 */
package net.minecraft.client.gui;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.error.ScreenMissingJCE;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.HudIngameDoom;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.gui.server.ScreenSelectServer;
import net.minecraft.client.holiday.Holidays;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.CullFace;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.util.helper.UrlHelper;
import net.minecraft.core.Version;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public class ScreenMainMenu extends Screen {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Block types the retro logo can be built from; indexToDraw picks one entry, and each logo
     * click picks again.
     */
    private static final Block<?>[] BLOCKS_TO_DRAW = new Block[]{Blocks.STONE, Blocks.DIRT, Blocks.PLANKS_OAK, Blocks.COBBLE_STONE, Blocks.COBBLE_STONE_MOSSY, Blocks.BASALT, Blocks.LIMESTONE, Blocks.GRANITE, Blocks.BRICK_CLAY, Blocks.ICE, Blocks.WOOL, Blocks.BLOCK_SNOW, Blocks.OBSIDIAN, Blocks.COBBLE_NETHERRACK};
    /**
     * Holds one string per image row, with '*' for a block cell and ' ' for an empty one, filled
     * by loadLogo from the static initializer; it stays null if the image fails to load.
     */
    private static String[] logoBlockLayers = null;
    /**
     * Key codes that must be pressed in exactly this order; codeProgress is the index of the next
     * expected key.
     */
    private static final int[] KEY_CHAIN = new int[]{Keyboard.KEY_I, Keyboard.KEY_D, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_I, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_O, Keyboard.KEY_P, Keyboard.KEY_D, Keyboard.KEY_RETURN};
    private static final Random rand = new Random();
    /**
     * Kept as the splash when the splash file is missing, empty or fails to read, unless a holiday
     * replaces it in init.
     */
    private String splashText = "missingno";
    private ButtonElement multiplayerButton;
    /**
     * Indexed [x][y], column first, unlike logoBlockLayers, which is indexed by row and then by
     * character; it is null until drawLogo builds it, and setting it back to null replays the drop
     * animation.
     */
    private LogoBlock[][] logoBlocks;
    private final ScreenMainMenu.Snowflake[] snowflakes = new ScreenMainMenu.Snowflake[50];
    private int logoClickCounter = 0;
    private int indexToDraw = 0;
    private int codeProgress = 0;
    private boolean showBuildTime = false;
    private final String buildTimeString;

    public ScreenMainMenu() {
        // Version.BUILD_TIME is read as epoch milliseconds and formatted once, in the default time
        // zone, for the build-time label.
        this.buildTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(Version.BUILD_TIME));
        ScreenPause.photoModeDisabled = false;

        try {
            // The try-with-resources closes the stream on every path, including when the file is
            // not found.
            try (InputStream stream = Minecraft.getMinecraft().texturePackList.getResourceAsStream("/assets/minecraft/textures/gui/title/splashes.txt")) {
                if (stream == null) {
                    LOGGER.error("Could not locate 'splashes.txt'! Does the file exist!?");
                } else {
                    List<String> allSplashes = new ArrayList<>();
                    BufferedReader br = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));

                    while (true) {
                        String line = br.readLine();

                        if (line == null) {
                            // A line is picked only once the end of the stream is reached, so
                            // every non-blank line has an equal chance; if there were none,
                            // nextInt(0) throws, the outer catch logs it, and splashText keeps its
                            // default.
                            this.splashText = allSplashes.get(rand.nextInt(allSplashes.size()));
                            break;
                        }

                        line = line.trim();
                        if (!line.isEmpty()) {
                            allSplashes.add(line);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load splash texts!", e);
        }

    }

    /**
     * An eventKey of -1 leaves progress unchanged; any other key that does not match sends
     * progress back to the start of the sequence.
     */
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // Typing the full KEY_CHAIN sequence toggles the Doom HUD
        if (eventKey == KEY_CHAIN[this.codeProgress]) {
            ++this.codeProgress;
            // After the last key the HUD is swapped for the other type and progress resets, so
            // typing the same sequence again swaps it back.
            if (this.codeProgress == KEY_CHAIN.length) {
                if (this.mc.hudIngame instanceof HudIngameDoom) {
                    this.mc.hudIngame = new HudIngame(this.mc);
                } else {
                    this.mc.hudIngame = new HudIngameDoom(this.mc);
                }

                this.mc.sndManager.playSound("mob.pig", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
                this.codeProgress = 0;
            }
        } else if (eventKey != -1) {
            this.codeProgress = 0;
        }

    }

    public void init() {
        I18n i18n = I18n.getInstance();

        // Each snowflake starts at a random point on the current screen, with a fall speed from 1
        // to 4 and the screen height as the limit where it resets.
        for (int i = 0; i < this.snowflakes.length; ++i) {
            this.snowflakes[i] = new ScreenMainMenu.Snowflake(rand.nextInt(this.width), rand.nextInt(this.height), 1 + rand.nextInt(4), this.height);
        }

        // The holidays are checked in this order, so the first active one wins and replaces the
        // splash taken from the file; with none active, that splash stays.
        if (Holidays.ANNIVERSARY_JONKADELIC.isActive()) {
            this.splashText = i18n.translateKey("gui.main_menu.label.splash.developer_one_birthday");
        } else if (Holidays.ANNIVERSARY_MAGGANDGEEZ.isActive()) {
            this.splashText = i18n.translateKey("gui.main_menu.label.splash.developer_two_birthday");
        } else if (Holidays.ANNIVERSARY_MINECRAFT.isActive()) {
            this.splashText = i18n.translateKey("gui.main_menu.label.splash.minecraft_birthday");
        } else if (Holidays.ANNIVERSARY_BTA.isActive()) {
            this.splashText = i18n.translateKey("gui.main_menu.label.splash.bta_birthday");
        } else if (Holidays.XMAS.isActive()) {
            this.splashText = i18n.translateKey("gui.main_menu.label.splash.xmas");
        } else if (Holidays.NEW_YEAR.isActive()) {
            this.splashText = i18n.translateKey("gui.main_menu.label.splash.new_year");
        } else if (Holidays.HALLOWEEN.isActive()) {
            this.splashText = i18n.translateKey("gui.main_menu.label.splash.halloween");
        }

        // The main buttons stack 24 units apart, starting at a quarter of the height plus 48; for
        // a scaled height of 240 that gives 108, 132 and 156, then 180 for the Options row, or 192
        // when the half-width Options and Quit pair is used.
        int buttonY = this.height / 4 + 48;
        this.buttons.add(new ButtonElement(1, this.width / 2 - 100, buttonY, i18n.translateKey("gui.main_menu.button.singleplayer")));
        this.buttons.add(this.multiplayerButton = new ButtonElement(2, this.width / 2 - 100, buttonY + 24, i18n.translateKey("gui.main_menu.button.multiplayer")));
        this.buttons.add(new ButtonElement(3, this.width / 2 - 100, buttonY + 48, i18n.translateKey("gui.main_menu.button.asset_packs")));
        if (this.mc.hideQuitButton) {
            this.buttons.add(new ButtonElement(0, this.width / 2 - 100, buttonY + 72, i18n.translateKey("gui.main_menu.button.options")));
        } else {
            this.buttons.add(new ButtonElement(0, this.width / 2 - 100, buttonY + 72 + 12, 98, 20, i18n.translateKey("gui.main_menu.button.options")));
            this.buttons.add(new ButtonElement(4, this.width / 2 + 2, buttonY + 72 + 12, 98, 20, i18n.translateKey("gui.main_menu.button.quit_game")));
        }

        int labelMargin = 1;
        // Four colored labels stack 12 units apart upward from the bottom-left corner, one unit in
        // from the edges.
        this.buttons.add(new ClickableLabelElement(5, labelMargin, this.height - 48 - labelMargin, i18n.translateKey("gui.main_menu.button.credits"), 0xFF9F9F9F, "minecraft:gui/screen/main_menu/icon_credits"));
        this.buttons.add(new ClickableLabelElement(6, labelMargin, this.height - 36 - labelMargin, i18n.translateKey("gui.main_menu.button.website"), 0xFF5AA938, "minecraft:gui/screen/main_menu/icon_website"));
        this.buttons.add(new ClickableLabelElement(7, labelMargin, this.height - 24 - labelMargin, i18n.translateKey("gui.main_menu.button.discord"), 0xFF5865F2, "minecraft:gui/screen/main_menu/icon_discord"));
        this.buttons.add(new ClickableLabelElement(8, labelMargin, this.height - 12 - labelMargin, i18n.translateKey("gui.main_menu.button.youtube"), 0xFFFF0000, "minecraft:gui/screen/main_menu/icon_youtube"));
        // The language (9) and support (11) icon buttons sit just right and left of the Options
        // row, at the same y as the Options and Quit pair.
        this.buttons.add((new ButtonElement(9, this.width / 2 + 104, buttonY + 72 + 12, 20, 20, "")).setTextures("minecraft:gui/misc/button_language", "minecraft:gui/misc/button_language_highlighted", "minecraft:gui/misc/button_language"));
        // An invisible 8 by 8 button in the bottom-right corner; in buttonClicked, id 10 opens the
        // debug options page.
        ButtonElement debugButton = new ButtonElement(10, this.width - 8, this.height - 8, 8, 8, "");
        debugButton.visible = false;
        this.buttons.add(debugButton);
        this.buttons.add((new ButtonElement(11, this.width / 2 - 104 - 20, buttonY + 72 + 12, 20, 20, "")).setTextures("minecraft:gui/misc/button_support", "minecraft:gui/misc/button_support_highlighted", "minecraft:gui/misc/button_support"));
        if (this.mc.session == null) {
            this.multiplayerButton.enabled = false;
        }

    }

    /**
     * Dispatches on the ids assigned in init; an id with no case does nothing.
     */
    protected void buttonClicked( @NotNull ButtonElement button) {
        switch (button.id) {
            case 0:
                this.mc.displayScreen(new ScreenOptions(this));
                break;
            case 1:
                this.mc.displayScreen(new ScreenSelectWorld(this));
                break;
            case 2:
                boolean hasJCE;
                try {
                    // A limit above 128 bits means the runtime allows strong AES keys; any
                    // exception is treated the same as a missing policy.
                    hasJCE = Cipher.getMaxAllowedKeyLength("AES") > 128;
                } catch (Exception ignored) {
                    hasJCE = false;
                }

                // When the check is enabled and the policy is missing, the warning screen is shown
                // first and is given the server list screen to move on to.
                if (!hasJCE && GameSettings.DO_JCE_CHECK.value) {
                    this.mc.displayScreen(new ScreenMissingJCE(this, new ScreenSelectServer(this)));
                } else {
                    this.mc.displayScreen(new ScreenSelectServer(this));
                }
                break;
            case 3:
                this.mc.displayScreen(new ScreenOptions(this, OptionsPages.ASSET_PACKS));
                break;
            case 4:
                this.mc.shutdown();
                break;
            case 5:
                this.mc.displayScreen(new ScreenCredits(this));
                break;
            case 6:
                UrlHelper.openURL("https://website.example");
                break;
            case 7:
                UrlHelper.openURL("https://website.example/discord");
                break;
            case 8:
                UrlHelper.openURL("https://www.youtube.com/channel/CHANNEL_ID");
                break;
            case 9:
                this.mc.displayScreen(new ScreenOptions(this, OptionsPages.LANGUAGE));
                break;
            case 10:
                this.mc.displayScreen(new ScreenOptions(this, OptionsPages.DEBUG));
                break;
            case 11:
                UrlHelper.openURL("https://bugs.website.example/");
        }

    }

    public void renderTexturedBackground() {
        // The custom background is drawn only when it is enabled and the alpha menu is off;
        // otherwise the base screen background is drawn.
        if (this.mc.mainMenuBackground.isEnabled() && !GameSettings.ALPHA_MENU.value) {
            this.mc.mainMenuBackground.draw();
        } else {
            super.renderTexturedBackground();
        }
    }

    public void tick() {
        // Snowflakes advance every tick whatever the holiday, though render draws them only during
        // XMAS.
        for (ScreenMainMenu.Snowflake snowflake : this.snowflakes) {
            snowflake.updateEffects();
        }

        // Logo blocks exist only after drawLogo has built them in alpha-menu mode.
        if (this.logoBlocks != null) {
            for (LogoBlock[] column : this.logoBlocks) {
                for (LogoBlock block : column) {
                    block.updateLogoEffects();
                }
            }
        }

        if (GameSettings.PLAY_TITLE_SCREEN_MUSIC.value) {
            this.mc.sndManager.playTitleScreenMusic();
        }

    }

    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        // The hit box covers the logo position used in render, pulled in by 8 units on each side;
        // at a scaled width of 427, logoX is 213 - 137 = 76, so x runs from 84 to 338 and y from
        // 38 to 70.
        int logoWidth = 274;
        int logoX = this.width / 2 - logoWidth / 2;
        int logoY = 30;
        int inset = 8;
        if (mx >= logoX + inset && mx <= logoX + 270 - inset && my >= logoY + inset && my <= logoY + 48 - inset) {
            if (this.logoClickCounter >= 0) {
                // A click picks a new block type and flips the logo mode; turning the alpha menu
                // on drops the old grid, so drawLogo builds a new one and the blocks fall again.
                this.indexToDraw = rand.nextInt(BLOCKS_TO_DRAW.length);
                GameSettings.ALPHA_MENU.toggle();
                if (GameSettings.ALPHA_MENU.value) {
                    this.logoBlocks = null;
                }

                this.logoClickCounter = 0;
            } else {
                ++this.logoClickCounter;
            }
        }

        // Clicking the area over the version text at (2, 2) switches between the version string
        // and the build time.
        if (my >= 2 && my <= 12 && mx >= 2 && mx <= 40) {
            this.showBuildTime = !this.showBuildTime;
        }

    }

    public void render(int mx, int my, float partialTick) {
        I18n i18n = I18n.getInstance();
        this.renderBackground();
        int logoWidth = 274;
        int logoX = this.width / 2 - logoWidth / 2;
        int logoY = 30;
        if (!GameSettings.ALPHA_MENU.value) {
            // The texture logo is drawn 274 by 50 with u and v scales of 1/274 and 1/50, so the
            // full image maps onto the rectangle.
            this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/title/mclogo.png").bind();
            GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.drawTexturedModalRect(logoX, logoY, 0, 0, logoWidth, 50, 1.0 / logoWidth, 1.0 / 50);
        } else {
            this.drawLogo(partialTick);
        }

        this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/title/snowflake.png").bind();
        GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        if (Holidays.getCurrentThemedHoliday() == Holidays.XMAS) {
            for (ScreenMainMenu.Snowflake snowflake : this.snowflakes) {
                // v = 4 * texIndex selects one of four stacked 4-pixel frames (0, 4, 8 or 12) for
                // each flake.
                this.drawTexturedModalRectDouble(snowflake.flakeX, snowflake.flakeY, 0.0D, 4 * snowflake.texIndex, 4.0D, 4.0D, 0.25D, 0.0625D);
            }
        }

        GLRenderer.pushFrame();
        GLRenderer.modelM4f().translate(this.width / 2 + 140, 80.0F, 0.0F);
        GLRenderer.modelM4f().rotateZ(org.joml.Math.toRadians(-20.0F));
        // The abs of a sine over a one-second cycle peaks twice per second, so the base scale
        // pulses between 1.7 and 1.8 every half second.
        float splashScale = 1.8F - MathHelper.abs(MathHelper.sin(System.currentTimeMillis() % 1000L / 1000.0F * (float) Math.PI * 2.0F) * 0.1F);
        // Dividing by (text width + 32) / 100 shrinks long splashes: a 68-unit text keeps its
        // scale, while a 168-unit text is drawn at half.
        splashScale = splashScale * 100.0F / (float)(this.fontRenderer.stringWidthDouble(this.splashText) + 32.0);
        GLRenderer.modelM4f().scale(splashScale, splashScale, splashScale);
        this.drawStringCenteredShadow(this.fontRenderer, this.splashText, 0, -8, 0xFFFF00);
        GLRenderer.popFrame();
        // White text over the custom background, dark gray over the plain one.
        int versionTextColor = !GameSettings.ALPHA_MENU.value && this.mc.mainMenuBackground.isEnabled() ? 0xFFFFFF : 0x505050;
        if (this.showBuildTime) {
            this.drawStringShadow(this.fontRenderer, this.buildTimeString, 2, 2, versionTextColor);
        } else {
            this.drawStringShadow(this.fontRenderer, "Better than Adventure! " + Minecraft.VERSION, 2, 2, versionTextColor);
        }

        String disclaimer1 = i18n.translateKey("gui.main_menu.label.disclaimer.1");
        // Right-aligned two units from the edge, with the width rounded up so the text never
        // crosses the edge.
        this.drawStringShadow(this.fontRenderer, disclaimer1, this.width - MathHelper.ceil(this.fontRenderer.stringWidthDouble(disclaimer1)) - 2, this.height - 20, 0xFFFFFF);
        String disclaimer2 = i18n.translateKey("gui.main_menu.label.disclaimer.2");
        this.drawStringShadow(this.fontRenderer, disclaimer2, this.width - MathHelper.ceil(this.fontRenderer.stringWidthDouble(disclaimer2)) - 2, this.height - 10, 0xFFFFFF);
        super.render(mx, my, partialTick);
    }

    private void drawLogo(float partialTick) {
        if (this.logoBlocks == null) {
            // Sized from the length of the first row; loadLogo builds every row to the image
            // width, so all rows share that length.
            this.logoBlocks = new LogoBlock[logoBlockLayers[0].length()][logoBlockLayers.length];

            for(int x = 0; x < this.logoBlocks.length; ++x) {
                for(int y = 0; y < this.logoBlocks[x].length; ++y) {
                    this.logoBlocks[x][y] = new LogoBlock(x, y);
                }
            }
        }

        GLRenderer.pushFrame();
        GLRenderer.setShader(Shaders.TERRAIN);
        // Integer division gives the whole GUI scale; for a 1920-pixel window at a scaled width of
        // 640 it is 3, which makes the logo viewport 360 pixels high.
        int guiScale = this.mc.gameWindow.getWidthPixels() / this.mc.resolution.getScaledWidthScreenCoords();
        int viewportHeight = 120 * guiScale;
        // A 70 degree perspective uses the aspect ratio of the strip rather than of the whole
        // window, so the blocks are not stretched.
        GLRenderer.projectionM4f().identity().perspective(70.0F, (float)this.mc.gameWindow.getWidthPixels() / viewportHeight, 0.05F, 100.0F);
        GLRenderer.viewM4f().identity();
        // OpenGL puts the viewport origin at the bottom-left, so this y puts the 120-scaled-unit
        // strip at the top of the window; the full viewport must be restored afterwards or the
        // rest of the screen draws into the strip.
        GL41.glViewport(0, this.mc.gameWindow.getHeightPixels() - viewportHeight, this.mc.gameWindow.getWidthPixels(), viewportHeight);
        GLRenderer.modelM4f().identity();
        GLRenderer.disableState(State.CULL_FACE);
        GLRenderer.setCullFace(CullFace.BACK);
        GLRenderer.setDepthMask(true);
        GLRenderer.enableState(State.DEPTH_TEST);
        Lighting.enableLight(0.5F, 0.16F);

        // Pass 0 draws the shadow, pass 1 the blocks, pass 2 an additive overlay
        for(int renderPass = 0; renderPass < 3; ++renderPass) {
            GLRenderer.pushFrame();
            // Each pass pushes and pops its own frame from the same starting state, so shifts made
            // for one pass do not carry into the next.
            GLRenderer.modelM4f().translate(0.4F, 0.6F, -12.0F);
            switch (renderPass) {
                case 0:
                    // Clearing depth before the shadow and again before the blocks keeps the
                    // flattened shadow from hiding the blocks; pass 2 does not clear, so it draws
                    // against the depth the blocks left.
                    GL41.glClear(GL41.GL_DEPTH_BUFFER_BIT);
                    // The shadow copy is moved down by 0.4 and narrowed by 2 percent.
                    GLRenderer.modelM4f().translate(0.0F, -0.4F, 0.0F);
                    GLRenderer.modelM4f().scale(0.98F, 1.0F, 1.0F);
                    GLRenderer.enableState(State.BLEND);
                    GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
                    break;
                case 1:
                    GLRenderer.disableState(State.BLEND);
                    GL41.glClear(GL41.GL_DEPTH_BUFFER_BIT);
                    break;
                case 2:
                    GLRenderer.enableState(State.BLEND);
                    // SRC_COLOR, ONE blending adds this pass's color on top of what pass 1 drew.
                    GLRenderer.setBlendFunc(BlendFactor.SRC_COLOR, BlendFactor.ONE);
            }

            // Flipping y makes image row 0 the top of the logo; the translate below centers the
            // grid on the origin by half its column and row counts.
            GLRenderer.modelM4f().scale(1.0F, -1.0F, 1.0F);
            GLRenderer.modelM4f().rotateX(org.joml.Math.toRadians(15.0F));
            GLRenderer.modelM4f().scale(0.89F, 1.0F, 0.4F);
            GLRenderer.modelM4f().translate(-logoBlockLayers[0].length() * 0.5F, -logoBlockLayers.length * 0.5F, 0.0F);
            TextureRegistry.worldAtlas.bind();
            // The emissive layer goes on texture unit 2; switching back to unit 0 means later
            // binds, including the black shadow texture, replace only the atlas on unit 0.
            GL41.glActiveTexture(GL41.GL_TEXTURE2);
            TextureRegistry.worldAtlas.layerTextureMap.get("emissive").bind();
            GL41.glActiveTexture(GL41.GL_TEXTURE0);
            if (renderPass == 0) {
                this.mc.textureManager.loadTexture("/title/black.png").bind();
            }

            for(int y = 0; y < logoBlockLayers.length; ++y) {
                for(int x = 0; x < logoBlockLayers[y].length(); ++x) {
                    char c = logoBlockLayers[y].charAt(x);
                    if (c != ' ') {
                        GLRenderer.pushFrame();
                        LogoBlock logoBlock = this.logoBlocks[x][y];
                        // Height is interpolated between the last two ticks by partialTick, so the
                        // fall moves smoothly between ticks.
                        float z = (float)(logoBlock.prevHeight + (logoBlock.height - logoBlock.prevHeight) * partialTick);
                        float scale = 1.0F;
                        float alpha = 1.0F;
                        if (renderPass == 0) {
                            // The shadow lies flat at z 0 and grows and fades with height: at
                            // height 25 its scale is 2 and its alpha 0.5, and at rest both are 1.
                            scale = z * 0.04F + 1.0F;
                            alpha = 1.0F / scale;
                            z = 0.0F;
                        }

                        GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, alpha);
                        GLRenderer.modelM4f().translate(x, y, z);
                        GLRenderer.modelM4f().scale(scale, scale, scale);
                        TessellatorGeneral t = GLRenderer.getTessellator();
                        // Every cell uses the same block, drawn at the full light coordinates (15,
                        // 15).
                        BlockModelDispatcher.getInstance().getDispatch(BLOCKS_TO_DRAW[this.indexToDraw]).renderStandalone(t, 0, LightmapHelper.getLightmapCoord(15, 15));
                        GLRenderer.popFrame();
                    }
                }
            }

            GLRenderer.popFrame();
        }

        Lighting.disable();
        GLRenderer.popFrame();
        GL41.glViewport(0, 0, this.mc.gameWindow.getWidthPixels(), this.mc.gameWindow.getHeightPixels());
    }

    public static void loadLogo() {
        try {
            // Reads from the class's own resources, not from the asset pack list that the splash
            // loader uses.
            InputStream inputStream = ScreenMainMenu.class.getResourceAsStream("/assets/minecraft/textures/gui/title/retrologo.png");
            BufferedImage image = ImageIO.read(inputStream);
            inputStream.close();
            logoBlockLayers = new String[image.getHeight()];

            // Pixels with a bright red channel become blocks ('*') in the retro logo
            for(int y = 0; y < image.getHeight(); ++y) {
                StringBuilder builder = new StringBuilder();

                for(int x = 0; x < image.getWidth(); ++x) {
                    int rgb = image.getRGB(x, y);
                    // Shifting by 16 and masking with 255 takes the red byte of the ARGB value:
                    // 0xFFC00000 gives 192, which is over 128, so that pixel becomes a block.
                    if ((rgb >> 16 & 255) > 128) {
                        builder.append('*');
                    } else {
                        builder.append(' ');
                    }
                }

                logoBlockLayers[y] = builder.toString();
            }
        } catch (Exception e) {
            LOGGER.error("Exception while loading retro logo!", e);
        }

    }

    static {
        // Runs once when the class is first loaded, so the layers are ready before any
        // ScreenMainMenu is built; failures are logged, not thrown.
        loadLogo();
    }

    /**
     * A falling snow particle with a random sideways drift, advanced by tick and drawn by render
     * only during the XMAS holiday.
     */
    static class Snowflake {
        public double flakeX;
        private final double startX;
        public double flakeY;
        public double dropSpeed;
        public int maxHeight;
        private final double driftSpeed;
        private final int texIndex;

        public Snowflake(int flakeX, int flakeY, int dropSpeed, int maxHeight) {
            // The constructor argument overwrites this value two lines later.
            this.flakeY = -1.0D;
            this.flakeX = flakeX;
            this.flakeY = flakeY;
            this.startX = flakeX;
            this.dropSpeed = dropSpeed;
            this.maxHeight = maxHeight;
            // nextFloat() - 0.5 gives a drift in [-0.5, 0.5), which updateEffects scales by 1.5 to
            // under 0.75 units per tick either way; texIndex picks one of four frames.
            this.driftSpeed = ScreenMainMenu.rand.nextFloat() - 0.5D;
            this.texIndex = ScreenMainMenu.rand.nextInt(4);
        }

        public void updateEffects() {
            // The speeds of 1 to 4 set in init give a fall of 0.3 to 1.2 units per tick.
            this.flakeY += this.dropSpeed * 0.3F;
            this.flakeX += this.driftSpeed * 1.5D;
            // Past the bottom, the flake returns to the top at its starting x, so drift never
            // carries it off for good.
            if (this.flakeY > this.maxHeight) {
                this.flakeY = 0.0D;
                this.flakeX = this.startX;
            }

        }
    }

    /**
     * One cell of the retro logo, falling from a random height onto the logo plane at height 0.
     */
    static  class LogoBlock {
        public double height;
        public double prevHeight;
        public double dropSpeed;

        public LogoBlock(int x, int y) {
            // The start height is 10 plus the column and row indexes plus up to 32 at random, so
            // lower-right cells tend to start higher and land later; for example, cell (5, 3)
            // starts between 18 and 50.
            this.height = 10.0D + y + ScreenMainMenu.rand.nextDouble() * 32.0D + x;
            this.prevHeight = this.height;
        }

        public void updateLogoEffects() {
            // prevHeight keeps the last tick's height for the interpolation in drawLogo.
            this.prevHeight = this.height;
            if (this.height > 0.0D) {
                // Gravity adds 0.6 of downward speed per tick while the block is above the plane,
                // then the speed is damped by 10 percent; it settles where v = 0.9(v - 0.6), at
                // -5.4, so the fall approaches 6 units per tick.
                this.dropSpeed -= 0.6D;
            }

            this.height += this.dropSpeed;
            this.dropSpeed *= 0.9D;
            // Landing clamps the height to 0 and clears the speed, so the block comes to rest
            // there.
            if (this.height < 0.0D) {
                this.height = 0.0D;
                this.dropSpeed = 0.0D;
            }

        }
    }
}
