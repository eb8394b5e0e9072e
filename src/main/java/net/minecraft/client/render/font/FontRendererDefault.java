/*
 * Draws formatted text by walking each string once. Along the way it applies '§' codes: palette
 * colours, "§<hex>" colours, style flags, reset, and '+'/'-' save and restore of the current
 * config. Glyph quads go into one tessellator and strikethrough and underline quads into a second.
 * Each public render method resets the shared state, enables blending, sets the FONT and COLOR
 * shader uniforms and starts both batches. It then runs renderStringInternal once per string or
 * wrapped line, and finally draws glyphs with FONT and decorations with COLOR before popping the
 * GL frame. currentConfig, configStack, stackIndex and currentTex are instance state shared by all
 * these steps. init() must run first because it creates both tessellators.
 */
package net.minecraft.client.render.font;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.RenderBuffer;
import net.minecraft.client.render.tessellator.TessellatorBase;
import net.minecraft.client.render.tessellator.TessellatorColor;
import net.minecraft.client.render.tessellator.TessellatorFont;
import net.minecraft.client.util.helper.Colors;
import net.minecraft.core.util.helper.ChatAllowedCharacters;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL41;

import static org.lwjgl.opengl.GL41.*;

/**
 * Format codes take effect as each character is reached. Each glyph falls back to fallbackFont
 * when the primary font cannot draw it.
 */
public class FontRendererDefault extends FontRenderer {

    /**
     * Leaves font null, so getFont reports whatever GameSettings.FONT holds at the time it is
     * asked.
     */
    public FontRendererDefault() {
        this(null);
    }

    public FontRendererDefault(@Nullable Font font) {
        // Characters that the given font rejects through canRenderChar are drawn, measured and
        // wrapped with this font instead.
        this.fallbackFont = Fonts.UNICODE;
        this.font = font;
        this.random = new Random();
    }

    public final @NotNull Font fallbackFont;
    /**
     * Null makes getFont defer to the game setting; the render methods themselves use the Font
     * passed to them, not this field.
     */
    public final @Nullable Font font;

    /**
     * Saved configs for '§+' and '§-'. The push guard stops at index 31, so at most 31 configs are
     * held; extra pushes, and pops on an empty stack, are ignored without error.
     */
    protected final long[] configStack = new long[32];
    /**
     * Next free slot of configStack. Every public render call resets it to 0, so saved configs
     * never outlive one call.
     */
    protected byte stackIndex = 0;
    /**
     * Config applied to the next glyph. It starts as baseConfig and is rewritten by format codes.
     * It is not reset between the lines of one wrapped render, so codes carry into later lines.
     */
    protected long currentConfig = 0;
    /**
     * Texture bound for the glyph batch. -1 matches no texture, so the first glyph of each call
     * always flushes and binds.
     */
    protected int currentTex = -1;

    protected final Random random;

    /**
     * Reused output list for wrapping and height queries. Each split clears it first, so its
     * contents hold only until the next such call.
     */
    protected final @NotNull List<@NotNull String> localStringList = new ArrayList<>();
    /**
     * One-element out-parameters handed to renderStringInternal for each line, which avoids an
     * allocation per call. localConfigBuffer ends up holding the config after the last line drawn.
     */
    protected final double[] localXPosBuffer = new double[1];
    protected final double[] localYPosBuffer = new double[1];
    protected final long[] localConfigBuffer = new long[1];

    /**
     * Both tessellators stay null until init() runs.
     */
    protected TessellatorFont baseStringTess;
    protected TessellatorDecorations backgroundStringTess;

    @Override
    public void init() {
        // Glyph quads collect here. The batch is flushed and restarted whenever the glyph texture
        // changes.
        this.baseStringTess = new TessellatorFont("FontRenderDefault Base Tessellator", 262144);
        // Strikethrough and underline quads. They are drawn after the glyphs with the COLOR
        // shader, so the lines sit on top of the text.
        this.backgroundStringTess = new TessellatorDecorations("FontRenderDefault Deco Tessellator", 32768);
    }

