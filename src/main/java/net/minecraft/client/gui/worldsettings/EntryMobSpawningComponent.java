/*
 * A settings row with an on/off switch that allows or blocks spawning of one entity entry, keyed
 * by the entry's namespace ID in the configuration's spawner config. It works like the category
 * switch: the stored WorldConfiguration must be set before init, clicks or reset. Every change is
 * written to the spawner config first, and then onChange reads the value back into the switch.
 */
package net.minecraft.client.gui.worldsettings;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.SwitchElement;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.settings.WorldConfiguration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EntryMobSpawningComponent extends ButtonComponent {
	@NotNull
	private final EntityDispatcher.EntityDispatcherEntry<?> entry;
	@Nullable
	private WorldConfiguration worldConfiguration;
	@NotNull
	private final SwitchElement button;

	public EntryMobSpawningComponent(@NotNull EntityDispatcher.EntityDispatcherEntry<?> entry) {
		// The label is the entry's name key, or the namespace ID text when that key is null; the
		// settings screen only builds rows for entries that have a name key.
		super(Objects.requireNonNullElse(entry.nameKey, entry.namespaceID.toString()), null);
		this.worldConfiguration = null;
		this.entry = entry;
		button = new SwitchElement(
			0, 0, 0, 150, 20, true,
			I18n.getInstance().translateKey("gui.world_settings.page.mob_spawning.button.on"),
			I18n.getInstance().translateKey("gui.world_settings.page.mob_spawning.button.off")
		);
		// Starts on, the same as the reset value, until init reads the real permission.
		button.setOn(true);
	}

	public void setSpawnConfiguration(@NotNull WorldConfiguration worldConfiguration) {
		this.worldConfiguration = worldConfiguration;
	}

	@Override
	public void resetValue() {
		// Reset allows this mob to spawn, then the switch is refreshed.
		this.worldConfiguration.getSpawnerConfig().setMobSpawn(this.entry.namespaceID, true);
		this.onChange();
	}

	@Override
	public void init(Minecraft mc) {
		this.onChange();
	}

	@Override
	public boolean isDefault() {
		// The default is "on", read from the switch as last synced by onChange.
		return this.button.isOn();
	}

	@Override
	protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
		// Reads this mob's current permission and writes its negation, so each click flips it
		// once.
		this.worldConfiguration.getSpawnerConfig().setMobSpawn(this.entry.namespaceID, !this.worldConfiguration.getSpawnerConfig().canMobSpawn(this.entry.namespaceID));
		this.onChange();
	}

	protected void onChange() {
		this.button.setOn(this.worldConfiguration.getSpawnerConfig().canMobSpawn(this.entry.namespaceID));
	}

	@Override
	protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
		super.renderButton(x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);
		this.button.xPosition = x + relativeButtonX;
		this.button.yPosition = y + relativeButtonY;
		this.button.width = buttonWidth;
		this.button.height = buttonHeight;
		this.button.drawButton(this.mc, x + relativeMouseX, y + relativeMouseY);
		if (this.mc.currentScreen != null && relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth && relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
			// Hand cursor only while the relative mouse is inside the button rectangle, with
			// exclusive right and bottom edges.
			this.mc.currentScreen.setDesiredCursor(CursorShape.HAND);
		}
	}
}
