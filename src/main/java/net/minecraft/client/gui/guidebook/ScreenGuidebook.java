/*
 * Draws the guidebook as a two-page spread with up to sixteen section tabs down its sides. The
 * spread can be turned with the mouse wheel, arrow keys, extra mouse buttons, corner clicks and
 * controller input, and any other click or key goes to the visible pages. One static page manager,
 * built on first use and kept across screen instances, decides which left and right pages are
 * shown, and navigation asks it to move. Most navigation paths then call updateTabList so tab
 * positions and highlights follow the new spread. When one side has no page, the book shifts a
 * quarter of its width so the lone page is centred, and render, mouseClicked and keyPressed each
 * recompute that shift. Page sounds are limited to one per tick by canPlaySound, which tick
 * resets.
 */
package net.minecraft.client.gui.guidebook;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.gui.guidebook.search.GuidebookPageSearch;
import net.minecraft.client.gui.guidebook.search.GuidebookSectionSearch;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.entity.EntityRendererItem;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Input and tick events arrive from the base Screen, and each frame render reads the manager's
 * current pages to draw them.
 */
public class ScreenGuidebook extends Screen {
    /**
     * Eight tabs per side gives sixteen slots; sections past the sixteenth in the section list get
     * no tab.
     */
    private static final int TABS_PER_SIDE = 8;
    /**
     * Static, so the open page survives closing and reopening the book.
     */
    private static GuidebookPageManager guidebookPageManager = null;

    /**
     * Runs GuidebookSections.init() before the null check, so the section list is set up before
     * the manager is first built; the constructor calls this only to force that creation.
     */
    public static GuidebookPageManager getPageManager() {
        GuidebookSections.init();
        if (guidebookPageManager == null) {
            guidebookPageManager = new GuidebookPageManager();
        }
        return guidebookPageManager;
    }

    /**
     * Recomputed every tick; arrow keys turn pages only while this is true, which keeps them free
     * for text editing in a focused, non-empty search field.
     */
    public static boolean allowArrowKeyNavigation = true;

    /**
     * Book size in pixels; each page is half of xSize (158) wide, and the single-page shift is a
     * quarter (79).
     */
    private final int xSize = 316;
    private final int ySize = 220;
    private final TooltipElement tooltip = new TooltipElement(Minecraft.getMinecraft());
    /**
     * Filled from index 0 in section order, so every null slot comes after the last real tab; the
     * draw and click loops rely on this and stop at the first null.
     */
    private Tab[] tabs = new Tab[TABS_PER_SIDE * 2];

    /**
     * Left page as it stood at the start of the latest frame, compared by playPageSound to tell
     * whether a turn actually changed the spread.
     */
    private GuidebookPage lastPage = null;

    /**
     * Cleared when a page sound plays and set again in tick, so several turns inside one tick make
     * one sound.
     */
    private boolean canPlaySound = true;

    public ScreenGuidebook(Screen parent) {
        super(parent);
        getPageManager();
    }

    @Override
    public void init() {
        super.init();
        mc.thePlayer.triggerAchievement(Achievements.OPEN_GUIDEBOOK);
        this.initTabList();
        // With repeat events on, a held key keeps reaching keyPressed, so a held arrow key keeps
        // turning pages; removed turns this back off.
        Keyboard.enableRepeatEvents(true);
    }

