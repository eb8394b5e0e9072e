// Stand-in for the host game: the spider.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobSpider extends Mob {
	public MobSpider(World world) {
		super(world);
	}
}
