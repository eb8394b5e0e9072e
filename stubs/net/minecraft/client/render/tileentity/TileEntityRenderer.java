// Stand-in for the host game: draws one kind of tile entity.
package net.minecraft.client.render.tileentity;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.block.entity.TileEntity;

public interface TileEntityRenderer<T extends TileEntity> {
	void doRender(TessellatorGeneral tessellator, T tileEntity, double x, double y, double z, float partialTick);
}