    /**
     * Collects the digits of one "§<...>" tag. It is shared by every instance and cleared before
     * each tag.
     */
    private static final StringBuilder colorValueBuilder = new StringBuilder();
    /**
     * Draws one string at (x, y) into the already started tessellators, advancing currX by each
     * glyph's returned advance. Callers must have started both batches and set the GL state.
     * Afterwards it reports the end x, the y of the next line and the final config through
     * whichever one-element arrays are non-null.
     */
    protected void renderStringInternal(
        @NotNull Font font,
        @NotNull CharSequence chars,
        double x,
        double y,
        double z,
        boolean shadow,
        long baseConfig,
        double @Nullable [] xPosBuffer,
        double @Nullable [] yPosBuffer,
        long @Nullable [] configBuffer
    ) {
        double currX = x;

        random.setSeed(System.currentTimeMillis() / 50L);

        for (int i = 0; i < chars.length(); i++) {
            char c = chars.charAt(i);
            // A '§' that is the last character has no code after it and is drawn as an ordinary
            // glyph.
            if (c == '§' && i+1 < chars.length()) {
                char cNext = chars.charAt(i+1);
                if (cNext == '<') {
                    // offAmount counts the '<' plus every character inspected, including the
                    // closing '>'. For "§<FF0000>" the scan reads six digits and '>', giving
                    // offAmount 8. i += 8 then lands on '>', so the loop's i++ resumes just after
                    // the tag.
                    int offAmount = 1;
                    colorValueBuilder.setLength(0);
                    boolean ended = false;
                    // At most eight characters are inspected. With no '>' among them the tag is
                    // not consumed, and '§' falls through to be drawn as a glyph.
                    for (int j = 0; j < 8; j++) {
                        if (i + 2 + j >= chars.length()) break;
                        offAmount++;
                        char hexChar = chars.charAt(i + 2 + j);
                        if (hexChar == '>') {
                            ended = true;
                            break;
                        }
                        colorValueBuilder.append(hexChar);
                    }
                    if (ended) {
                        // The result is white if any digit fails to parse.
                        long colorInt = 0x00FF_FFFFL;
                        try {
                            colorInt = decodeHexToLong(colorValueBuilder);
                        } catch (NumberFormatException ignored) {}
                        // A value with no alpha byte keeps the alpha of baseConfig's colour.
                        // "§<FF0000>" gives 0xFF0000 plus the base alpha, while "§<80FF0000>" sets
                        // alpha 0x80 directly.
                        currentConfig = SF.setColor(currentConfig, (colorInt & 0xFF00_0000L) == 0 ? ((int) (colorInt & 0x00FF_FFFFL)) | (SF.getColor(baseConfig) & 0xFF00_0000) : ((int) colorInt));
                        i += offAmount;
                        continue;
                    }
                }
                else {
                    // Position in this string: '0' to 'f' map to 0 to 15 and pick a palette
                    // colour. An unlisted character such as 'z' gives -1, so both '§' and 'z' are
                    // drawn as glyphs.
                    int formatCode = "0123456789abcdefklmnor+-".indexOf(cNext);
                    if (formatCode != -1) {
                        switch (cNext) {
                            // Resets to the base colour and keeps only the outline flag of
                            // baseConfig; every other bit of the current config is dropped.
                            // toUnsignedLong stops a colour with alpha 0x80 or more from
                            // sign-extending into the upper 32 bits.
                            case 'r' -> currentConfig = Integer.toUnsignedLong(SF.getColor(baseConfig)) | (baseConfig & SF.OUTLINED);
                            case '+' -> {
                                // The check stops one slot short of the array end, so the 32nd
                                // push is dropped.
                                if (this.stackIndex == this.configStack.length - 1) break;
                                this.configStack[this.stackIndex] = currentConfig;
                                this.stackIndex++;
                            }
                            case '-' -> {
                                // A '§-' with nothing saved leaves the config unchanged.
                                if (this.stackIndex == 0) break;
                                this.stackIndex--;
                                currentConfig = this.configStack[this.stackIndex];
                            }
                            case '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' -> {
                                // The clamp keeps the palette index within 0 to 15.
                                currentConfig = SF.setColor(currentConfig, Colors.allChatColors[MathHelper.clamp(formatCode, 0, 15)].value);
                            }
                            case 'k' -> currentConfig = SF.setObfuscated(currentConfig);
                            case 'l' -> currentConfig = SF.setBold(currentConfig);
                            case 'm' -> currentConfig = SF.setStrikethrough(currentConfig);
                            case 'n' -> currentConfig = SF.setUnderline(currentConfig);
                            case 'o' -> currentConfig = SF.setItalic(currentConfig);
                        }
                        // Skips the code character; the continue skips drawing '§' itself.
                        i++;
                        continue;
                    }
                }
            }
            // The font is chosen per character, so one string can mix glyphs and textures from
            // both fonts.
            Font charFont = font.canRenderChar(c) ? font : fallbackFont;
            int tex = charFont.textureForChar(c);
            // Queued glyphs were built for the old texture, so the batch is drawn with FONT bound
            // before the new texture is bound and a fresh batch begins. A string that alternates
            // between fonts can therefore flush once per character.
            if (this.currentTex != tex) {
                this.currentTex = tex;
                Shaders.FONT.bind();
                baseStringTess.draw();
                glBindTexture(GL_TEXTURE_2D, tex);
                baseStringTess.startDrawing();
            }
            double advance = renderCharInternal(
                charFont,
                this.baseStringTess,
                c,
                currX,
                y,
                z,
                SF.getColor(this.currentConfig),
                shadow
            );
            // Decorations use the same position and colour but their own tessellator, and do not
            // move currX.
            renderCharInternalDecorations(
                charFont,
                this.backgroundStringTess,
                c,
                currX,
                y,
                z,
                SF.getColor(this.currentConfig),
                shadow
            );
            // advance already includes bold's extra pixel.
            currX += advance;
        }
        // Each out-parameter is written only when its array is non-null.
        if (xPosBuffer != null) xPosBuffer[0] = currX;
        // The reported y is the top of the following line: with fontHeight 8 and y 10 it is 19.
        if (yPosBuffer != null) yPosBuffer[0] = y + font.fontHeight() + 1.0D;
        if (configBuffer != null) configBuffer[0] = this.currentConfig;
    }

