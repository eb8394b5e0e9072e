// Stand-in for the host game: the wolf, with anger, sitting, taming, shaking and head-tilt state.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.material.ArmorMaterial;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

public class MobWolf extends Mob {
	public boolean angry, sitting, tamed, shaking;
	public ArmorMaterial armorMaterial;
	/** Head tilt, 0 to 1; previous tick and current. */
	public float interestedAngleO, interestedAngle;
	/** Ticks into the shake, previous tick and current. */
	public float shakeTimeO, shakeTime;

	public MobWolf(World world) {
		super(world);
	}

	public ArmorMaterial getArmorMaterial() {
		return this.armorMaterial;
	}

	public boolean isWolfAngry() {
		return this.angry;
	}

	public boolean isWolfSitting() {
		return this.sitting;
	}

	public boolean isWolfTamed() {
		return this.tamed;
	}

	public boolean getWolfShaking() {
		return this.shaking;
	}

	public float getInterestedAngle(float partialTick) {
		return MathHelper.lerp(this.interestedAngleO, this.interestedAngle, partialTick) * 0.15F * (float) Math.PI;
	}

	/**
	 * Roll of a body part while shaking; the offset delays the part so the shake runs down the body.
	 */
	public float getShakeAngle(float partialTick, float offset) {
		float progress = MathHelper.clamp((MathHelper.lerp(this.shakeTimeO, this.shakeTime, partialTick) + offset) / 1.8F, 0.0F, 1.0F);
		return MathHelper.sin(progress * (float) Math.PI) * MathHelper.sin(progress * (float) Math.PI * 11.0F) * 0.15F * (float) Math.PI;
	}

	public float getShadingWhileShaking(float partialTick) {
		return 0.75F + MathHelper.lerp(this.shakeTimeO, this.shakeTime, partialTick) / 2.0F * 0.25F;
	}

	/** Wild, tamed and angry coats. */
	@Override
	public int getSkinVariantCount() {
		return 3;
	}

	@Override
	public String getLivingSound() {
		return this.angry ? "mob.wolf.growl" : "mob.wolf.bark";
	}
}