    @Override
    public void removed() {
        super.removed();
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Tabs are rebuilt from scratch on each init, one per section up to sixteen, then placed from
     * the current width and height.
     */
    private void initTabList() {
        tabs = new Tab[TABS_PER_SIDE * 2];
        List<GuidebookSection> sections = GuidebookSections.getSectionList();
        int numTabs = sections.size();
        for (int i = 0; i < tabs.length && i < numTabs; i++) {
            tabs[i] = new Tab(sections.get(i));
        }
        this.updateTabList();
    }

    /**
     * Places every tab against the book's outer edge and marks a tab active when its section's
     * first page, or its first search result while a query is set, is on screen. With both pages
     * showing the edges are width/2 plus or minus 158; with one page they are plus or minus 79.
     * For example, width 480 with two pages gives left 82, so left tabs sit at x 46 (82 minus the
     * 36-pixel tab width).
     */
    private void updateTabList() {
        boolean hasLeftPage = guidebookPageManager.getLeftPage() != null;
        boolean hasRightPage = guidebookPageManager.getRightPage() != null;
        int left = width / 2 - xSize / ((hasLeftPage && hasRightPage) ? 2 : 4);
        int right = width / 2 + xSize / ((hasLeftPage && hasRightPage) ? 2 : 4);
        int top = height / 2 - ySize / 2;

        List<GuidebookSection> sections = GuidebookSections.getSectionList();
        int numTabs = sections.size();

        for (int index = 0; index < TABS_PER_SIDE && index < numTabs; ++index) {
            tabs[index].setX(left - Tab.WIDTH);
            // Rows are 26 apart (24-pixel tab plus a 2-pixel gap) starting 7 below the book top,
            // so the eighth tab spans top+189 to top+213 inside the 220-pixel book.
            tabs[index].setY(top + (index * 26) + 7);
            tabs[index].setFlipped(false);
            // A searchable section with a live query is judged by its first search result, not its
            // first page, so its tab lights up on the result spread.
            if (sections.get(index) instanceof SearchableGuidebookSection searchableGuidebookSection && GuidebookPageManager.searchQuery != null) {
                List<GuidebookPage> search = searchableGuidebookSection.searchPages(GuidebookPageManager.searchQuery);
                if (!search.isEmpty()) {
                    tabs[index].setActive(search.get(0) == guidebookPageManager.getLeftPage() || search.get(0) == guidebookPageManager.getRightPage());
                } else {
                    tabs[index].setActive(false);
                }
            } else {
                List<GuidebookPage> pages = sections.get(index).getPages();
                if (!pages.isEmpty()) {
                    tabs[index].setActive(pages.get(0) == guidebookPageManager.getLeftPage() || pages.get(0) == guidebookPageManager.getRightPage());
                } else {
                    tabs[index].setActive(false);
                }
            }
        }

        // Right-side slots 8 to 15 take rows 0 to 7 again. Unlike the left loop, a section with an
        // empty page list is skipped here, so its tab keeps its last active state, which is false
        // for a new Tab.
        for (int index = TABS_PER_SIDE; index < TABS_PER_SIDE * 2 && index < numTabs; ++index) {
            tabs[index].setX(right);
            tabs[index].setY(top + ((index - TABS_PER_SIDE) * 26) + 7);
            // Flipped tabs use the mirrored texture rows and slide the other way.
            tabs[index].setFlipped(true);
            if (!sections.get(index).getPages().isEmpty()) {
                if (sections.get(index) instanceof SearchableGuidebookSection searchableGuidebookSection && GuidebookPageManager.searchQuery != null) {
                    List<GuidebookPage> search = searchableGuidebookSection.searchPages(GuidebookPageManager.searchQuery);
                    if (!search.isEmpty()) {
                        tabs[index].setActive(search.get(0) == guidebookPageManager.getLeftPage() || search.get(0) == guidebookPageManager.getRightPage());
                    } else {
                        tabs[index].setActive(false);
                    }
                } else {
                    List<GuidebookPage> pages = sections.get(index).getPages();
                    if (!pages.isEmpty()) {
                        tabs[index].setActive(pages.get(0) == guidebookPageManager.getLeftPage() || pages.get(0) == guidebookPageManager.getRightPage());
                    } else {
                        tabs[index].setActive(false);
                    }
                }
            }
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void render(int mx, int my, float renderPartialTicks) {
        // Captured before scroll runs below, so a wheel turn in this frame counts as a page change
        // for the sound check.
        lastPage = guidebookPageManager.getLeftPage();

        // getDWheel returns wheel movement since its previous call and is polled once per frame
        // here.
        scroll(Mouse.getDWheel());

        // If both pages are null, the second assignment wins and the shift is +79.
        int xOffset = 0;

        if (guidebookPageManager.getLeftPage() == null) {
            xOffset = -xSize / 4;
        }

        if (guidebookPageManager.getRightPage() == null) {
            xOffset = xSize / 4;
        }

        // Tabs are drawn before the pages so the pages cover the tucked-in part of each tab, and
        // the tooltip comes last so it sits above everything.
        renderBackground();
        drawTabs(mx, my);
        drawCurrentPages(mx, my, xOffset, renderPartialTicks);
        drawHeaders(xOffset);
        drawCurrentPageOverlays(mx, my, xOffset, renderPartialTicks);
        drawPageTurnIndicator(mx, my, xOffset);
        drawTooltip(mx, my);
    }

    /**
     * Wheel up (positive) moves back and wheel down moves forward; clamping drops the magnitude
     * and the factor 2 steps a whole spread. Ctrl multiplies the step by 10 and Ctrl+Shift by 100,
     * so a downward notch with Ctrl held gives clamp(-(-120)) = 1, times 2 times 10, which is 20
     * pages.
     */
    private void scroll(int direction) {
        if (direction == 0) return;

        int count = 1;

        if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
            count = 10;
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
                count = 100;
            }
        }

        guidebookPageManager.offsetPage(MathHelper.clamp(-direction, -1, 1) * 2 * count);
        this.playPageSound();
        updateTabList();
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);

        // Mouse buttons 3 and 4 map to the manager's goBack and goForward and skip all position
        // checks.
        if (buttonNum == 3) {
            guidebookPageManager.goBack();
            this.playPageSound();
            updateTabList();
            return;
        }

        if (buttonNum == 4) {
            guidebookPageManager.goForward();
            this.playPageSound();
            updateTabList();
            return;
        }

        int xOffset = 0;

        if (guidebookPageManager.getLeftPage() == null) {
            xOffset = -xSize / 4;
        }

        if (guidebookPageManager.getRightPage() == null) {
            xOffset = xSize / 4;
        }

        // 24-pixel square hot spots in the four book corners, with inclusive bounds, matching the
        // highlight boxes in drawPageTurnIndicator; change both together.
        int size = 24;

        int top = height / 2 - ySize / 2;
        int bottom = height / 2 + ySize / 2;
        int left = width / 2 - xSize / 2 + xOffset;
        int right = width / 2 + xSize / 2 + xOffset;

        // Back corners only work when a left page is shown and there is an earlier page.
        if (guidebookPageManager.getLeftPage() != null && guidebookPageManager.hasPreviousPage()) {
            if (mx >= left && mx <= left + size &&
                    my >= top && my <= top + size) {
                guidebookPageManager.offsetPage(-2);
                this.playPageSound();
                updateTabList();
                return;
            }

            if (mx >= left && mx <= left + size &&
                    my >= bottom - size && my <= bottom) {
                guidebookPageManager.offsetPage(-2);
                this.playPageSound();
                updateTabList();
                return;
            }
        }

        if (guidebookPageManager.getRightPage() != null && guidebookPageManager.hasNextPage()) {
            if (mx >= right - size && mx <= right &&
                    my >= top && my <= top + size) {
                guidebookPageManager.offsetPage(2);
                this.playPageSound();
                updateTabList();
                return;
            }

            if (mx >= right - size && mx <= right &&
                    my >= bottom - size && my <= bottom) {
                guidebookPageManager.offsetPage(2);
                this.playPageSound();
                updateTabList();
                return;
            }
        }

        // Corners are tested first, so a corner click turns the page and never reaches the page
        // content. Each page gets its own origin: the left page at left and the right page 158
        // further right.
        if (guidebookPageManager.getLeftPage() != null && mx > left && mx < left + xSize / 2 && my > top && my < bottom) {
            guidebookPageManager.getLeftPage().onMouseDown(left, top, mx, my, buttonNum);
            updateTabList();
            return;
        }
        if (guidebookPageManager.getRightPage() != null && mx > left + xSize / 2 && mx < right && my > top && my < bottom) {
            guidebookPageManager.getRightPage().onMouseDown(left + xSize / 2, top, mx, my, buttonNum);
            updateTabList();
            return;
        }

        // Clicks outside both pages and corners fall through to the tabs.
        handleTabClicks(mx, my);
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // Escape goes straight to the parent screen without passing through the base handler.
        if (eventKey == Keyboard.KEY_ESCAPE) {
            mc.displayScreen(getParentScreen());
            return;
        }
        // Backspace is kept from the base screen's handler and only reaches the pages below.
        if (eventKey != Keyboard.KEY_BACK) {
            super.keyPressed(eventCharacter, eventKey, mx, my);
        }

        int xOffset = 0;

        if (guidebookPageManager.getLeftPage() == null) {
            xOffset = -xSize / 4;
        }

        if (guidebookPageManager.getRightPage() == null) {
            xOffset = xSize / 4;
        }

        int top = height / 2 - ySize / 2;
        int left = width / 2 - xSize / 2 + xOffset;

        // Arrow-key turns refresh the tabs but play no page sound.
        if (allowArrowKeyNavigation) {
            if (eventKey == Keyboard.KEY_LEFT) {
                guidebookPageManager.offsetPage(-2);
                this.updateTabList();
            }
            if (eventKey == Keyboard.KEY_RIGHT) {
                guidebookPageManager.offsetPage(2);
                this.updateTabList();
            }
        }

        // Both pages see the key even when the left one consumed it; the results are OR-ed
        // together.
        boolean consumedInput = false;
        if (guidebookPageManager.getLeftPage() != null) {
            consumedInput |= guidebookPageManager.getLeftPage().keyTyped(eventCharacter, eventKey, left, top, mx, my);
            this.updateTabList();
        }
        if (guidebookPageManager.getRightPage() != null) {
            consumedInput |= guidebookPageManager.getRightPage().keyTyped(eventCharacter, eventKey, left + xSize / 2, top, mx, my);
            this.updateTabList();
        }

        // The guidebook key closes the book only if no page consumed it, so typing that key into a
        // page's text field does not close the screen.
        if (!consumedInput && GameSettings.KEY_GUIDEBOOK.isKeyboardKey(eventKey)) {
            mc.displayScreen(getParentScreen());
        }
    }

