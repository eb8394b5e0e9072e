/*
 * Checks the poses that MobRendererWolf sets from a wolf's state. walkingWolf fixes walkAnimPos at
 * 2.0 and the walk speed at 0.5 so the swing is nonzero. Each test changes the anger, tame, health
 * or sitting state and sets the model up again. The last test checks that an armour layer appears
 * only when the wolf has an armour material.
 */
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.item.material.ArmorMaterial;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.MathHelper;

import org.junit.jupiter.api.Test;
import org.useless.dragonfly.models.entity.StaticEntityModel;

import static org.junit.jupiter.api.Assertions.*;

class MobRendererWolfTest {
	private final MobRendererWolf renderer = new MobRendererWolf(0.5f);

	private static MobWolf walkingWolf() {
		MobWolf wolf = new MobWolf(null);
		wolf.walkAnimPos = 2.0f;
		wolf.walkAnimSpeed = wolf.walkAnimSpeedO = 0.5f;
		return wolf;
	}

	@Test
	void walkingSwingsDiagonalLegPairsAndTail() {
		MobWolf wolf = walkingWolf();
		StaticEntityModel model = renderer.getAndSetupModelForLayer(wolf, 1.0f, 1.0f, 0);
		// The swing is cos(walkAnimPos 2.0 × 0.6662) × 1.4 × speed 0.5, about 0.165 radians.
		double swing = MathHelper.cos(2.0f * 0.6662F) * 1.4F * 0.5f;
		assertEquals(swing, model.getTransform("leg0").rotX, 1e-6);
		assertEquals(swing, model.getTransform("leg3").rotX, 1e-6);
		// leg0 and leg3 share the swing and leg1 takes the opposite, so diagonal legs move
		// together.
		assertEquals(-swing, model.getTransform("leg1").rotX, 1e-6);
		assertEquals(swing, model.getTransform("tail").rotY, 1e-6);
		assertEquals(36 * MathHelper.DEG_TO_RAD, model.getTransform("tail").rotX, 1e-6);

		wolf.angry = true;
		model = renderer.getAndSetupModelForLayer(wolf, 1.0f, 1.0f, 0);
		// An angry wolf's tail stops swinging from side to side and is raised to 88 degrees.
		assertEquals(0.0, model.getTransform("tail").rotY);
		assertEquals(88 * MathHelper.DEG_TO_RAD, model.getTransform("tail").rotX, 1e-6);

		wolf.angry = false;
		wolf.tamed = true;
		wolf.health = 10;
		model = renderer.getAndSetupModelForLayer(wolf, 1.0f, 1.0f, 0);
		// Tamed at health 10, the tail pitch depends on health rather than the 36-degree walking
		// value.
		assertEquals(0.35 * Math.PI, model.getTransform("tail").rotX, 1e-5);
	}

	@Test
	void sittingPoseIsUndoneWhenTheWolfStands() {
		MobWolf wolf = walkingWolf();
		wolf.sitting = true;
		StaticEntityModel model = renderer.getAndSetupModelForLayer(wolf, 1.0f, 1.0f, 0);
		assertEquals(-90 * MathHelper.DEG_TO_RAD, model.getTransform("leg0").rotX, 1e-6);
		assertEquals(-4.5, model.getTransform("body").posY);

		wolf.sitting = false;
		model = renderer.getAndSetupModelForLayer(wolf, 1.0f, 1.0f, 0);
		// Setting the model up again after sitting must bring the body and tail back to 0, not
		// keep the sitting offsets.
		assertEquals(0.0, model.getTransform("body").posY);
		assertEquals(0.0, model.getTransform("tail").posY);
	}

	@Test
	void armourLayerOnlyWithAMaterial() {
		MobWolf wolf = walkingWolf();
		// Layer 0 is the only layer without armour, and asking for layer 1 returns null.
		assertEquals(0, renderer.maxRenderLayer(wolf));
		assertNull(renderer.getAndSetupModelForLayer(wolf, 1.0f, 1.0f, 1));
		wolf.armorMaterial = new ArmorMaterial(new NamespaceID("minecraft", "iron"));
		assertEquals(1, renderer.maxRenderLayer(wolf));
	}
}
