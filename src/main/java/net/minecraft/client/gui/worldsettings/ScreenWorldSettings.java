/*
 * Builds the world settings pages once, in a static block, as a registry of three pages: boolean
 * game rules, world type and starting biome, and mob spawning. The pages and their components are
 * static, so every screen instance shares them. Each constructor therefore points every component
 * on those pages at its own WorldConfiguration, and the components edit whichever configuration
 * was bound most recently. The screen opens on the game rules page with a single "done" button.
 */
package net.minecraft.client.gui.worldsettings;

import java.util.List;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.paged.Page;
import net.minecraft.client.gui.paged.PageComponent;
import net.minecraft.client.gui.paged.PageRegistry;
import net.minecraft.client.gui.paged.ScreenPaged;
import net.minecraft.core.data.gamerule.GameRule;
import net.minecraft.core.data.gamerule.GameRuleBoolean;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.Items;
import net.minecraft.core.world.settings.WorldConfiguration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScreenWorldSettings extends ScreenPaged {
	@NotNull
	public static final PageRegistry CREATE_WORLD_PAGES;
	@NotNull
	public static final Page PAGE_GAME_RULES;
	@NotNull
	public static final Page PAGE_WORLD_SETTINGS;
	@NotNull
	public static final Page PAGE_MOB_SPAWNING;

	static {
		CREATE_WORLD_PAGES = new PageRegistry();
		// Only boolean game rules get a row; rules of any other type are skipped.
		PAGE_GAME_RULES = CREATE_WORLD_PAGES.register(new Page("gui.world_settings.page.game_rules.title", Items.PAPER.getDefaultStack()));
		for (@NotNull GameRule<?> gameRule : Registries.GAME_RULES) {
			if (gameRule instanceof GameRuleBoolean) {
				PAGE_GAME_RULES.withComponent(new BooleanGameRuleComponent((GameRuleBoolean) gameRule));
			}
		}

		// Both rows are built with a null tooltip key; the constructor binds their configuration
		// later.
		PAGE_WORLD_SETTINGS = CREATE_WORLD_PAGES.register(new Page("gui.world_settings.page.world_settings.title", Items.PAINTBRUSH.getDefaultStack())
			.withComponent(new WorldTypeButtonComponent("gui.world_settings.label.world_type", null))
			.withComponent(new StartingBiomeButtonComponent("gui.world_settings.label.starting_biome", null))
		);
		// The two category switches are added before the per-mob rows that the loop below appends.
		PAGE_MOB_SPAWNING = CREATE_WORLD_PAGES.register(new Page("gui.world_settings.page.mob_spawning.title", Items.EGG_CHICKEN.getDefaultStack())
			.withComponent(new CategoryMobSpawningComponent(CategoryMobSpawningComponent.Type.HOSTILE))
			.withComponent(new CategoryMobSpawningComponent(CategoryMobSpawningComponent.Type.PASSIVE))
		);
		for (EntityDispatcher.EntityDispatcherEntry<?> entry : EntityDispatcher.getInstance().entries) {
			// Only entities whose class is Mob or a subclass of it, and which have a name key, get
			// a per-mob row.
			if (Mob.class.isAssignableFrom(entry.entityClass) && entry.nameKey != null) {
				PAGE_MOB_SPAWNING.withComponent(new EntryMobSpawningComponent(entry));
			}
		}
	}

	@NotNull
	private final WorldConfiguration worldConfiguration;

	public ScreenWorldSettings(@Nullable Screen parent, @NotNull WorldConfiguration worldConfiguration) {
		// Opens on the game rules page, with one "done" button label.
		super(parent, CREATE_WORLD_PAGES, PAGE_GAME_RULES, "gui.world_settings.label.title", new String[] {"gui.world_settings.button.done"});
		this.worldConfiguration = worldConfiguration;
		List<PageComponent> gameRulesPageComponents = PAGE_GAME_RULES.getComponents();
		for (@NotNull PageComponent component : gameRulesPageComponents) {
			if (component instanceof BooleanGameRuleComponent ruleComponent) {
				// Game rule rows edit this configuration's rule collection rather than the
				// configuration itself.
				ruleComponent.setGameRuleCollection(worldConfiguration.getGameRuleCollection());
			}
		}

		List<PageComponent> worldSettingsPageComponents = PAGE_WORLD_SETTINGS.getComponents();
		for (@NotNull PageComponent component : worldSettingsPageComponents) {
			if (component instanceof WorldTypeButtonComponent typeButtonComponent) {
				typeButtonComponent.setWorldConfiguration(worldConfiguration);
			}
			else if (component instanceof StartingBiomeButtonComponent startingBiomeButtonComponent) {
				startingBiomeButtonComponent.setWorldConfiguration(worldConfiguration);
			}
		}

		List<PageComponent> mobSpawnPageComponents = PAGE_MOB_SPAWNING.getComponents();
		// Rows of other types on the mob page are left unbound.
		for (@NotNull PageComponent component : mobSpawnPageComponents) {
			if (component instanceof EntryMobSpawningComponent mobSpawningComponent) {
				mobSpawningComponent.setSpawnConfiguration(worldConfiguration);
			}
			else if (component instanceof CategoryMobSpawningComponent categoryComponent) {
				categoryComponent.setSpawnConfiguration(worldConfiguration);
			}
		}
	}
}
