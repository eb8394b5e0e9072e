// Stand-in for the host game: extra state stored with a block.
package net.minecraft.core.block.entity;

public class TileEntity {
}