    /**
     * The first tab whose box holds the mouse wins; the loop ends at the first empty slot.
     */
    private void handleTabClicks(int mouseX, int mouseY) {
        for (Tab tab : tabs) {
            if (tab == null) return;

            if (tab.mouseOver(mouseX, mouseY)) {
                guidebookPageManager.setCurrentPage(guidebookPageManager.getSectionIndex(tab.getSection()), true);
                this.playPageSound();
                this.updateTabList();
                return;
            }
        }
    }

    /**
     * Plays only if the left page differs from the one captured at the start of the frame and no
     * sound has played this tick. Pitch is 0.9 plus 0.1 times the difference of two random floats,
     * so it falls between 0.8 and 1.0.
     */
    private void playPageSound() {
        if (!canPlaySound || lastPage == guidebookPageManager.getLeftPage()) {
            return;
        }
        canPlaySound = false;
        Random random = new Random();
        mc.sndManager.playSound("random.page", SoundCategory.GUI_SOUNDS, 0.8F, 0.9f + (random.nextFloat() - random.nextFloat()) * 0.1f);
    }

    @Override
    public void guiSpecificControllerInput(@NotNull ControllerInput controller) {
        super.guiSpecificControllerInput(controller);

        // By Java precedence this reads pressedThisFrame OR (held AND holdTime divisible by 4), so
        // holding the pad repeats a spread turn every fourth hold step.
        if (controller.digitalPad.left.pressedThisFrame() || controller.digitalPad.left.isPressed() && controller.digitalPad.left.getHoldTime() % 4 == 0) {
            guidebookPageManager.offsetPage(-2);
            this.updateTabList();
        }
        if (controller.digitalPad.right.pressedThisFrame() || controller.digitalPad.right.isPressed() && controller.digitalPad.right.getHoldTime() % 4 == 0) {
            guidebookPageManager.offsetPage(2);
            this.updateTabList();
        }
        // Jumps to the next section's tab, wrapping past the end; if that jump leaves the left
        // page index unchanged, it steps forward one spread instead so the press still moves.
        if (controller.buttonRightShoulder.pressedThisFrame()) {
            Tab t = this.getTab(guidebookPageManager.getCurrentSection(), true);
            if (t != null) {
                int currentPage = guidebookPageManager.getPageIndex(guidebookPageManager.getLeftPage());
                guidebookPageManager.setCurrentPage(guidebookPageManager.getSectionIndex(t.getSection()), true);
                if (currentPage == guidebookPageManager.getPageIndex(guidebookPageManager.getLeftPage())) {
                    guidebookPageManager.offsetPage(2);
                }
                this.updateTabList();
            }
        }
        if (controller.buttonLeftShoulder.pressedThisFrame()) {
            Tab t = this.getTab(guidebookPageManager.getCurrentSection(), false);
            if (t != null) {
                int currentPage = guidebookPageManager.getPageIndex(guidebookPageManager.getLeftPage());
                guidebookPageManager.setCurrentPage(guidebookPageManager.getSectionIndex(t.getSection()), true);
                if (currentPage == guidebookPageManager.getPageIndex(guidebookPageManager.getLeftPage())) {
                    guidebookPageManager.offsetPage(-2);
                }
                this.updateTabList();
            }
        }

        if (controller.buttonB.pressedThisFrame()) {
            mc.displayScreen(this.getParentScreen());
        }
    }

