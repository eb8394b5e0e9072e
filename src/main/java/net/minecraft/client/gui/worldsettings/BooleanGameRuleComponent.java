/*
 * A settings row with an on/off switch for one boolean game rule. The value lives in the
 * GameRuleCollection set by setGameRuleCollection; the switch is refreshed from it after every
 * change.
 */
package net.minecraft.client.gui.worldsettings;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.SwitchElement;
import net.minecraft.core.data.gamerule.GameRuleBoolean;
import net.minecraft.core.data.gamerule.GameRuleCollection;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BooleanGameRuleComponent extends ButtonComponent {
	@NotNull
	private final GameRuleBoolean gameRule;
	/**
	 * Stays null until setGameRuleCollection. Every read goes through Objects.requireNonNull, so
	 * init, rendering (which asks isDefault) and clicks throw NullPointerException before it is
	 * set.
	 */
	@Nullable
	private GameRuleCollection gameRuleCollection;
	@NotNull
	private final SwitchElement button;

	public BooleanGameRuleComponent(@NotNull GameRuleBoolean gameRule) {
		super(gameRule.getTranslationKey(), null);
		this.gameRule = gameRule;
		// The switch starts at the rule's default. drawControl overwrites its position and size on
		// every frame, so only the on and off labels and the starting state matter here.
		this.button = new SwitchElement(
			0, 0, 0, 150, 20, gameRule.defaultValue,
			I18n.getInstance().translateKey("gui.world_settings.page.game_rules.button.on"),
			I18n.getInstance().translateKey("gui.world_settings.page.game_rules.button.off")
		);
	}

	public void setGameRuleCollection(@NotNull GameRuleCollection gameRuleCollection) {
		this.gameRuleCollection = gameRuleCollection;
	}

	@Override
	public void init(Minecraft mc) {
		// Pulls the stored value into the switch, so the collection has to be set before init;
		// otherwise the switch would still show the rule's default.
		this.onChange();
	}

	@Override
	public void resetValue() {
		Objects.requireNonNull(this.gameRuleCollection).setValue(this.gameRule, this.gameRule.defaultValue);
		this.onChange();
	}

	@Override
	public boolean isDefault() {
		return Objects.requireNonNull(this.gameRuleCollection).getValue(this.gameRule).equals(this.gameRule.defaultValue);
	}

	@Override
	protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
		// Reads the stored value and writes its negation. Any mouse button toggles, since
		// ButtonComponent passes every click inside the control cell here.
		Objects.requireNonNull(this.gameRuleCollection).setValue(this.gameRule, !this.gameRuleCollection.getValue(this.gameRule));
		this.onChange();
	}

	protected void onChange() {
		// The collection is the only source of the switch state: each change path writes it first
		// and then calls this to mirror it.
		this.button.setOn(Objects.requireNonNull(this.gameRuleCollection).getValue(this.gameRule));
	}

	@Override
	protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
		super.renderButton(x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);
		this.drawControl(this.button, x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);
	}
}
