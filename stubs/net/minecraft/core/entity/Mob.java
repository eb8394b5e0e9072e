// Stand-in for the host game: a living entity with health, hurt and death timers.
package net.minecraft.core.entity;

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

	@Override
	public boolean hurt(Entity attacker, int damage) {
		if (this.hurtTime > 0) return false;
		this.health -= damage;
		this.hurtTime = this.maxHurtTime;
		return true;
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