    /**
     * Finds the current section's slot, or for the search section the slot after it, then walks
     * step by step around the array from there, wrapping with modulo. For example, with sixteen
     * slots, slot 0 searching backward checks 15, then 14, until a filled slot turns up. It
     * returns null when the section has no tab or no other filled slot exists.
     */
    private Tab getTab(GuidebookSection section, boolean searchForward) {
        Tab tab = null;
        int index = -1;
        for (int i = 0; i < tabs.length; ++i) {
            Tab t = tabs[i];
            if (t == null) {
                continue;
            }
            if (t.getSection() == section) {
                // The search section has no tab of its own; start from the tab after it
                if (section instanceof GuidebookSectionSearch) {
                    index = i+1;
                    tab =  tabs[i+1];
                } else {
                    index = i;
                    tab = t;
                }
                break;
            }
        }
        if (tab == null) {
            return null;
        }
        for (int step = 1; step < tabs.length; ++step) {
            int searchIndex = ((tabs.length + index) + (searchForward ? step : -step)) % tabs.length;
            if (tabs[searchIndex] != null) {
                return tabs[searchIndex];
            }
        }
        return null;
    }

    @Override
    public void tick() {
        // Re-enabled every tick, allowing one page sound in the next tick.
        super.tick();
        canPlaySound = true;
        if (guidebookPageManager.getLeftPage() != null) {
            guidebookPageManager.getLeftPage().onTick();
        }
        if (guidebookPageManager.getRightPage() != null) {
            guidebookPageManager.getRightPage().onTick();
        }

        // Arrow keys stay enabled unless a search page is visible, its field has focus and the
        // field holds text.
        allowArrowKeyNavigation = (!(guidebookPageManager.getLeftPage() instanceof GuidebookPageSearch) &&
                !(guidebookPageManager.getRightPage() instanceof GuidebookPageSearch))
                || !GuidebookPageSearch.searchField.isFocused || GuidebookPageSearch.searchField.getText().isEmpty();
    }

