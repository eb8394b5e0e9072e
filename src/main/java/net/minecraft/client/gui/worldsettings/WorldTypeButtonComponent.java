/*
 * A settings row whose button shows the configuration's world type group; each click moves the
 * configuration on to the next group of WorldTypeGroups.GROUPS, wrapping after the last.
 */
package net.minecraft.client.gui.worldsettings;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.settings.WorldConfiguration;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorldTypeButtonComponent extends ButtonComponent {
	/**
	 * Null until setWorldConfiguration; the reads below require it, so the row must get its
	 * configuration before it is drawn or clicked.
	 */
	@Nullable
	private WorldConfiguration worldConfiguration;
	@NotNull
	private final ButtonElement button;

	public WorldTypeButtonComponent(@NotNull String translationKey, @Nullable String tooltipTranslationKey) {
		super(translationKey, tooltipTranslationKey);
		// The label stays empty until the first onChange, which setWorldConfiguration triggers.
		this.button = new ButtonElement(0, 0, 0, 150, 20, "");
	}

	public void setWorldConfiguration(@NotNull WorldConfiguration worldConfiguration) {
		this.worldConfiguration = worldConfiguration;
		// Refreshing here makes the label match the configuration at once, without waiting for a
		// click or a reset.
		this.onChange();
	}

	@Override
	public void resetValue() {
		Objects.requireNonNull(this.worldConfiguration).setWorldTypeGroup(WorldTypeGroups.DEFAULT);
		this.onChange();
	}

	@Override
	public boolean isDefault() {
		// Compares by identity, so only the DEFAULT instance itself counts as default.
		return Objects.requireNonNull(this.worldConfiguration).getWorldTypeGroup() == WorldTypeGroups.DEFAULT;
	}

	@Override
	protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
		List<WorldTypeGroups.Group> groups = WorldTypeGroups.GROUPS;
		// indexOf gives -1 for a group not in GROUPS, and (-1 + 1) % size then picks the first
		// group. With three groups, index 2 gives (2 + 1) % 3 = 0 and wraps to the first.
		int index = groups.indexOf(Objects.requireNonNull(this.worldConfiguration).getWorldTypeGroup());
		this.worldConfiguration.setWorldTypeGroup(groups.get((index + 1) % groups.size()));
		this.onChange();
	}

	protected void onChange() {
		// Translated anew on each change, from the group the configuration now holds.
		this.button.displayString = I18n.getInstance().translateKey(Objects.requireNonNull(this.worldConfiguration).getWorldTypeGroup().languageKey);
	}

	@Override
	protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
		super.renderButton(x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);
		this.drawControl(this.button, x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);
	}
}
