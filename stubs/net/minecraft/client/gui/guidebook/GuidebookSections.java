// Stand-in for the host game: the guidebook's sections in tab order: search, the recipe sections, mobs and plain topic sections.
package net.minecraft.client.gui.guidebook;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.guidebook.mobs.GuidebookPageMob;
import net.minecraft.client.gui.guidebook.mobs.MobInfoRegistry;
import net.minecraft.client.gui.guidebook.search.GuidebookSectionSearch;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

/**
 * In this stub only one crafting and one furnace recipe page are added, the blast furnace and
 * trommel sections get no pages and each topic section gets one blank page, while the game's
 * guidebook fills these sections with far more pages.
 */
public final class GuidebookSections {
	private static final List<GuidebookSection> sectionList = new ArrayList<>();

	public static final GuidebookSectionSearch SEARCH = new GuidebookSectionSearch(new ItemStack(Items.PAPER));
	public static final SearchableGuidebookSection CRAFTING = new SearchableGuidebookSection("guidebook.section.crafting", new ItemStack(Items.PAPER), 0x8B5A2B, 0xFFFFFF);
	public static final SearchableGuidebookSection FURNACE = new SearchableGuidebookSection("guidebook.section.furnace", new ItemStack(Items.PAPER), 0x606060, 0xFFA040);
	public static final SearchableGuidebookSection BLAST_FURNACE = new SearchableGuidebookSection("guidebook.section.blast_furnace", new ItemStack(Items.PAPER), 0x404040, 0xFF6020);
	public static final SearchableGuidebookSection TROMMEL = new SearchableGuidebookSection("guidebook.section.trommel", new ItemStack(Items.PAPER), 0x6B4A2B, 0xC0C0C0);
	public static final GuidebookSection MOBS = new GuidebookSection("guidebook.section.mobs", new ItemStack(Items.EGG_CHICKEN), 0x3A7A3A, 0xFFFFFF);
	public static final GuidebookSection BLOCKS = topic("guidebook.section.blocks", 0x7A7A3A);
	public static final GuidebookSection ITEMS = topic("guidebook.section.items", 0x3A3A7A);
	public static final GuidebookSection BIOMES = topic("guidebook.section.biomes", 0x3A7A7A);
	public static final GuidebookSection CONTROLS = topic("guidebook.section.controls", 0x7A3A3A);

	static {
		for (Map.Entry<Class<? extends Mob>, MobInfoRegistry.MobInfo> mob : MobInfoRegistry.MOBS.entrySet()) {
			MOBS.pages.add(new GuidebookPageMob(MOBS, mob.getKey(), mob.getValue()));
		}
		recipe(CRAFTING, new ItemStack(Blocks.LOG_OAK), new ItemStack(Blocks.PLANKS_OAK, 4));
		recipe(FURNACE, new ItemStack(Blocks.COBBLE_STONE), new ItemStack(Blocks.STONE));
	}

	private GuidebookSections() {
	}

	/** A section of one plain page. */
	private static GuidebookSection topic(String key, int color) {
		GuidebookSection section = new GuidebookSection(key, new ItemStack(Items.PAPER), color, 0xFFFFFF);
		section.pages.add(new GuidebookPage(section));
		return section;
	}

	/** A recipe page naming its input and output, found by either. */
	private static void recipe(SearchableGuidebookSection section, ItemStack input, ItemStack output) {
		section.addRecipePage(new GuidebookPage(section) {
			@Override
			protected void renderForeground(TextureManager textureManager, FontRenderer fontRenderer, int x, int y, int mouseX, int mouseY, float partialTicks) {
				this.drawStringNoShadow(fontRenderer, input.getDisplayName() + " -> " + output.getDisplayName(), x + 8, y + 8, 0);
			}
		}, output, input);
	}

	/** Fills the tab order anew from the sections. */
	public static void init() {
		sectionList.clear();
		sectionList.addAll(List.of(SEARCH, CRAFTING, FURNACE, BLAST_FURNACE, TROMMEL, MOBS, BLOCKS, ITEMS, BIOMES, CONTROLS));
	}

	public static List<GuidebookSection> getSectionList() {
		return sectionList;
	}
}
