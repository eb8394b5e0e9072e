/*
 * A settings row whose button shows the chosen starting biome. Clicking it opens a popup list made
 * of a "none" entry followed by the overworld biomes of the configured world type group. List
 * index 0 means no starting biome, and index i means biomes[i - 1]; that mapping is used both to
 * preselect the current biome and to read back the choice. Each render checks whether the world
 * type group has changed, and if it has, it clears the starting biome, because the old biome may
 * not belong to the new group's list.
 */
package net.minecraft.client.gui.worldsettings;

import java.util.Objects;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.settings.WorldConfiguration;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StartingBiomeButtonComponent extends ButtonComponent {
	@Nullable
	private WorldConfiguration worldConfiguration;
	@NotNull
	private final ButtonElement button;

	@Nullable
	private WorldTypeGroups.Group lastGroup;

	public StartingBiomeButtonComponent(@NotNull String translationKey, @Nullable String tooltipTranslationKey) {
		super(translationKey, tooltipTranslationKey);
		this.worldConfiguration = null;
		this.lastGroup = null;
		// The label is empty until setWorldConfiguration fills it from the configuration.
		button = new ButtonElement(0, 0, 0, 150, 20, "");
	}

	public void setWorldConfiguration(@NotNull WorldConfiguration worldConfiguration) {
		this.worldConfiguration = worldConfiguration;
		// The group is taken as seen, so the next render keeps the configuration's starting biome.
		this.lastGroup = worldConfiguration.getWorldTypeGroup();
		Biome biome = this.worldConfiguration.getStartingBiome();
		// A null biome is shown with the "none" translation key.
		button.displayString = I18n.getInstance().translateKey(biome == null ? "gui.world_settings.page.starting_biome.biome.none" : biome.translationKey);
	}

	@Override
	public void resetValue() {
		// The default is no starting biome, and the label is redrawn from the stored value.
		Objects.requireNonNull(this.worldConfiguration).setStartingBiome(null);
		Biome biome = this.worldConfiguration.getStartingBiome();
		button.displayString = I18n.getInstance().translateKey(biome == null ? "gui.world_settings.page.starting_biome.biome.none" : biome.translationKey);
	}

	@Override
	public boolean isDefault() {
		return Objects.requireNonNull(this.worldConfiguration).getStartingBiome() == null;
	}

	@Override
	protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
		I18n i18n = I18n.getInstance();
		Biome[] biomes = this.worldConfiguration.getWorldTypeGroup().get(Dimension.OVERWORLD).allBiomes();
		// Holds one more entry than there are biomes: with 3 biomes there are 4 labels, where
		// labels[0] is "none" and labels[3] is biomes[2].
		@NotNull String @NotNull [] labels = new String[biomes.length + 1];
		for (int i = 0; i < labels.length; i++) {
			int selected = i - 1;
			Biome biome;
			if (selected >= 0) {
				biome = biomes[selected];
			}
			else {
				biome = null;
			}

			labels[i] = i18n.translateKey(biome == null ? "gui.world_settings.page.starting_biome.biome.none" : biome.translationKey);
		}

		int selectedRow;
		// Preselects the list row for the current biome: a match at biomes[2] gives row 3. With no
		// biome, or a biome missing from this group's list, it stays at 0, the "none" row.
		if (this.worldConfiguration.getStartingBiome() != null) {
			selectedRow = 0;
			for (int i = 0; i < biomes.length; i++) {
				if (biomes[i] == this.worldConfiguration.getStartingBiome()) {
					selectedRow = i + 1;
					break;
				}
			}
		}
		else {
			selectedRow = 0;
		}

		PopupScreen popup = new PopupBuilder(Objects.requireNonNull(this.mc.currentScreen), 150)
			.closeOnEsc(0)
			.closeOnClickOut(0)
			.withLabel("gui.world_settings.label.starting_biome")
			.withList("biomeList", 140, labels, null, selectedRow, true)
			.withOnCloseListener((statusCode, results) -> {
				// The choice is applied only when the popup closes with status code 1; any other
				// status leaves the configuration unchanged.
				if (statusCode == 1) {
					// Undoes the +1 offset: list row 0 gives -1 (no biome), and row 3 gives
					// biomes[2].
					int selected = (Integer) results.get("biomeList") - 1;
					Biome biome;
					if (selected >= 0) {
						biome = biomes[selected];
					}
					else {
						biome = null;
					}

					this.worldConfiguration.setStartingBiome(biome);
					button.displayString = I18n.getInstance().translateKey(biome == null ? "gui.world_settings.page.starting_biome.biome.none" : biome.translationKey);
				}
			})
			.build();
		mc.displayScreen(popup);

	}

	@Override
	protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
		// Only a group changed since setWorldConfiguration resets the starting biome to none.
		if (this.worldConfiguration.getWorldTypeGroup() != this.lastGroup) {
			this.lastGroup = this.worldConfiguration.getWorldTypeGroup();
			this.resetValue();
		}

		super.renderButton(x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);
		// The button is built at zero coordinates and is moved to the laid-out cell each frame.
		this.button.xPosition = x + relativeButtonX;
		this.button.yPosition = y + relativeButtonY;
		this.button.width = buttonWidth;
		this.button.height = buttonHeight;
		this.button.drawButton(this.mc, x + relativeMouseX, y + relativeMouseY);
		// Hand cursor only while the relative mouse is inside the button rectangle, with exclusive
		// right and bottom edges.
		if (this.mc.currentScreen != null && relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth && relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
			this.mc.currentScreen.setDesiredCursor(CursorShape.HAND);
		}
	}
}
