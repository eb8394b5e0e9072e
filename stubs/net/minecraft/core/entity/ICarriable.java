// Stand-in for the host game: an object the player carries in both hands, placed back with a right click.
package net.minecraft.core.entity;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public interface ICarriable {
	boolean tryPlace(World world, Player player, int x, int y, int z, Side side, double xPlaced, double yPlaced);
}
