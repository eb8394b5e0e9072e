// Stand-in for the host game: a living entity with health, hurt and death timers.
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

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

	@Override
	public boolean isAlive() {
		return super.isAlive() && this.health > 0;
	}
}
