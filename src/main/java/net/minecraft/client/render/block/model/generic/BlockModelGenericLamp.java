/*
 * Provides a dye-colored lamp model with a base and an active variant for each color. The
 * constructor loads both sets from two format-string keys filled with each color's colorID, and
 * stores them by blockMeta rather than by colorID. Models chosen from block data come from the
 * base set, while standalone rendering always draws the active set.
 */
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.DyeColor;

import org.jetbrains.annotations.NotNull;
import org.useless.dragonfly.models.block.StaticBlockModel;

public class BlockModelGenericLamp<T extends BlockLogic> extends BlockModelGeneric<T> {

    public final @NotNull StaticBlockModel @NotNull [] models = new StaticBlockModel[16];
    public final @NotNull StaticBlockModel @NotNull [] activeModels = new StaticBlockModel[16];

    public BlockModelGenericLamp(@NotNull Block<T> block, @NotNull String baseKey, @NotNull String activeKey) {
        // The superclass gets the white base model, so baseKey and activeKey must each hold one
        // format slot for colorID.
        super(block, BlockModelDispatcher.loadDataModel(String.format(baseKey, DyeColor.WHITE.colorID)));

        for (DyeColor c : DyeColor.blockOrderedColors()) {
            this.models[c.blockMeta] = BlockModelDispatcher.loadDataModel(String.format(baseKey, c.colorID)).asModel();
            this.activeModels[c.blockMeta] = BlockModelDispatcher.loadDataModel(String.format(activeKey, c.colorID)).asModel();
        }
    }

    @Override
    public void renderStandalone(@NotNull TessellatorGeneral tessellator, int metadata, int lightmapCoord) {
        // Metadata is masked to 0..15 to stay inside the 16-entry arrays; for example, 0x13
        // selects slot 3.
        this.activeModels[metadata & 0xF].renderStandalone(this, tessellator, 0, 0, 0, metadata, lightmapCoord, BlockColorDispatcher.getInstance().getDispatch(this.block));
    }

    @Override
    public @NotNull StaticBlockModel getModelFromData(int data) {
        return this.models[data & 0xF];
    }

}
