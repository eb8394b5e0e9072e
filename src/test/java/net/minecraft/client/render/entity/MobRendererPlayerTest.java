/*
 * Checks how MobRendererPlayer chooses a model. A special model applies only to its listed
 * username while the player's devModel flag and the global DEV_MODELS setting are both on. The
 * player's overlay toggles hide the matching bones.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.entity.MobRendererPlayer.Specials;
import net.minecraft.core.entity.player.Player;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MobRendererPlayerTest {
	private final MobRendererPlayer renderer = new MobRendererPlayer();

	@Test
	void specialsPickTheModelOnlyWhenDevModelsAreOnForBothSettingAndPlayer() {
		Player player = new Player(null);
		player.username = Specials.MELON.username;
		assertSame(Specials.MELON, Specials.getSpecialsForPlayer(player));
		// false requests the main model and true the arms model.
		assertSame(renderer.getModel("main.melon"), renderer.getActiveModel(player, false));
		assertSame(renderer.getModel("arms.melon"), renderer.getActiveModel(player, true));

		player.playerConfig.devModel = false;
		player.slimModel = true;
		assertNull(Specials.getSpecialsForPlayer(player));
		// Without a special, slimModel selects the slim arms.
		assertSame(renderer.getModel("arms.slim"), renderer.getActiveModel(player, true));

		player.playerConfig.devModel = true;
		GameSettings.DEV_MODELS.value = false;
		// GameSettings is static and shared with other tests, so finally restores the setting even
		// when the assert fails.
		try {
			assertNull(Specials.getSpecialsForPlayer(player));
		} finally {
			GameSettings.DEV_MODELS.value = true;
		}
	}

	@Test
	void overlayTogglesHideTheirBones() {
		Player player = new Player(null);
		player.playerConfig.hat = false;
		var model = renderer.getAndSetupModelForLayer(player, 1.0f, 0.0f, 0);
		// Only the hat bone follows the cleared hat flag; the jacket stays shown.
		assertFalse(model.getTransform("hat").visible);
		assertTrue(model.getTransform("jacket").visible);
	}
}
