// Stand-in for the host game: a living entity with health, hurt and death timers.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;
import net.minecraft.core.util.helper.DamageType;

public class Mob extends Entity {
	public int health = 20;
	public int deathTime = 0;
	public int hurtTime = 0;
	public int maxHurtTime = 10;
	public float attackedAtYaw = 0.0F;
	public boolean sleeping = false;

	public Mob(World world) {
		super(world);
	}

	public int getHealth() {
		return this.health;
	}

	public boolean isPlayerSleeping() {
		return this.sleeping;
	}

	public float yBodyRot, yBodyRotO;
	public float walkAnimPos, walkAnimSpeed, walkAnimSpeedO;
	public int maxHealth = 20;
	public String nickname = "";
	public String skinName;
	public ItemStack heldItem;

	public int getMaxHealth() {
		return this.maxHealth;
	}

	public ItemStack getHeldItem() {
		return this.heldItem;
	}

	public String getEntityTexture() {
		return this.skinName;
	}

	/** Arm swing, 0 to 1; previous tick and current. */
	public float swingProgressO, swingProgress;

	public float getSwingProgress(float partialTick) {
		return MathHelper.lerp(this.swingProgressO, this.swingProgress, partialTick);
	}

	@Override
	public boolean hurt(Entity attacker, int damage) {
		if (this.hurtTime > 0) return false;
		this.health -= damage;
		this.hurtTime = this.maxHurtTime;
		return true;
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && this.health > 0;
	}

	public int skinVariant = 0;

	public void setSkinVariant(int skinVariant) {
		this.skinVariant = skinVariant;
	}

	public int getSkinVariantCount() {
		return 1;
	}

	/** Steps to the next skin variant, wrapping; false if the mob has only one. */
	public boolean cycleVariant() {
		if (this.getSkinVariantCount() <= 1) return false;
		this.skinVariant = (this.skinVariant + 1) % this.getSkinVariantCount();
		return true;
	}

	/** The sound the mob makes now and then, or null. */
	public String getLivingSound() {
		return null;
	}

	public void setHealthRaw(int health) {
		this.health = health;
	}

	/** A lower value also starts the hurt timer. */
	public void setHealth(int health) {
		if (health < this.health) this.hurtTime = this.maxHurtTime;
		this.health = health;
	}

	public void heal(int healAmount) {
		this.health = Math.min(20, this.health + healAmount);
	}

	public boolean hurt(Entity attacker, int damage, DamageType type) {
		if (this.hurtTime > 0) return false;
		damageEntity(damage, type);
		this.hurtTime = this.maxHurtTime;
		return true;
	}

	protected void damageEntity(int damageAmount, DamageType type) {
		this.health -= damageAmount;
	}
}
