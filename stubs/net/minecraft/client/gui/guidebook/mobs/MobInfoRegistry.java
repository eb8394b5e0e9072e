// Stand-in for the host game: the guidebook's facts about each mob (name, description, health, score, drops).
package net.minecraft.client.gui.guidebook.mobs;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.entity.monster.MobCreeper;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

/**
 * This stub registers only the wolf, pig and creeper, with fixed health, score and drops, while
 * the game's guidebook describes many more mobs.
 */
public final class MobInfoRegistry {
	public static final Map<Class<? extends Mob>, MobInfo> MOBS = new LinkedHashMap<>();

	static {
		MOBS.put(MobWolf.class, new MobInfo("wolf", 8, 50, new MobDrop(new ItemStack(Items.BONE), 0, 2)));
		MOBS.put(MobPig.class, new MobInfo("pig", 10, 0));
		MOBS.put(MobCreeper.class, new MobInfo("creeper", 20, 400));
	}

	private MobInfoRegistry() {
	}

	public static class MobInfo {
		private final String name;
		private final int health;
		private final int score;
		private final MobDrop[] drops;

		public MobInfo(String name, int health, int score, MobDrop... drops) {
			this.name = name;
			this.health = health;
			this.score = score;
			this.drops = drops;
		}

		public String getNameTranslationKey() {
			return "guidebook.section.mob." + this.name + ".name";
		}

		public String getDescriptionTranslationKey() {
			return "guidebook.section.mob." + this.name + ".desc";
		}

		public int getHealth() {
			return this.health;
		}

		public int getScore() {
			return this.score;
		}

		public MobDrop[] getDrops() {
			return this.drops;
		}
	}

	public static class MobDrop {
		private final ItemStack stack;
		private final int minAmount;
		private final int maxAmount;

		public MobDrop(ItemStack stack, int minAmount, int maxAmount) {
			this.stack = stack;
			this.minAmount = minAmount;
			this.maxAmount = maxAmount;
		}

		public ItemStack getStack() {
			return this.stack;
		}

		public int getMinAmount() {
			return this.minAmount;
		}

		public int getMaxAmount() {
			return this.maxAmount;
		}
	}
}
