/*
 * Loads seven models, baseKey/0 through baseKey/6, and picks one by block data; the superclass is
 * given the baseKey/0 model.
 */
package net.minecraft.client.render.block.model.generic;

import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

import org.jetbrains.annotations.NotNull;
import org.useless.dragonfly.models.block.StaticBlockModel;

public class BlockModelGenericLayer<T extends BlockLogic> extends BlockModelGeneric<T> {

    public final StaticBlockModel[] models = new StaticBlockModel[7];

    public BlockModelGenericLayer(@NotNull Block<T> block, @NotNull String baseKey) {
        super(block, BlockModelDispatcher.loadDataModel(baseKey + "/0"));

        for (int i = 0; i < this.models.length; i++) {
            this.models[i] = BlockModelDispatcher.loadDataModel(baseKey + "/" + i).asModel();
        }
    }

    @Override
    public @NotNull StaticBlockModel getModelFromData(int data) {
        // The mask keeps 0..7 and the modulo folds 7 back onto model 0, so data 15 gives 7, which
        // gives 0.
        return this.models[(data & 0x7) % this.models.length];
    }

}
