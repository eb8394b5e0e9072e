// Stand-in for the host game: world creation; holds one world configuration, opens its settings and starts the world on create.
package net.minecraft.client.gui;

import java.io.File;

import net.minecraft.client.gui.worldsettings.ScreenWorldSettings;
import net.minecraft.core.world.save.ISaveFormat;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.settings.WorldConfiguration;

import org.jetbrains.annotations.NotNull;

public class ScreenCreateWorld extends Screen {
	private final Screen parent;
	public final WorldConfiguration worldConfiguration = new WorldConfiguration();

	public ScreenCreateWorld(Screen parent) {
		this.parent = parent;
	}

	private ISaveFormat saveFormat() {
		File saves = new File(this.mc.getMinecraftDir(), "saves");
		return folderName -> new File(saves, folderName).isDirectory() ? new LevelData(folderName) : null;
	}

	@Override
	public void init() {
		this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 2, "World Settings..."));
		this.buttons.add(new ButtonElement(1, this.width / 2 - 100, this.height - 30, "Create New World"));
	}

	@Override
	protected void buttonClicked(@NotNull ButtonElement button) {
		if (button.id == 0) {
			this.mc.displayScreen(new ScreenWorldSettings(this, this.worldConfiguration));
		} else if (button.id == 1) {
			this.mc.startWorld(this.worldConfiguration);
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		this.renderBackground();
		this.drawStringCenteredShadow(this.fontRenderer, "Create New World", this.width / 2, 20, 0xFFFFFF);
		this.drawStringCenteredShadow(this.fontRenderer, this.worldConfiguration.getFinalWorldName(), this.width / 2, 50, 0xFFFFFF);
		this.drawStringCenteredShadow(this.fontRenderer, "Will be saved in: " + this.worldConfiguration.getFolderName(this.saveFormat()), this.width / 2, 64, 0xA0A0A0);
		super.render(mx, my, partialTick);
	}
}