    private void drawTabs(int mouseX, int mouseY) {
        for (Tab tab : tabs) {
            // Stops at the first empty slot, since all filled slots come first.
            if (tab == null) return;
            tab.render(mc.textureManager, mc.font, mouseX, mouseY);
        }
    }

    private void drawTooltip(int mouseX, int mouseY) {
        for (Tab tab : tabs) {
            // Same early stop as drawTabs, and each tab also rechecks the hover inside
            // renderTooltip.
            if (tab == null) return;
            if (tab.mouseOver(mouseX, mouseY)) {
                tab.renderTooltip(tooltip, mouseX, mouseY);
            }
        }
    }

    /**
     * Pages are drawn from their top-left corner: the left page at left, the right page half a
     * book width before right.
     */
    private void drawCurrentPages(int mouseX, int mouseY, int xOffset, float partialTicks) {
        int top = height / 2 - ySize / 2;
        int left = width / 2 - xSize / 2 + xOffset;
        int right = width / 2 + xSize / 2 + xOffset;

        GuidebookPage leftPage = guidebookPageManager.getLeftPage();
        GuidebookPage rightPage = guidebookPageManager.getRightPage();

        if (leftPage != null) {
            leftPage.render(mc.textureManager, mc.font, left, top, mouseX, mouseY, partialTicks);
        }
        if (rightPage != null) {
            rightPage.render(mc.textureManager, mc.font, right - xSize / 2, top, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Overlays are drawn after the headers, so they layer above both the page bodies and the
     * footer text.
     */
    private void drawCurrentPageOverlays(int mouseX, int mouseY, int xOffset, float partialTicks) {
        int top = height / 2 - ySize / 2;
        int left = width / 2 - xSize / 2 + xOffset;
        int right = width / 2 + xSize / 2 + xOffset;

        GuidebookPage leftPage = guidebookPageManager.getLeftPage();
        GuidebookPage rightPage = guidebookPageManager.getRightPage();

        if (leftPage != null) {
            leftPage.renderOverlay(mc.textureManager, mc.font, left, top, mouseX, mouseY, partialTicks);
        }
        if (rightPage != null) {
            rightPage.renderOverlay(mc.textureManager, mc.font, right - xSize / 2, top, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Footer row sits 20 above the book bottom: the page number is black and 12 pixels in from the
     * outer edge, and the section name is grey and centred in that page's half.
     */
    private void drawHeaders(int xOffset) {
        int bottom = height / 2 + ySize / 2;
        int left = width / 2 - xSize / 2 + xOffset;
        int right = width / 2 + xSize / 2 + xOffset;

        GuidebookPage leftPage = guidebookPageManager.getLeftPage();
        GuidebookPage rightPage = guidebookPageManager.getRightPage();

        if (leftPage != null && leftPage.drawHeaders()) {
            drawStringNoShadow(fontRenderer, String.valueOf(guidebookPageManager.getPageIndex(leftPage)), left + 12, bottom - 20, 0xFF000000);
            drawStringCenteredNoShadow(fontRenderer, I18n.getInstance().translateKey(guidebookPageManager.getLeftPage().getSection().getTranslationKey()), left + xSize / 4, bottom - 20, 0xFF808080);
        }

        if (rightPage != null && rightPage.drawHeaders()) {
            String pageNumber = String.valueOf(guidebookPageManager.getPageIndex(rightPage));
            // The right page number is right-aligned by subtracting its rounded-up text width from
            // the inset edge.
            drawStringNoShadow(fontRenderer, pageNumber, right - 12 - MathHelper.ceil(fontRenderer.stringWidthDouble(pageNumber)), bottom - 20, 0xFF000000);
            drawStringCenteredNoShadow(fontRenderer, I18n.getInstance().translateKey(guidebookPageManager.getRightPage().getSection().getTranslationKey()), right - xSize / 4, bottom - 20, 0xFF808080);
        }
    }

    /**
     * Shows a highlight only on a hovered corner and only when a turn that way is possible,
     * mirroring the hit tests in mouseClicked.
     */
    private void drawPageTurnIndicator(int mouseX, int mouseY, int xOffset) {
        int size = 24;

        int top = height / 2 - ySize / 2;
        int bottom = height / 2 + ySize / 2;
        int left = width / 2 - xSize / 2 + xOffset;
        int right = width / 2 + xSize / 2 + xOffset;

        // Corner sprites come from row 220 of the guidebook sheet, at u 0, 24, 48 and 72 for
        // top-left, top-right, bottom-left and bottom-right.
        mc.textureManager.bindTexture(mc.textureManager.loadTexture("/assets/minecraft/textures/gui/container/guidebook/guidebook.png"));
        GLRenderer.setColor4f(1f, 1f, 1f, 1f);

        if (guidebookPageManager.getLeftPage() != null && guidebookPageManager.hasPreviousPage()) {
            if (mouseX >= left && mouseX <= left + size &&
                    mouseY >= top && mouseY <= top + size) {
                drawTexturedModalRect(left, top, 0, 220, size, size);
            }
            if (mouseX >= left && mouseX <= left + size &&
                    mouseY >= bottom - size && mouseY <= bottom) {
                drawTexturedModalRect(left, bottom - size, 48, 220, size, size);
            }
        }

        if (guidebookPageManager.getRightPage() != null && guidebookPageManager.hasNextPage()) {
            if (mouseX >= right - size && mouseX <= right &&
                    mouseY >= top && mouseY <= top + size) {
                drawTexturedModalRect(right - size, top, 24, 220, size, size);
            }
            if (mouseX >= right - size && mouseX <= right &&
                    mouseY >= bottom - size && mouseY <= bottom) {
                drawTexturedModalRect(right - size, bottom - size, 72, 220, size, size);
            }
        }
    }

    /**
     * One section's tab: updateTabList sets its position, flip and highlight; it draws as two
     * tinted layers plus the section icon and reports hover with a box fixed at its set position.
     */
    private static class Tab extends Gui {
        private static final EntityRendererItem itemRenderer = new EntityRendererItem();

        private static final int WIDTH = 36;
        private static final int HEIGHT = 24;

        private final GuidebookSection section;

        private int x = 0;
        private int y = 0;
        private boolean flipped = false;
        private boolean active = false;

        public Tab(GuidebookSection section) {
            this.section = section;
        }

        public GuidebookSection getSection() {
            return section;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }

        public void setFlipped(boolean flipped) {
            this.flipped = flipped;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        /**
         * The hover test uses the unslid position, so the hit box stays at the tab's fully
         * extended place while it is tucked in.
         */
        public void render(TextureManager textureManager, FontRenderer font, int mouseX, int mouseY) {
            boolean mouseOver = this.mouseOver(mouseX, mouseY);

            textureManager.bindTexture(textureManager.loadTexture("/assets/minecraft/textures/gui/container/guidebook/guidebook.png"));

            // Idle tabs are pushed 16 pixels toward the book, where the pages drawn later cover
            // them; hovered or active tabs stand out at full length.
            int slideOffset = 16;
            if (mouseOver || active) {
                slideOffset = 0;
            }
            if (flipped) {
                slideOffset = -slideOffset;
            }

            // Left tabs come from rows starting at v 0 and flipped tabs from v 48; each tab has a
            // background layer at v and a foreground layer 24 below it.
            int u = 158;
            int v = 0;
            if (flipped) {
                v = 48;
            }

            int bgColor = section.getBackgroundColor();
            int fgColor = section.getForegroundColor();

            ItemStack icon = section.getTabIcon();

            // OR-ing in 0xFF000000 forces full alpha, since the section colours supply only RGB
            // here.
            GLRenderer.setColor1i(0xFF000000 | bgColor);
            drawTexturedModalRect(x + slideOffset, y, u, v, WIDTH, HEIGHT);
            GLRenderer.setColor1i(0xFF000000 | fgColor);
            drawTexturedModalRect(x + slideOffset, y, u, v + HEIGHT, WIDTH, HEIGHT);

            if (icon != null) {
                // The icon sits 4 pixels in from the left on a left-hand tab and 16 on a flipped
                // one, so it stays on the outer part of the tab that shows beside the book.
                int iconOffset = flipped ? 16 : 4;
                // Depth and inventory lighting are turned on only around the icon draw, then
                // turned off so later flat GUI drawing is not lit or depth-tested.
                GLRenderer.setDepthMask(true);
                Lighting.enableInventoryLight();
                GLRenderer.setColor4f(1f, 1f, 1f, 1f);
                GLRenderer.enableState(State.DEPTH_TEST);
                // The icon is drawn at full-bright lightmap coordinates (15, 15) and scale 1, 4
                // pixels below the tab top.
                ItemModelDispatcher.getInstance().getDispatch(icon).renderGui(GLRenderer.getTessellator(), null, icon, x + iconOffset + slideOffset, y + 4, LightmapHelper.getLightmapCoord(15, 15), 1.0f);
                GLRenderer.disableState(State.DEPTH_TEST);
                Lighting.disable();
                GLRenderer.globalSetLightEnabled(false);
                GLRenderer.disableState(State.DEPTH_TEST);
            }
        }

        public void renderTooltip(TooltipElement tooltip, int mouseX, int mouseY) {
            if (mouseOver(mouseX, mouseY)) {
                // Draws the translated section name 8 pixels right of and 8 pixels above the
                // mouse.
                tooltip.render(I18n.getInstance().translateKey(section.getTranslationKey()), mouseX, mouseY, 8, -8);
            }
        }

        public boolean mouseOver(int mouseX, int mouseY) {
            // Edges are inclusive, so the box is actually 37 by 25 pixels.
            return mouseX >= x && mouseX <= x + WIDTH && mouseY >= y && mouseY <= y + HEIGHT;
        }
    }
}