    /**
     * Queues one character's shadow, outline and fill glyphs and returns its advance. The fill is
     * queued last so it lies over the shadow and outline. Style flags are read from currentConfig,
     * not from the color argument.
     */
    protected double renderCharInternal(@NotNull Font font, @NotNull TessellatorFont tessellator, char c, double x, double y, double z, int color, boolean shadow) {
        int rgb = color & 0x00FF_FFFF;
        // Gives a quarter-brightness shadow. The mask clears each byte's low two bits so the shift
        // cannot carry between channels; 0xFFFFFF becomes 0x3F3F3F.
        int shadowRGB = (color & 0xFCFC_FCFC) >> 2;
        // An alpha byte of 0 is taken as fully opaque, so plain 0xRRGGBB colours draw at alpha
        // 255.
        int a = (color & (0xFF00_0000)) != 0 ? ((color >> 24) & 0xFF) : 255;
        // Outlined text draws no drop shadow.
        shadow &= !SF.isOutlined(this.currentConfig);
        double px = 1.0;
        double px2 = 2.0;
        double shift;
        int fontIndex = ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c);
        if (SF.isObfuscated(this.currentConfig) && c != ' ' && fontIndex > 0) {
            // The advance comes from the original character, so the random replacement never
            // changes the layout.
            shift = font.charWidth(c);
            char randomChar = font.getObfuscatedChar(c, this.random);
            if (shadow) {
                tessellator.setColor2i(shadowRGB, a);
                font.renderChar(tessellator, randomChar, x + px, y + px, z, SF.isItalic(this.currentConfig));
                // The bold shadow repeats one pixel further right, matching the bold fill.
                if (SF.isBold(this.currentConfig))
                    font.renderChar(tessellator, randomChar, x + px2, y + px, z, SF.isItalic(this.currentConfig));
            }
            if (SF.isOutlined(this.currentConfig)) {
                // The outline uses the text colour at quarter brightness, the same darkening as
                // the shadow.
                tessellator.setColor2i((rgb & 0xFCFC_FCFC) >> 2, a);
                // The outline grid steps a third of a pixel from -1 to 1 in y, and to 1 (or 2 when
                // bold) in x. The 0.05 slack lets the last step through despite rounding in the
                // repeated 1/3 sums. That makes 7 by 7 = 49 draws, or 10 by 7 = 70 when bold.
                double width = SF.isBold(this.currentConfig) ? 2.05 : 1.05;
                for (double outlineX = -1; outlineX <= width; outlineX += 1.0 / 3.0) {
                    for (double outlineY = -1; outlineY <= 1.05; outlineY += 1.0 / 3.0) {
                        font.renderChar(tessellator, randomChar, x + outlineX, y + outlineY, z, SF.isItalic(this.currentConfig));
                    }
                }
            }
            tessellator.setColor2i(rgb, a);
            font.renderChar(tessellator, randomChar, x, y, z, SF.isItalic(this.currentConfig));
            // Bold draws the glyph a second time one pixel to the right and widens the advance by
            // that pixel.
            if (SF.isBold(this.currentConfig)) {
                font.renderChar(tessellator, randomChar, x + px, y, z, SF.isItalic(this.currentConfig));
                shift += px;
            }
        }
        else {
            if (shadow) {
                tessellator.setColor2i(shadowRGB, a);
                font.renderChar(tessellator, c, x + px, y + px, z, SF.isItalic(this.currentConfig));
                if (SF.isBold(this.currentConfig))
                    font.renderChar(tessellator, c, x + px2, y + px, z, SF.isItalic(this.currentConfig));
            }
            if (SF.isOutlined(this.currentConfig)) {
                tessellator.setColor2i((rgb & 0xFCFC_FCFC) >> 2, a);
                double width = SF.isBold(this.currentConfig) ? 2.05 : 1.05;
                for (double outlineX = -1; outlineX <= width; outlineX += 1.0 / 3.0) {
                    for (double outlineY = -1; outlineY <= 1.05; outlineY += 1.0 / 3.0) {
                        font.renderChar(tessellator, c, x + outlineX, y + outlineY, z, SF.isItalic(this.currentConfig));
                    }
                }
            }
            tessellator.setColor2i(rgb, a);
            // Here the advance is the width renderChar returns for the character itself.
            shift = font.renderChar(tessellator, c, x, y, z, SF.isItalic(this.currentConfig));
            if (SF.isBold(this.currentConfig)) {
                font.renderChar(tessellator, c, x + px, y, z, SF.isItalic(this.currentConfig));
                shift += px;
            }
        }
        return shift;
    }

    /**
     * Adds one-pixel-high strikethrough and underline quads spanning the character's width. When
     * shadow applies, it also adds a copy offset one pixel down as a shadow. It returns at once
     * when neither flag is set, so plain text adds nothing to the decoration batch.
     */
    protected void renderCharInternalDecorations(@NotNull Font font, @NotNull TessellatorDecorations tessellator, char c, double x, double y, double z, int color, boolean shadow) {
        int rgb = color & 0x00FF_FFFF;
        int shadowRGB = (color & 0xFCFC_FCFC) >> 2;
        int a = (color & (0xFF00_0000)) != 0 ? ((color >> 24) & 0xFF) : 255;
        boolean strikethrough = SF.isStrikethrough(this.currentConfig);
        boolean underline = SF.isUnderline(this.currentConfig);
        if (!strikethrough && !underline) return;
        shadow &= !SF.isOutlined(this.currentConfig);
        double shift;
        int fontHeight = font.fontHeight();
        // The width includes bold's extra pixel, matching renderCharInternal's advance, so the
        // bars of adjacent characters meet.
        if (SF.isBold(this.currentConfig)) {
            shift = font.charWidth(c) + 1;
        }
        else {
            shift = font.charWidth(c);
        }
        // The strikethrough covers the row from fontHeight / 2 - 1 to fontHeight / 2 below y; for
        // fontHeight 8 that is 3 to 4.
        if (strikethrough) {
            if (shadow) {
                tessellator.setColor2i(shadowRGB, a);
                // The four vertices go around the quad in order, which the triangle split in
                // addVertex needs to cover it fully.
                tessellator.addVertex(x + 1, y + 1 + fontHeight / 2.0, 0.0);
                tessellator.addVertex(x + 1 + shift, y + 1 + fontHeight / 2.0, 0.0);
                tessellator.addVertex(x + 1 + shift, y + 1 + fontHeight / 2.0 - 1, 0.0);
                tessellator.addVertex(x + 1, y + 1 + fontHeight / 2.0 - 1, 0.0);
            }
            tessellator.setColor2i(rgb, a);
            tessellator.addVertex(x, y + fontHeight / 2.0, 0.0);
            tessellator.addVertex(x + shift, y + fontHeight / 2.0, 0.0);
            tessellator.addVertex(x + shift, y + fontHeight / 2.0 - 1, 0.0);
            tessellator.addVertex(x, y + fontHeight / 2.0 - 1, 0.0);
        }
        if (underline) {
            if (shadow) {
                tessellator.setColor2i(shadowRGB, a);
                // The shadow underline starts at x rather than x + 1 and reaches x + 1 + shift.
                tessellator.addVertex(x, y + 2 + fontHeight, 0.0);
                tessellator.addVertex(x + 1 + shift, y + 2 + fontHeight, 0.0);
                tessellator.addVertex(x + 1 + shift, y + 2 + fontHeight - 1, 0.0);
                tessellator.addVertex(x, y + 2 + fontHeight - 1, 0.0);
            }
            tessellator.setColor2i(rgb, a);
            // The underline fill starts one pixel left of the character and covers the row from
            // fontHeight to fontHeight + 1 below y.
            tessellator.addVertex(x - 1, y + 1 + fontHeight, 0.0);
            tessellator.addVertex(x + shift, y + 1 + fontHeight, 0.0);
            tessellator.addVertex(x + shift, y + 1 + fontHeight - 1, 0.0);
            tessellator.addVertex(x - 1, y + 1 + fontHeight - 1, 0.0);
        }
    }

    /**
     * Single-string path. The uZ uniform carries the depth for glyphs.
     */
    @Override
    public void renderDoubleImpl(@NotNull Font font, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
        // Forces the first glyph to bind its texture, since other drawing may have changed the
        // binding.
        this.currentTex = -1;
        this.currentConfig = baseConfig;
        this.stackIndex = 0;
        GLRenderer.pushFrame();
        GLRenderer.enableState(State.BLEND);
        GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
        GLRenderer.globalSetUniforms(Shaders.FONT);
        Shaders.FONT.bind();
        glUniform1f(Shaders.FONT.getUniform("uZ"), (float) z);
        GLRenderer.globalSetUniforms(Shaders.COLOR);
        // The glyph batch must be open before the walk, because a texture change calls draw() on
        // it.
        this.baseStringTess.startDrawing();
        this.backgroundStringTess.startDrawingQuads();
        renderStringInternal(font, chars, x, y, z, shadow, baseConfig, xPosBuffer, yPosBuffer, configBuffer);
        Shaders.FONT.bind();
        this.baseStringTess.draw();
        Shaders.COLOR.bind();
        this.backgroundStringTess.draw();
        GLRenderer.popFrame();
    }

    /**
     * Integer coordinates are widened and drawn exactly like the double path.
     */
    @Override
    public void renderImpl(@NotNull Font font, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
        renderDoubleImpl(font, chars, x, y, z, shadow, baseConfig, xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * Shifts left by half the measured width: a width of 15 places the string at x - 7.5.
     */
    @Override
    public void renderCenteredDoubleImpl(@NotNull Font font, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
        renderDoubleImpl(font, chars, x - stringWidthDouble(chars) / 2.0, y, z, shadow, baseConfig, xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * Integer halving rounds down: a width of 15 shifts the string left by 7.
     */
    @Override
    public void renderCenteredImpl(@NotNull Font font, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
        renderImpl(font, chars, x - stringWidth(chars) / 2, y, z, shadow, baseConfig, xPosBuffer, yPosBuffer, configBuffer);
    }

    @Override
    public void renderWidthConstrainedDoubleImpl(
        @NotNull Font font,
        @NotNull CharSequence chars,
        double x,
        double y,
        double z,
        boolean shadow,
        long baseConfig,
        double maxWidth,
        @NotNull Alignment alignment,
        double @Nullable [] xPosBuffer,
        double @Nullable [] yPosBuffer,
        long @Nullable [] configBuffer
    ) {
        this.currentTex = -1;
        this.currentConfig = baseConfig;
        this.stackIndex = 0;
        // Wrapping happens before the GL setup, with the reused localStringList passed as output.
        List<String> lines = splitCharsIntoLines(chars, maxWidth, localStringList);
        // Seeds the reported config, so an input that yields no lines reports baseConfig.
        this.localConfigBuffer[0] = baseConfig;

        GLRenderer.pushFrame();
        GLRenderer.enableState(State.BLEND);
        GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
        GLRenderer.globalSetUniforms(Shaders.FONT);
        Shaders.FONT.bind();
        glUniform1f(Shaders.FONT.getUniform("uZ"), (float) z);
        GLRenderer.globalSetUniforms(Shaders.COLOR);
        this.baseStringTess.startDrawing();
        this.backgroundStringTess.startDrawingQuads();

        double currY = y;

        switch (alignment) {
            case LEFT -> {
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    // Each line passes baseConfig, but currentConfig is not reset here, so
                    // formatting from earlier lines continues.
                    renderStringInternal(
                        font,
                        line,
                        x,
                        currY,
                        z,
                        shadow,
                        baseConfig,
                        localXPosBuffer,
                        localYPosBuffer,
                        localConfigBuffer
                    );
                    currY += font.fontHeight() + 1;
                }
            }
            case RIGHT -> {
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    renderStringInternal(
                        font,
                        line,
                        x + (maxWidth - stringWidthDouble(line)),
                        currY,
                        z,
                        shadow,
                        baseConfig,
                        localXPosBuffer,
                        localYPosBuffer,
                        localConfigBuffer
                    );
                    currY += font.fontHeight() + 1;
                }
            }
            case CENTERED -> {
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    renderStringInternal(
                        font,
                        line,
                        x + (maxWidth - stringWidthDouble(line)) / 2,
                        currY,
                        z,
                        shadow,
                        baseConfig,
                        localXPosBuffer,
                        localYPosBuffer,
                        localConfigBuffer
                    );
                    currY += font.fontHeight() + 1;
                }
            }
        }

        Shaders.FONT.bind();
        this.baseStringTess.draw();
        Shaders.COLOR.bind();
        this.backgroundStringTess.draw();

        GLRenderer.popFrame();

        if (xPosBuffer != null) xPosBuffer[0] = x + maxWidth;
        if (yPosBuffer != null) yPosBuffer[0] = currY;
        if (configBuffer != null) configBuffer[0] = this.localConfigBuffer[0];
    }

    /**
     * Same layout with int coordinates. CENTERED halving rounds down: (100 - 45) / 2 gives 27.
     */
    @Override
    public void renderWidthConstrainedImpl(
        @NotNull Font font,
        @NotNull CharSequence chars,
        int x,
        int y,
        double z,
        boolean shadow,
        long baseConfig,
        int maxWidth,
        @NotNull Alignment alignment,
        double @Nullable [] xPosBuffer,
        double @Nullable [] yPosBuffer,
        long @Nullable [] configBuffer
    ) {
        this.currentTex = -1;
        this.currentConfig = baseConfig;
        this.stackIndex = 0;

        List<String> lines = splitCharsIntoLines(chars, maxWidth, localStringList);
        this.localConfigBuffer[0] = baseConfig;

        GLRenderer.pushFrame();
        GLRenderer.enableState(State.BLEND);
        GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
        GLRenderer.globalSetUniforms(Shaders.FONT);
        Shaders.FONT.bind();
        glUniform1f(Shaders.FONT.getUniform("uZ"), (float) z);
        GLRenderer.globalSetUniforms(Shaders.COLOR);

        this.baseStringTess.startDrawing();
        this.backgroundStringTess.startDrawingQuads();

        int currY = y;

        switch (alignment) {
            case LEFT -> {
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    renderStringInternal(
                        font,
                        line,
                        x,
                        currY,
                        z,
                        shadow,
                        baseConfig,
                        localXPosBuffer,
                        localYPosBuffer,
                        localConfigBuffer
                    );
                    currY += font.fontHeight() + 1;
                }
            }
            case RIGHT -> {
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    renderStringInternal(
                        font,
                        line,
                        x + (maxWidth - stringWidth(line)),
                        currY,
                        z,
                        shadow,
                        baseConfig,
                        localXPosBuffer,
                        localYPosBuffer,
                        localConfigBuffer
                    );
                    currY += font.fontHeight() + 1;
                }
            }
            case CENTERED -> {
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    renderStringInternal(
                        font,
                        line,
                        x + (maxWidth - stringWidth(line)) / 2,
                        currY,
                        z,
                        shadow,
                        baseConfig,
                        localXPosBuffer,
                        localYPosBuffer,
                        localConfigBuffer
                    );
                    currY += font.fontHeight() + 1;
                }
            }
        }

        Shaders.FONT.bind();
        this.baseStringTess.draw();
        Shaders.COLOR.bind();
        this.backgroundStringTess.draw();

        GLRenderer.popFrame();

        if (xPosBuffer != null) xPosBuffer[0] = x + maxWidth;
        if (yPosBuffer != null) yPosBuffer[0] = currY;
        if (configBuffer != null) configBuffer[0] = this.localConfigBuffer[0];
    }

    /**
     * Like the width-constrained render, but stops once the text height exceeds maxHeight. The
     * check runs after each line is drawn, so the line that crosses the limit is still drawn. With
     * fontHeight 8 and maxHeight 20, lines start at y, y + 9 and y + 18, then 27 > 20 ends the
     * loop.
     */
    @Override
    public void renderConstrainedDoubleImpl(
        @NotNull Font font,
        @NotNull CharSequence chars,
        double x,
        double y,
        double z,
        boolean shadow,
        long baseConfig,
        double maxWidth,
        double maxHeight,
        @NotNull Alignment alignment,
        double @Nullable [] xPosBuffer,
        double @Nullable [] yPosBuffer,
        long @Nullable [] configBuffer
    ) {
        this.currentTex = -1;
        this.currentConfig = baseConfig;
        this.stackIndex = 0;

        List<String> lines = splitCharsIntoLines(chars, maxWidth, localStringList);

        double currY = y;
        this.localConfigBuffer[0] = baseConfig;

        // LEFT and RIGHT each open one frame around their loop. CENTERED instead draws each line
        // through renderCenteredDoubleImpl, which opens a frame per line and resets currentConfig
        // and the stack. Formatting therefore does not carry between centered lines.
        switch (alignment) {
            case LEFT -> {
                GLRenderer.pushFrame();
                GLRenderer.enableState(State.BLEND);
                GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
                GLRenderer.globalSetUniforms(Shaders.FONT);
                Shaders.FONT.bind();
                glUniform1f(Shaders.FONT.getUniform("uZ"), (float) z);
                GLRenderer.globalSetUniforms(Shaders.COLOR);

                this.baseStringTess.startDrawing();
                this.backgroundStringTess.startDrawingQuads();
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    // The x and y out-parameters are null here; only the config is collected.
                    renderStringInternal(
                        font,
                        line,
                        x,
                        currY,
                        z,
                        shadow,
                        baseConfig,
                        null,
                        null,
                        this.localConfigBuffer
                    );
                    currY += font.fontHeight() + 1;
                    if (currY - y > maxHeight) break;
                }

                Shaders.FONT.bind();
                this.baseStringTess.draw();
                Shaders.COLOR.bind();
                this.backgroundStringTess.draw();

                GLRenderer.popFrame();
            }
            case RIGHT -> {
                GLRenderer.pushFrame();
                GLRenderer.enableState(State.BLEND);
                GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
                GLRenderer.globalSetUniforms(Shaders.FONT);
                Shaders.FONT.bind();
                glUniform1f(Shaders.FONT.getUniform("uZ"), (float) z);
                GLRenderer.globalSetUniforms(Shaders.COLOR);

                this.baseStringTess.startDrawing();
                this.backgroundStringTess.startDrawingQuads();
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    renderStringInternal(
                        font,
                        line,
                        x + (maxWidth - stringWidthDouble(line)),
                        currY,
                        z,
                        shadow,
                        baseConfig,
                        null,
                        null,
                        this.localConfigBuffer
                    );
                    currY += font.fontHeight() + 1;
                    if (currY - y > maxHeight) break;
                }

                Shaders.FONT.bind();
                this.baseStringTess.draw();
                Shaders.COLOR.bind();
                this.backgroundStringTess.draw();

                GLRenderer.popFrame();
            }
            case CENTERED -> {
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    // Passing x + maxWidth / 2 as the centre lets renderCenteredDoubleImpl
                    // subtract half of each line's width itself.
                    renderCenteredDoubleImpl(
                        font,
                        line,
                        x + maxWidth / 2,
                        currY,
                        z,
                        shadow,
                        baseConfig,
                        null,
                        null,
                        this.localConfigBuffer
                    );
                    currY += font.fontHeight() + 1;
                    if (currY - y > maxHeight) break;
                }
            }
        }

        if (xPosBuffer != null) xPosBuffer[0] = x + maxWidth;
        if (yPosBuffer != null) yPosBuffer[0] = currY;
        if (configBuffer != null) configBuffer[0] = this.localConfigBuffer[0];
    }

    @Override
    public void renderConstrainedImpl(
        @NotNull Font font,
        @NotNull CharSequence chars,
        int x,
        int y,
        double z,
        boolean shadow,
        long baseConfig,
        int maxWidth,
        int maxHeight,
        @NotNull Alignment alignment,
        double @Nullable [] xPosBuffer,
        double @Nullable [] yPosBuffer,
        long @Nullable [] configBuffer
    ) {
        // The ints are widened and the double path reused, so alignment offsets here are not
        // rounded to whole pixels.
        renderConstrainedDoubleImpl(font, chars, x, y, z, shadow, baseConfig, maxWidth, maxHeight, alignment, xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * Shared builders for wrapping: lineBuilder holds the committed words of the current line, and
     * wordBuilder holds the word being read.
     */
    private static final StringBuilder lineBuilder = new StringBuilder();
    private static final StringBuilder wordBuilder = new StringBuilder();

    /**
     * Greedy wrapper that appends lines to output without clearing it. A word is committed to the
     * line at each space. A word that would overflow the line moves whole to the next line, and a
     * word that cannot fit even alone with a trailing dash is hyphenated. Format codes are copied
     * into the word with zero width, so they stay in the text for drawing.
     */
    protected void splitLineIntoConstrainedLine(
        @NotNull Font font,
        @NotNull CharSequence line,
        double maxWidth,
        @NotNull List<String> output
    ) {
        final double dashWidth = font.charWidthDouble('-');
        final double spaceWidth = font.charWidthDouble(' ');
        double currLineWidth = 0;
        double currWordWidth = 0;
        lineBuilder.setLength(0);
        wordBuilder.setLength(0);
        final int length = line.length();
        for (int i = 0; i < length; i++) {
            char c = line.charAt(i);
            // A newline ends the line at once, and the line is added untrimmed, so blank lines
            // survive as empty strings.
            if (c ==  '\n') {
                lineBuilder.append(wordBuilder);
                wordBuilder.setLength(0);
                currWordWidth = 0;
                output.add(lineBuilder.toString());
                lineBuilder.setLength(0);
                currLineWidth = 0;
            }
            else if (c ==  '\t') {
                // A tab becomes three spaces inside the word; it is measured but is not a break
                // point.
                wordBuilder.append("   ");
                currWordWidth += spaceWidth * 3.0;
            }
            else {
                if (c == '§' && i + 1 < length) {
                    char cNext = line.charAt(i + 1);
                    if (cNext == '<') {
                        int offAmount = 1;
                        boolean ended = false;
                        for (int j = 0; j < 8; j++) {
                            if (j + i + 2 >= length) break;
                            offAmount++;
                            if (line.charAt(j + i + 2) == '>') {
                                ended = true;
                                break;
                            }
                        }
                        if (ended) {
                            // Copies the whole tag, from '§' through '>', which is indices i to i
                            // + offAmount.
                            wordBuilder.append(line, i, i + offAmount + 1);
                            i += offAmount;
                            continue;
                        }
                    }
                    else if ("0123456789abcdefklmnor+-".indexOf(cNext) != -1) {
                        wordBuilder.append(line, i, i + 2);
                        i++;
                        continue;
                    }
                }
                // Uses the same font choice as drawing, so widths follow the glyph that will
                // actually be drawn.
                double charWidth = font.canRenderChar(c) ? font.charWidthDouble(c) : fallbackFont.charWidthDouble(c);
                // The dash check looks at the word alone. For example, with maxWidth 20, dash
                // width 6, a word of 12 and a character of 4: 12 + 4 + 6 = 22 > 20. The word so
                // far gets '-' and goes onto the current line, that line is emitted, and the
                // character starts the next word.
                if (currWordWidth + charWidth + dashWidth > maxWidth) {
                    wordBuilder.append('-');
                    lineBuilder.append(wordBuilder);
                    wordBuilder.setLength(0);
                    wordBuilder.append(c);
                    currWordWidth = charWidth;
                    output.add(lineBuilder.toString().trim());
                    lineBuilder.setLength(0);
                    currLineWidth = 0;
                }
                else if (currLineWidth + currWordWidth + charWidth > maxWidth) {
                    wordBuilder.append(c);
                    currWordWidth += charWidth;
                    output.add(lineBuilder.toString().trim());
                    lineBuilder.setLength(0);
                    currLineWidth = 0;
                }
                else if (c == ' ') {
                    lineBuilder
                        .append(wordBuilder)
                        .append(' ');
                    currLineWidth += currWordWidth + spaceWidth;
                    wordBuilder.setLength(0);
                    currWordWidth = 0;
                }
                else {
                    wordBuilder.append(c);
                    currWordWidth += charWidth;
                }
            }
        }

        // Leftover text is added only if it is non-empty after trimming, so empty or all-space
        // input adds no line.
        lineBuilder.append(wordBuilder);
        String remainder = lineBuilder.toString().trim();
        if (!remainder.isEmpty()) output.add(remainder);
    }

    @Override
    public @NotNull List<String> splitCharsIntoLines(
        @NotNull Font font,
        @NotNull CharSequence chars,
        double maxWidth,
        @Nullable List<String> output
    ) {
        // Clears the given list, or a new one, before filling it with the wrapped lines of chars.
        @NotNull List<String> result = output == null ? new ArrayList<>() : output;
        result.clear();
        splitLineIntoConstrainedLine(font, chars, maxWidth, result);
        return result;
    }

    @Override
    public @NotNull List<String> splitLinesIntoConstrainedLines(
        @NotNull Font font,
        @NotNull List<String> lines,
        double maxWidth,
        @Nullable List<String> output
    ) {
        // Wraps each input line in turn into one cleared list; input lines are never joined
        // together.
        @NotNull List<String> result = output == null ? new ArrayList<>() : output;
        result.clear();
        for (int i = 0; i < lines.size(); i++) {
            splitLineIntoConstrainedLine(font, lines.get(i), maxWidth, result);
        }
        return result;
    }

    @Override
    public double heightOfConstrainedChars(
        @NotNull Font font,
        @NotNull CharSequence chars,
        double maxWidth
    ) {
        // Height is the line count times fontHeight + 1: three lines at fontHeight 8 give 27. The
        // call overwrites localStringList.
        splitCharsIntoLines(chars, maxWidth, this.localStringList);
        return this.localStringList.size() * (font.fontHeight() + 1);
    }

    @Override
    public double heightOfLines(
        @NotNull Font font,
        @NotNull List<@NotNull String> lines,
        double maxWidth
    ) {
        splitLinesIntoConstrainedLines(lines, maxWidth, this.localStringList);
        return this.localStringList.size() * (font.fontHeight() + 1);
    }

    @Override
    public double stringWidthDouble(@NotNull Font font, @NotNull CharSequence chars) {
        // Sums glyph widths while skipping the same codes renderStringInternal consumes. Config
        // flags are not followed, so only glyph widths count.
        double width = 0;
        int length = chars.length();
        for (int i = 0; i < length; i++) {
            char c = chars.charAt(i);
            if (c == '§' && i + 1 < length) {
                char cNext = chars.charAt(i + 1);
                if (cNext == '<') {
                    int offAmount = 1;
                    boolean ended = false;
                    // The '>' must lie within the same eight characters as in renderStringInternal;
                    // the whole run then adds no width.
                    for (int j = i + 2; j < length && j < i + 10; j++) {
                        offAmount++;
                        if (chars.charAt(j) == '>') {
                            ended = true;
                            break;
                        }
                    }
                    if (ended) {
                        i += offAmount;
                        continue;
                    }
                }
                else if ("0123456789abcdefklmnor+-".indexOf(cNext) != -1) {
                    i++;
                    continue;
                }
            }
            width += font.canRenderChar(c) ? font.charWidthDouble(c) : fallbackFont.charWidthDouble(c);
        }
        return width;
    }

    @Override
    public @NotNull Font getFont() {
        // Returns the font given at construction, or GameSettings.FONT's current value when none
        // was given.
        return this.font == null ? GameSettings.FONT.value : this.font;
    }

    /**
     * Reads digits from the last character backward, so the i-th digit from the right fills bits
     * 4i to 4i + 3. "1A" puts 10 in bits 0 to 3 and 1 in bits 4 to 7, giving 26. Either letter
     * case is accepted; any other character throws NumberFormatException.
     */
    public static int decodeHexToInt(@NotNull CharSequence hexSequence) throws NumberFormatException {
        int value = 0;
        int length = hexSequence.length();
        for (int i = 0; i < length; i++) {
            char c = hexSequence.charAt(length - i - 1);
            switch (c) {
                case '0' -> {}
                case '1' -> value |= 1 << (4 * i);
                case '2' -> value |= 2 << (4 * i);
                case '3' -> value |= 3 << (4 * i);
                case '4' -> value |= 4 << (4 * i);
                case '5' -> value |= 5 << (4 * i);
                case '6' -> value |= 6 << (4 * i);
                case '7' -> value |= 7 << (4 * i);
                case '8' -> value |= 8 << (4 * i);
                case '9' -> value |= 9 << (4 * i);
                case 'a', 'A' -> value |= 10 << (4 * i);
                case 'b', 'B' -> value |= 11 << (4 * i);
                case 'c', 'C' -> value |= 12 << (4 * i);
                case 'd', 'D' -> value |= 13 << (4 * i);
                case 'e', 'E' -> value |= 14 << (4 * i);
                case 'f', 'F' -> value |= 15 << (4 * i);
                default -> throw new NumberFormatException("Illegal non hex char '" + c + "'");
            }
        }
        return value;
    }

    /**
     * Same decoding into a long. renderStringInternal uses it so an eight-digit value with a high
     * alpha byte stays positive while its top byte is tested.
     */
    public static long decodeHexToLong(@NotNull CharSequence hexSequence) throws NumberFormatException {
        long value = 0;
        int length = hexSequence.length();
        for (int i = 0; i < length; i++) {
            char c = hexSequence.charAt(length - i - 1);
            switch (c) {
                case '0' -> {}
                case '1' -> value |= 1L << (4 * i);
                case '2' -> value |= 2L << (4 * i);
                case '3' -> value |= 3L << (4 * i);
                case '4' -> value |= 4L << (4 * i);
                case '5' -> value |= 5L << (4 * i);
                case '6' -> value |= 6L << (4 * i);
                case '7' -> value |= 7L << (4 * i);
                case '8' -> value |= 8L << (4 * i);
                case '9' -> value |= 9L << (4 * i);
                case 'a', 'A' -> value |= 10L << (4 * i);
                case 'b', 'B' -> value |= 11L << (4 * i);
                case 'c', 'C' -> value |= 12L << (4 * i);
                case 'd', 'D' -> value |= 13L << (4 * i);
                case 'e', 'E' -> value |= 14L << (4 * i);
                case 'f', 'F' -> value |= 15L << (4 * i);
                default -> throw new NumberFormatException("Illegal non hex char '" + c + "'");
            }
        }
        return value;
    }

    /**
     * Colour-only tessellator for decoration quads. Each vertex is three floats and a packed
     * colour, and quads are expanded into triangle pairs as vertices arrive. Its VAO and VBO are
     * created once, and draw() uploads each batch into them as stream data.
     */
    protected static class TessellatorDecorations extends TessellatorBase implements TessellatorColor {
        private boolean lockColor = false;
        private int color;

        public TessellatorDecorations(@NotNull String name, int initialCapacity) {
            super(name, initialCapacity);

            this.vao = GL41.glGenVertexArrays();
            this.vbo = GL41.glGenBuffers();

            GL41.glBindVertexArray(this.vao);
            GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, this.vbo);
            // Tessellator format is:
            // Pos: 12 bytes
            // Color: 4 bytes
            // Total: 16 Bytes ( 4 Floats )
            GL41.glVertexAttribPointer(0, 3, GL41.GL_FLOAT, false, VERT_SIZE, 0);
            // Attribute 1 is four unsigned bytes normalised to 0 to 1, read from byte 12 of each
            // vertex.
            GL41.glVertexAttribPointer(1, 4, GL41.GL_UNSIGNED_BYTE, true, VERT_SIZE, 12);
            // Attributes 2, 3 and 4 have no arrays enabled and are given fixed values instead.
            GL41.glVertexAttrib2f(2, 0, 0);
            GL41.glVertexAttrib2f(3, 31.0f / 32.0f, 31.0f / 32.0f);
            GL41.glVertexAttrib3f(4, 0, -1, 0);

            GL41.glEnableVertexAttribArray(0);
            GL41.glEnableVertexAttribArray(1);

            GL41.glBindVertexArray(0);
        }

        /**
         * Bytes per vertex: 12 for the position plus 4 for the colour.
         */
        private static final int VERT_SIZE = 16;

        private final int vao;
        private final int vbo;

        /**
         * Position within the current quad, counted modulo 4 by addVertex.
         */
        private int quadVertCount = 0;

        @Override
        public void startDrawing(@NotNull DrawMode drawMode) {
            super.startDrawing(drawMode);
            this.lockColor = false;
            this.quadVertCount = 0;
            // addVertex turns quads into triangles, so the GL mode must be TRIANGLES even when
            // QUADS is requested.
            if (drawMode == DrawMode.QUADS) {
                this.drawMode = DrawMode.TRIANGLES;
            }
            // Each batch starts white until a colour is set.
            setColor1i(0xFFFF_FFFF);
        }

        @Override
        public void addVertex(double x, double y, double z) {
            checkIsDrawing();
            checkCanFit(4 * VERT_SIZE);
            data.putFloat((float) (this.offsetX + x));
            data.putFloat((float) (this.offsetY + y));
            data.putFloat((float) (this.offsetZ + z));
            data.putInt(color);

            vertexCount++;

            // Quads are emitted as two triangles: after the third vertex, repeat the first and third
            if (quadVertCount % 4 == 2) {
                checkCanFit(8 * VERT_SIZE);
                // After these copies a quad v0 v1 v2 v3 becomes the triangles v0 v1 v2 and v0 v2
                // v3, six vertices in all.
                data.put(data.position(), data, data.position() - 3 * VERT_SIZE, VERT_SIZE);
                data.put(data.position() + VERT_SIZE, data, data.position() - VERT_SIZE, VERT_SIZE);
                // The indexed put calls do not move the position, so it is advanced past both
                // copies by hand.
                data.position(data.position() + 2 * VERT_SIZE);
                vertexCount += 2;
            }

            quadVertCount++;
        }

        @Override
        public void draw() {
            if (!this.drawing) {
                throw new IllegalStateException(name + " already drawing!");
            }
            this.drawing = false;

            // An empty batch still ends drawing but makes no GL calls.
            if (this.vertexCount == 0) return;

            glBindVertexArray(this.vao);
            // The lightmap values are set just before each draw.
            glVertexAttrib2f(3, GLRenderer.getLightmapBlock(), GLRenderer.getLightmapSky());
            glBindBuffer(GL_ARRAY_BUFFER, this.vbo);
            // flip limits the upload to the bytes written in this batch.
            GL41.glBufferData(GL_ARRAY_BUFFER, data.flip(), GL_STREAM_DRAW);
            glDrawArrays(this.drawMode.cap, 0, this.vertexCount);
            glBindVertexArray(0);
        }

        @Override
        public @NotNull RenderBuffer record(int vao, int vbo) {
            if (!this.drawing) {
                throw new IllegalStateException(name + " already drawing!");
            }
            this.drawing = false;

            // The caller's buffers take the batch, laid out as in the constructor.
            glBindVertexArray(vao);
            glVertexAttrib2f(3, GLRenderer.getLightmapBlock(), GLRenderer.getLightmapSky());
            glBindBuffer(GL_ARRAY_BUFFER, vbo);
            GL41.glVertexAttribPointer(0, 3, GL41.GL_FLOAT, false, VERT_SIZE, 0);
            GL41.glVertexAttribPointer(1, 4, GL41.GL_UNSIGNED_BYTE, true, VERT_SIZE, 12);
            GL41.glEnableVertexAttribArray(0);
            GL41.glEnableVertexAttribArray(1);
            GL41.glBufferData(GL_ARRAY_BUFFER, data.flip(), GL_STATIC_DRAW);
            glDrawArrays(this.drawMode.cap, 0, this.vertexCount);
            glBindVertexArray(0);

            return new RenderBuffer(vao, vbo, 0, this.vertexCount, this.drawMode);
        }

        @Override
        public void setColor1i(int argb) {
            checkIsDrawing();
            // While the colour is locked, changes are ignored until the next startDrawing.
            if (lockColor) return;
            // Stored as ABGR so the bytes land in RGBA order in the buffer
            int a = (argb >> 24) & 0xFF;
            int r = (argb >> 16) & 0xFF;
            int g = (argb >> 8 ) & 0xFF;
            int b = (argb      ) & 0xFF;
            // For example, 0x80FF0000 becomes 0x800000FF.
            this.color = (a << 24) | (b << 16) | (g << 8) | r;
        }

        @Override
        public void lockColor() {
            checkIsDrawing();
            lockColor = true;
        }
    }
}
