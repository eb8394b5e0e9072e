// Stand-in for the host game: world creation; holds one world configuration, whose name and seed are typed in two fields,
// opens its settings and starts the world on create.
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
	/** The top edges of the name and seed fields' boxes. */
	private static final int NAME_FIELD_Y = 44, SEED_FIELD_Y = 90;
	private final TextFieldElement nameField = new TextFieldElement();
	private final TextFieldElement seedField = new TextFieldElement();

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

	/** A click focuses the field under it and takes the focus from the other. */
	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		this.nameField.isFocused = this.overField(mx, my, NAME_FIELD_Y);
		this.seedField.isFocused = this.overField(mx, my, SEED_FIELD_Y);
		super.mouseClicked(mx, my, buttonNum);
	}

	private boolean overField(int mx, int my, int y) {
		return mx >= this.width / 2 - 100 && mx < this.width / 2 + 100 && my >= y && my < y + 14;
	}

	/** Typing in the focused field sets the world name or the text seed; other keys go to the base screen. */
	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		if (this.nameField.keyTyped(eventCharacter, eventKey)) {
			this.worldConfiguration.setWorldName(this.nameField.getText());
		} else if (this.seedField.keyTyped(eventCharacter, eventKey)) {
			this.worldConfiguration.setStringSeed(this.seedField.getText());
		} else {
			super.keyPressed(eventCharacter, eventKey, mx, my);
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		this.renderBackground();
		this.drawStringCenteredShadow(this.fontRenderer, "Create New World", this.width / 2, 20, 0xFFFFFF);
		this.drawStringShadow(this.fontRenderer, "World Name", this.width / 2 - 100, 34, 0xA0A0A0);
		this.renderField(this.nameField, NAME_FIELD_Y, this.worldConfiguration.getFinalWorldName());
		this.drawStringShadow(this.fontRenderer, "Will be saved in: " + this.worldConfiguration.getFolderName(this.saveFormat()), this.width / 2 - 100, 62, 0xA0A0A0);
		this.drawStringShadow(this.fontRenderer, "Seed", this.width / 2 - 100, 80, 0xA0A0A0);
		this.renderField(this.seedField, SEED_FIELD_Y, this.seedField.getText());
		super.render(mx, my, partialTick);
	}

	/** The field's box, black while focused, with the text in grey while the field is empty. */
	private void renderField(TextFieldElement field, int y, String text) {
		this.drawRect(this.width / 2 - 100, y, this.width / 2 + 100, y + 14, field.isFocused ? 0xFF000000 : 0xFF404040);
		this.drawStringShadow(this.fontRenderer, text, this.width / 2 - 97, y + 3, field.getText().isEmpty() ? 0x808080 : 0xFFFFFF);
	}
}
