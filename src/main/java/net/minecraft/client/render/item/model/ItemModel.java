/*
 * Base for drawing one item's model in several contexts. Subclasses implement render, which
 * receives a renderType string along with lighting and mirroring flags. renderGui,
 * renderItemEntity and renderFirstPerson each set up GL state and the model matrix for their
 * context, then call render with "gui", "ground", or
 * "firstperson_lefthand"/"firstperson_righthand". renderGui and renderFirstPerson push and pop a
 * frame around their changes. renderItemEntity rotates the caller's current matrix in place.
 */
package net.minecraft.client.render.item.model;

import net.minecraft.client.render.EntityRendererDispatcher;
import net.minecraft.client.render.ItemRenderer;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.FrontFace;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ItemModel {
    public Item item;

    public ItemModel(Item item) {
        this.item = item;
    }

    public abstract void render(@NotNull TessellatorGeneral tessellator, @Nullable Entity holder, @NotNull ItemStack itemStack, @NotNull String renderType, boolean items3d, int clusterSize, int lightmapCoord, float partialTick, boolean mirrored);
    public abstract void renderItemOverlayIntoGUI(@NotNull TessellatorGeneral tessellator, @NotNull FontRenderer fontRenderer, @NotNull TextureManager textureManager, @NotNull ItemStack itemStack, int x, int y, @Nullable String overlayText, float zLevel);
    /**
     * A GUI slot is 16 pixels wide, so the model is moved to the slot centre, e.g. x 10 gives 18,
     * and scaled up by 16 with Y negated because screen Y grows downward. Lighting is switched off
     * for the draw, switched back on afterwards, and render gets a fixed lightmap coordinate built
     * from 15 and 15.
     */
    public void renderGui(@NotNull TessellatorGeneral tessellator, @Nullable Entity holder, @NotNull ItemStack itemStack, int x, int y, int lightmapCoord, float partialTick) {
        GLRenderer.pushFrame();

        GLRenderer.setShader(Shaders.TERRAIN);

        GLRenderer.globalSetLightEnabled(false);

        GLRenderer.enableState(State.BLEND);
        GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
        GLRenderer.enableState(State.CULL_FACE);

        GLRenderer.modelM4f().translate(x + 8, y + 8, 0.0F);
        GLRenderer.modelM4f().scale(16.0F, -16.0F, 1.0F);

        render(tessellator, holder, itemStack, "gui", false, 1, LightmapHelper.getLightmapCoord(15, 15), partialTick, false);

        GLRenderer.globalSetLightEnabled(true);

        GLRenderer.popFrame();
    }
    public void renderItemEntity(@NotNull TessellatorGeneral tessellator, @NotNull ItemStack itemStack, boolean items3d, int clusterSize, int ticks, float yaw, int lightmap, float partialTick) {
        GLRenderer.enableState(State.BLEND);

        // In 3D mode the item turns with its own yaw; in 2D mode it is turned to 180 minus the
        // view yaw so its flat face points toward the camera.
        if (items3d) {
            GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(yaw));
        } else {
            GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(180.0F - EntityRendererDispatcher.instance.viewLerpYaw));
        }

        // holder is null because a dropped item has no entity holding it.
        render(tessellator, null, itemStack, "ground", items3d, clusterSize, lightmap, partialTick, false);
        GLRenderer.disableState(State.BLEND);
    }

    public void renderFirstPerson(@NotNull TessellatorGeneral tessellator, @NotNull ItemRenderer itemRenderer, @NotNull Player player, @NotNull ItemStack itemStack, int lightmapCoord, float partialTick) {
        GLRenderer.pushFrame();

        GLRenderer.setShader(Shaders.TERRAIN);

        GLRenderer.enableState(State.BLEND);
        GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
        GLRenderer.enableState(State.CULL_FACE);

        float swingProgress = player.getSwingProgress(partialTick);
        float linearSwing = MathHelper.sin(swingProgress * (float) Math.PI);
        // The square root makes this peak early in the swing, e.g. at swing 0.25 it is sin(0.5π) =
        // 1.0 versus sin(0.25π) ≈ 0.707 for linearSwing.
        float earlySwing = MathHelper.sin(MathHelper.sqrt_float(swingProgress) * (float) Math.PI);

        // The left hand mirrors X with scale(-1, 1, 1). Mirroring reverses triangle winding, so
        // the front face is set to CW for the draw and put back to CCW afterwards, which keeps
        // face culling from removing the visible faces.
        if (player.isLeftHanded()) {
            float xOff = 0.5625F;
            // The item is lowered by up to 0.6 while it is being equipped, e.g. an equipped
            // progress of 0.5 gives -0.515625 - 0.3 = -0.815625.
            float yOff = -0.515625F - (1 - itemRenderer.getEquippedProgress(partialTick)) * 0.6F;
            float zOff = -0.725F;

            GLRenderer.modelM4f().scale(-1, 1, 1);

            GLRenderer.modelM4f().translate(-earlySwing * 0.4F, MathHelper.sin(MathHelper.sqrt_float(swingProgress) * (float) Math.PI * 2.0F) * 0.2F, -linearSwing * 0.2F);

            GLRenderer.modelM4f().translate(xOff, yOff, zOff);

            // Squaring the progress makes this peak late, e.g. at 0.5 it is sin(0.25π) ≈ 0.707
            // where linearSwing is already 1.
            float lateSwing = MathHelper.sin(swingProgress * swingProgress * (float) Math.PI);

            // The swing rotations sit between +45 and -45 degree Y turns, so their Z and X tilts
            // act about axes turned 45 degrees.
            GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(45.0F));
            GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(-lateSwing) * 20.0F);
            GLRenderer.modelM4f().rotateZ(org.joml.Math.toRadians(-earlySwing) * 20.0F);
            GLRenderer.modelM4f().rotateX(org.joml.Math.toRadians(-earlySwing) * 80.0F);
            GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(-45.0F));

            GLRenderer.setFrontFace(FrontFace.CW);
            render(tessellator, player, itemStack, "firstperson_lefthand", true, 1, lightmapCoord, partialTick, true);
            GLRenderer.setFrontFace(FrontFace.CCW);
        } else {
            // Same offsets and swing as the left hand, but with no mirroring, so the default
            // winding is kept.
            float xOff = 0.5625F;
            float yOff = -0.515625F - (1 - itemRenderer.getEquippedProgress(partialTick)) * 0.6F;
            float zOff = -0.725F;

            GLRenderer.modelM4f().translate(-earlySwing * 0.4F, MathHelper.sin(MathHelper.sqrt_float(swingProgress) * (float) Math.PI * 2.0F) * 0.2F, -linearSwing * 0.2F);

            GLRenderer.modelM4f().translate(xOff, yOff, zOff);

            float lateSwing = MathHelper.sin(swingProgress * swingProgress * (float) Math.PI);

            GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(45.0F));
            GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(-lateSwing) * 20.0F);
            GLRenderer.modelM4f().rotateZ(org.joml.Math.toRadians(-earlySwing) * 20.0F);
            GLRenderer.modelM4f().rotateX(org.joml.Math.toRadians(-earlySwing) * 80.0F);
            GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(-45.0F));

            render(tessellator, player, itemStack, "firstperson_righthand", true, 1, lightmapCoord, partialTick, false);
        }

        GLRenderer.popFrame();
    }

    /**
     * The entity may be null, so implementations must choose an icon from the stack alone when
     * there is no holder.
     */
    public abstract IconCoordinate getIcon(@Nullable Entity entity, ItemStack itemStack);
}
