/*
 * Draws one guidebook page for a mob type and handles clicks on its portrait. The constructor
 * builds a sample mob in an empty client world and one guidebook slot for each listed drop. Each
 * frame, renderForeground rechecks whether the mob counts as discovered, then draws the name,
 * hearts, score, a wrapped description and the drop grid, and finally renderMob draws the sample
 * mob turned toward the cursor. renderOverlay and onMouseDown rely on state set by the last
 * foreground pass: the slot positions and the discovered flag.
 */
package net.minecraft.client.gui.guidebook.mobs;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.gui.guidebook.GuidebookPage;
import net.minecraft.client.gui.guidebook.GuidebookSection;
import net.minecraft.client.gui.guidebook.SlotGuidebook;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.DescriptionPromptEnum;
import net.minecraft.client.render.EntityRendererDispatcher;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.gamemode.Gamemodes;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.MathHelper;

import org.slf4j.Logger;

/**
 * Undiscovered mobs show only a masked name and a stock description, with no stats, drops or
 * model.
 */
public class GuidebookPageMob extends GuidebookPage {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final Class<? extends Entity> mobClass;
    private final MobInfoRegistry.MobInfo mobInfo;
    /**
     * Stays null if construction failed; renderMob and onMouseDown then return at once.
     */
    private final Mob example;

    /**
     * Left null when the mob has no drops, so renderOverlay returns early; otherwise index i
     * matches drop i.
     */
    private List<SlotGuidebook> slots;
    private Map<MobInfoRegistry.MobDrop, SlotGuidebook> dropSlotMap;
    /**
     * Shared by every mob page, since these fields are static.
     */
    private static final Minecraft mc = Minecraft.getMinecraft();
    private static final ItemElement itemElement = new ItemElement(mc);
    private static final TooltipElement tooltipElement = new TooltipElement(mc);
    /**
     * Recomputed at the start of every foreground pass, so the page picks up new encounters
     * without being rebuilt.
     */
    private boolean discovered;

    public GuidebookPageMob(GuidebookSection section, Class<? extends Mob> mobClass, MobInfoRegistry.MobInfo mobInfo) {
        super(section);
        this.mobClass = mobClass;
        this.mobInfo = mobInfo;

        // A failed creation is logged rather than thrown, so the page still builds and shows text
        // without a model.
        Mob example = null;
        try {
            example = EntityDispatcher.getInstance().createEntityInWorld(mobClass, WorldClient.EMPTY_WORLD);
        } catch (Exception e) {
            LOGGER.error("Failed to create example instance of mob '{}'!", mobClass.getSimpleName(), e);
        }
        this.example = example;
        if (example != null)
            example.setSkinVariant(0);

        if (mobInfo.getDrops() != null && mobInfo.getDrops().length > 0) {
            this.slots = new ArrayList<>();
            this.dropSlotMap = new HashMap<>();

            for (int i = 0; i < mobInfo.getDrops().length; i++) {
                MobInfoRegistry.MobDrop drop = mobInfo.getDrops()[i];
                // Slots start at 0,0 and get real coordinates only in renderForeground, so hit
                // tests are meaningful only after one frame is drawn.
                SlotGuidebook slot = new SlotGuidebook(i, 0, 0, new RecipeSymbol(drop.getStack()), false, null);
                slots.add(slot);
                dropSlotMap.put(drop, slot);
            }
        }

        EntityDispatcher.EntityDispatcherEntry<?> entry = EntityDispatcher.getInstance().entryForClass(mobClass);
        // The mob counts as discovered when its encounter stat for the entry's namespace ID is
        // above zero; a class with no dispatcher entry looks up a null key.
        this.discovered = (mc.statsCounter.readStat(StatList.mobEncounterStats.get(entry != null ? entry.namespaceID : null)) > 0);
    }

