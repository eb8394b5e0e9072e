/*
 * A settings row with an on/off switch that turns hostile or passive mob spawning on or off in a
 * WorldConfiguration's spawner config. The nested Type enum chooses which spawner flag to read and
 * write. Every read and write goes through the stored configuration, so setSpawnConfiguration must
 * be called before init, clicks or reset. After each change, onChange copies the configuration's
 * flag back into the switch, which keeps the switch matching the configuration.
 */
package net.minecraft.client.gui.worldsettings;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.SwitchElement;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.settings.WorldConfiguration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CategoryMobSpawningComponent extends ButtonComponent {
	@Nullable
	private WorldConfiguration worldConfiguration;
	@NotNull
	private final SwitchElement button;
	@NotNull
	private final CategoryMobSpawningComponent.Type type;

	public CategoryMobSpawningComponent(@NotNull CategoryMobSpawningComponent.Type type) {
		// The label key comes from the enum constant, and this row has no tooltip key.
		super(type.getKey(), null);
		this.worldConfiguration = null;
		this.type = type;
		button = new SwitchElement(
			0, 0, 0, 150, 20, true,
			I18n.getInstance().translateKey("gui.world_settings.page.mob_spawning.button.on"),
			I18n.getInstance().translateKey("gui.world_settings.page.mob_spawning.button.off")
		);
		// Starts on, matching the reset value, until init copies the real flag from the
		// configuration.
		button.setOn(true);
	}

	public void setSpawnConfiguration(@NotNull WorldConfiguration worldConfiguration) {
		this.worldConfiguration = worldConfiguration;
	}

	@Override
	public void resetValue() {
		// Resetting means allowing spawning for this category; onChange then moves the switch to
		// match.
		this.type.setValue(this.worldConfiguration, true);
		this.onChange();
	}

	@Override
	public void init(Minecraft mc) {
		this.onChange();
	}

	@Override
	public boolean isDefault() {
		// The default is "on". This reads the switch rather than the configuration, so it is only
		// current after onChange has run.
		return this.button.isOn();
	}

	protected void onChange() {
		this.button.setOn(this.type.getValue(this.worldConfiguration));
	}

	@Override
	protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
		// Toggles by writing the negation of the current flag, e.g. allowHostile true becomes
		// false; the switch is then re-synced from the configuration.
		this.type.setValue(this.worldConfiguration, !this.type.getValue(this.worldConfiguration));
		this.onChange();
	}

	@Override
	protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
		super.renderButton(x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);
		// The switch is built at zero coordinates, so each frame it is moved and resized to the
		// cell the parent passes in, and it gets absolute mouse coordinates.
		this.button.xPosition = x + relativeButtonX;
		this.button.yPosition = y + relativeButtonY;
		this.button.width = buttonWidth;
		this.button.height = buttonHeight;
		this.button.drawButton(this.mc, x + relativeMouseX, y + relativeMouseY);
		// Shows a hand cursor only while the relative mouse position is inside the button
		// rectangle; the right and bottom edges are exclusive.
		if (this.mc.currentScreen != null && relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth && relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
			this.mc.currentScreen.setDesiredCursor(CursorShape.HAND);
		}
	}

	public enum Type {
		HOSTILE("hostile"),
		PASSIVE("passive");

		@NotNull
		private final String key;

		Type(@NotNull String key) {
			// Stores the full translation key, e.g. HOSTILE gives
			// "gui.world_settings.page.mob_spawning.hostile".
			this.key = "gui.world_settings.page.mob_spawning." + key;
		}

		@NotNull
		public String getKey() {
			return this.key;
		}

		public void setValue(@NotNull WorldConfiguration worldConfiguration, boolean flag) {
			// Any constant other than HOSTILE falls through to the passive flag.
			if (this == HOSTILE) {
				worldConfiguration.getSpawnerConfig().setHostileSpawning(flag);
			}
			else {
				worldConfiguration.getSpawnerConfig().setPassiveSpawning(flag);
			}
		}

		public boolean getValue(@NotNull WorldConfiguration worldConfiguration) {
			if (this == HOSTILE) {
				return worldConfiguration.getSpawnerConfig().allowHostile;
			}
			else {
				return worldConfiguration.getSpawnerConfig().allowPassive;
			}
		}
	}
}