    /**
     * Greedy word wrap of the translated text into lines of at most 142 pixels; every line keeps a
     * trailing space.
     */
    private static String[] createDescLines(FontRenderer fontRenderer, String languageKey) {
        String[] words = I18n.getInstance().translateKey(languageKey).split(" ");
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : words) {
            // The width is tested before the word is added, so the current line is closed first
            // and the word starts the next one.
            if (fontRenderer.stringWidthDouble(line + " " + word) > 142) {
                lines.add(line.toString());
                line = new StringBuilder();
            }
            // Embedded newlines force breaks: "a\nb" adds "a " to the current line, closes it, and
            // starts a new line with "b ". Carriage returns are stripped first so CRLF text splits
            // the same way.
            if (word.contains("\n")) {
                String safeWord = word.replace("\r", "");
                String[] wordParts = safeWord.split("\n");
                for (int i = 0; i < wordParts.length; i++) {
                    if (i > 0) {
                        lines.add(line.toString());
                        line = new StringBuilder();
                    }
                    line.append(wordParts[i]).append(" ");
                }
            } else {
                line.append(word).append(" ");
            }
        }
        // The last partial line is always added, so the result is never empty.
        lines.add(line.toString());
        return lines.toArray(new String[0]);
    }

    @Override
    protected void renderBackground(TextureManager textureManager, int x, int y) {
        GLRenderer.setColor4f(1, 1, 1, 1);
        textureManager.bindTexture(textureManager.loadTexture("/assets/minecraft/textures/gui/container/guidebook/mob.png"));
        drawTexturedModalRect(x, y, 0, 0, 158, 220);
    }

    @Override
    protected void renderForeground(TextureManager textureManager, FontRenderer fontRenderer, int x, int y, int mouseX, int mouseY, float partialTicks) {
        EntityDispatcher.EntityDispatcherEntry<?> entry = EntityDispatcher.getInstance().entryForClass(mobClass);
        this.discovered = (mc.statsCounter.readStat(StatList.mobEncounterStats.get(entry != null ? entry.namespaceID : null)) > 0);
        // Creative mode, or turning off the hide-undiscovered setting, overrides the stat check.
        if (mc.thePlayer.getGamemode() == Gamemodes.CREATIVE || !GameSettings.HIDE_UNDISCOVERED_ITEMS.value) {
            this.discovered = true;
        }

        Lighting.disable();
        if (mobInfo != null) {
            I18n i18n = I18n.getInstance();
            String[] lines;
            if (!discovered)
                lines = createDescLines(fontRenderer, "guidebook.section.mob.undiscovered");
            else
                lines = createDescLines(fontRenderer, mobInfo.getDescriptionTranslationKey());

            int yOffset = y + 8;

            String name = i18n.translateKey(mobInfo.getNameTranslationKey());
            if (!discovered) {
                // Builds a run of question marks as long as the name, so "abcd" becomes "????".
                name = new String(new char[name.length()]).replace("\0", "?");
            }
            drawStringNoShadow(fontRenderer, name, x + 66, y + 8, 0);

            if(discovered) {
                if (mobInfo.getHealth() > 0) {
                    // Above 40 health, the hearts would pass four rows, so one heart and a count
                    // are drawn instead; integer division makes 41 show "x 20".
                    if (mobInfo.getHealth() > 40) {
                        yOffset += 12;
                        drawStringNoShadow(fontRenderer, i18n.translateKey("guidebook.section.mob.health"), x + 66, yOffset, 0x505050);
                        yOffset += 6;
                        GLRenderer.setColor4f(1, 1, 1, 1);
                        yOffset += 4;
                        drawGuiIcon(x + 66, yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/container"));
                        drawGuiIcon(x + 66, yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/full"));
                        drawStringNoShadow(fontRenderer, "x " + mobInfo.getHealth() / 2, x + 66 + 12, yOffset, 0x505050);
                    } else {
                        yOffset += 12;
                        drawStringNoShadow(fontRenderer, i18n.translateKey("guidebook.section.mob.health"), x + 66, yOffset, 0x505050);
                        yOffset += 6;
                        GLRenderer.setColor4f(1, 1, 1, 1);
                        // One full heart per two health points, ten per row. Each new row moves
                        // down only 4 pixels, so rows overlap. For health 25: twelve full hearts,
                        // with i equal to 0 and 10 starting rows, then a half heart.
                        for (int i = 0; i < mobInfo.getHealth() / 2; i++) {
                            if (i % 10 == 0) yOffset += 4;
                            drawGuiIcon(x + 66 + (i % 10) * 8, yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/container"));
                            drawGuiIcon(x + 66 + (i % 10) * 8, yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/full"));
                        }
                        // Odd health adds a half heart in the next free column: for 25 that is
                        // column 12 % 10 = 2 on the second row.
                        if (mobInfo.getHealth() % 2 == 1) {
                            drawGuiIcon(x + 66 + ((mobInfo.getHealth() / 2) % 10) * 8, yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/container"));
                            drawGuiIcon(x + 66 + ((mobInfo.getHealth() / 2) % 10) * 8, yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/half"));
                        }
                    }
                }
                if (mobInfo.getScore() > 0) {
                    yOffset += 11;
                    drawStringNoShadow(fontRenderer, i18n.translateKeyAndFormat("guidebook.section.mob.score", mobInfo.getScore()), x + 66, yOffset, 0x505050);
                }
            }

            // The description always starts at a fixed height, whatever the stats above used.
            yOffset = y + 84;
            for (String descLine : lines) {
                drawStringNoShadow(fontRenderer, descLine, x + 8, yOffset, 0x505050);
                yOffset += 10;
            }

            // The drop header follows the last description line, so a longer description pushes
            // the grid down.
            if (discovered && mobInfo.getDrops() != null && mobInfo.getDrops().length > 0) {
                yOffset += 4;
                drawStringNoShadow(fontRenderer, i18n.translateKey("guidebook.section.mob.drops"), x + 8, yOffset, 0);
                yOffset += 12;

                for (int i = 0; i < mobInfo.getDrops().length; i++) {
                    SlotGuidebook slot = slots.get(i);
                    // Seven drops per row, 21 pixels apart, rows 20 apart: drop 8 sits in column
                    // 1, row 1, at x 28. Coordinates are stored relative to the page, as
                    // getIsMouseOverSlot expects.
                    slot.x = 7 + (i % 7) * 21;
                    slot.y = yOffset - y + (i / 7) * 20;

                    MobInfoRegistry.MobDrop drop = mobInfo.getDrops()[i];

                    boolean mouseOver = getIsMouseOverSlot(slot, x, y, mouseX, mouseY);
                    drawSlot(x + 7 + (i % 7) * 21, yOffset + (i / 7) * 20, -1);
                    GLRenderer.pushFrame();
                    // Raises the item 50 units in z so it draws over the slot background just
                    // drawn.
                    GLRenderer.modelM4f().translate(0.0F, 0.0F, 50.0F);
                    itemElement.render(slot.getItemStack(), x + 8 + (i % 7) * 21, yOffset + 1 + (i / 7) * 20, mouseOver, slot);
                    GLRenderer.popFrame();

                    if (slot.getIsDiscovered(mc.thePlayer)) {
                        // Shows "2" for a fixed amount or "1-3" for a range, only for drops the
                        // player has discovered.
                        String amountString = (drop.getMinAmount() == drop.getMaxAmount() ? String.valueOf(drop.getMinAmount()) : drop.getMinAmount() + "-" + drop.getMaxAmount());
                        int width = MathHelper.ceil(fontRenderer.stringWidthDouble(amountString));
                        // Right-aligns the text to the slot's right edge by subtracting its
                        // rounded-up width.
                        drawStringShadow(fontRenderer, amountString, x + 8 + (i % 7) * 21 + 16 - width + 1, yOffset + 10 + (i / 7) * 20, -1);
                    }
                }
            }
        } else {
            // Centres the message on the 158x220 page.
            drawStringCenteredNoShadow(fontRenderer, "No results :(", x + 158/2, y + 220/2, 0xFF808080);
        }

        // The model is drawn last, over the text, clipped to its own box.
        renderMob(x, y, mouseX, mouseY, partialTicks);
    }

    @Override
    public void onMouseDown(int x, int y, int mouseX, int mouseY, int button) {
        super.onMouseDown(x, y, mouseX, mouseY, button);

        if (example == null) return;

        if(discovered) {
            // The clickable box matches the 52x70 scissor area used by renderMob.
            if (mouseX > (x + 9) && mouseX < (x + 9 + 52) && mouseY > (y + 9) && mouseY < (y + 9 + 70)) {
                String livingSound = example.getLivingSound();

                // The sound plays only when cycleVariant returns true and the mob has a living
                // sound. The pitch is 1 plus 0.2 times the difference of two random floats, so it
                // stays strictly between 0.8 and 1.2.
                if (example.cycleVariant() && livingSound != null) {
                    Minecraft mc = Minecraft.getMinecraft();
                    Random random = new Random();
                    mc.currentWorld.playSoundAtEntity(null, mc.thePlayer, livingSound, 0.25F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
                }
            }
        }
    }

    private void renderMob(int x, int y, int mouseX, int mouseY, float partialTicks) {
        if (example == null) return;
        if (!discovered) return;
        // About 27.8 pixels per unit of mob height; a mob 1.8 tall puts the gaze point 50 pixels
        // above the feet.
        float heightFactor = 100.0F / 3.6F;

        GLRenderer.setColor4f(1, 1, 1, 1);
        // Clips drawing to the portrait box so large mobs cannot spill onto the text.
        Scissor.enable(x + 9, y + 9, 52, 70);
        GLRenderer.enableState(State.DEPTH_TEST);
        GLRenderer.pushFrame();
        GLRenderer.setShader(Shaders.WORLD);
        // The feet sit at x + 34 and y + 76, the bottom centre of the box.
        GLRenderer.modelM4f().translate(x + 34, y + 44 + 32.0F, 50.0F);
        float scale = 30.0F;
        // The negative x scale and the 180-degree z turn flip the model into screen orientation.
        GLRenderer.modelM4f().scale(-scale, scale, scale);
        GLRenderer.modelM4f().rotateZ(org.joml.Math.toRadians(180.0F));
        // Distances from the cursor to the feet and to the gaze point drive the head and body turn
        // below.
        float mouseOffsetX = (float)(x + 34) - mouseX;
        float mouseOffsetY = y + 44 + 32.0F - heightFactor * example.bbHeight - mouseY;
        // The 135-degree turns on either side of enableLight cancel each other, so the model
        // matrix ends with no net y rotation.
        GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(135.0F));

        Lighting.enableLight();
        GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(-135.0F));
        GLRenderer.modelM4f().rotateX(org.joml.Math.toRadians(-(float)Math.atan(mouseOffsetY / 40.0F) * 20.0F));
        // atan keeps the angles bounded: a cursor 40 pixels to one side gives atan(1), about
        // 0.785, or about 15.7 for the body and 31.4 for the head.
        example.yBodyRot = (float)Math.atan(mouseOffsetX / 40.0F) * 20.0F;
        example.yRot = (float)Math.atan(mouseOffsetX / 40.0F) * 40.0F;
        example.xRot = -(float)Math.atan(mouseOffsetY / 40.0F) * 20.0F;
        example.entityBrightness = 1.0F;
        GLRenderer.modelM4f().translate(0.0F, example.heightOffset, 0.0F);
        // These fields on the sample mob and the shared dispatcher are overwritten every frame and
        // not restored.
        EntityRendererDispatcher.instance.viewLerpYaw = 180.0F;
        GLRenderer.globalGetNormalTransformMatrix().scale(1.0F, -1.0F, 1.0F);
        EntityRendererDispatcher.instance.renderEntityPreviewWithPosYaw(GLRenderer.getTessellator(), example, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);

        // Pops and disables state in the reverse order of setup.
        GLRenderer.popFrame();
        Lighting.disable();
        GLRenderer.disableState(State.DEPTH_TEST);
        Scissor.disable();
    }

    @Override
    protected void renderOverlay(TextureManager textureManager, FontRenderer fontRenderer, int x, int y, int mouseX, int mouseY, float partialTicks) {
        super.renderOverlay(textureManager, fontRenderer, x, y, mouseX, mouseY, partialTicks);

        // An undiscovered mob's drop slots are neither drawn nor placed, so they give no tooltips.
        if (slots == null || !discovered) return;

        SlotGuidebook mouseOverSlot = null;
        // If the cursor is over several slots, the last match in the list wins.
        for (SlotGuidebook slot : slots) {
            if (getIsMouseOverSlot(slot, x, y, mouseX, mouseY)) {
                mouseOverSlot = slot;
            }
            GLRenderer.setColor4f(1, 1, 1, 1);
            if (mouseOverSlot != null && mouseOverSlot.hasItem()) {
                boolean showDescription = DescriptionPromptEnum.showDescription();
                String tooltipText = tooltipElement.getTooltipText(mouseOverSlot.getItemStack(), showDescription, mouseOverSlot);
                if (!tooltipText.isEmpty())
                    tooltipElement.render(tooltipText, mouseX, mouseY, 8, -8);
            }
        }
    }

    // The hit area reaches one pixel past each side of the 16x16 slot.
    public boolean getIsMouseOverSlot(Slot slot, int x, int y, int mouseX, int mouseY) {
        // For a slot at 7,84 on a page at 0,0, mouse x from 6 to 23 and mouse y from 83 to 100
        // count as a hit.
        return mouseX >= x + slot.x - 1 && mouseX < x + slot.x + 16 + 1 && mouseY >= y + slot.y - 1 && mouseY < y + slot.y + 16 + 1;
    }
}
