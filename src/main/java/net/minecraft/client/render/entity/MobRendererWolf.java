/*
 * Poses a wolf's bone model for each draw and adds its armor layer and any item held in its mouth.
 * getAndSetupModelForLayer picks the "main" model for layer 0, or the "armor" model with a texture
 * from the armor material for layer 1. It resets the bones, then sets rotations and offsets from
 * the wolf's angry, sitting, shaking and limb state. maxRenderLayer returns 1 only while an armor
 * material is present, getLimbPitch supplies the tail's raised angle, and renderAdditional places
 * the held item at the "mouthItem" bone of the main model.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.material.ArmorMaterial;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.entity.BoneTransform;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public class MobRendererWolf extends MobRenderer<MobWolf> {
    public MobRendererWolf(float shadowSize) {
        super(shadowSize);
    }

    @Override
    @Nullable
    protected StaticEntityModel getAndSetupModelForLayer(@NotNull MobWolf entity, float brightness, float partialTick, int layer) {
        StaticEntityModel model;
        // Layer 1 is the armor pass; with no armor material it returns null before binding any
        // texture.
        if (layer == 1) {
            ArmorMaterial material = entity.getArmorMaterial();
            if (material == null)
                return null;

            // The texture path comes from the material identifier, e.g. namespace "a" and value
            // "b" give "/assets/a/textures/armor/wolf/b.png".
            bindTexture(String.format("/assets/%s/textures/armor/wolf/%s.png", material.identifier.namespace(), material.identifier.value()));

            model = getModel("armor");
        } else {
            model = getModel("main");
        }
        // The same model object is posed again on every call, and each branch below sets only some
        // fields, so the reset clears the last pose; without it, the sitting offsets would stay
        // after the wolf stands.
        model.resetBones();

        BoneTransform tail = model.getTransform("tail");
        BoneTransform bodyUpper = model.getTransform("upperBody");
        BoneTransform body = model.getTransform("body");
        BoneTransform head = model.getTransform("head");
        BoneTransform leg0 = model.getTransform("leg0");
        BoneTransform leg1 = model.getTransform("leg1");
        BoneTransform leg2 = model.getTransform("leg2");
        BoneTransform leg3 = model.getTransform("leg3");

        float bodyYaw = this.getBodyYaw(entity, partialTick);
        // Head yaw is taken relative to the body, e.g. a head yaw of 30 with a body yaw of 20
        // gives the head bone 10.
        float headYaw = this.getHeadYaw(entity, partialTick) - bodyYaw;
        float headPitch = this.getHeadPitch(entity, partialTick);
        float limbSwing = this.getLimbSwing(entity, partialTick);
        float limbYaw = this.getLimbYaw(entity, partialTick);
        float limbPitch = this.getLimbPitch(entity, partialTick);

        // An angry wolf holds its tail still. Otherwise the tail wags on the same cosine as the
        // walking legs, scaled by limbYaw, so it stops when limbYaw is 0.
        if (entity.isWolfAngry()) {
            tail.rotY = 0;
        } else {
            tail.rotY = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbYaw;
        }

        // Sitting uses a fixed pose with angles given in degrees and converted to radians: leg0
        // and leg1 fold to -90 degrees, leg2 and leg3 tilt to -22.5, and the body and tail are
        // shifted down and back.
        if (entity.isWolfSitting()) {
            body.rotX = -33.5 * MathHelper.DEG_TO_RAD;
            body.posY = -4.5;
            body.posZ = -2;

            bodyUpper.rotX = -18 * MathHelper.DEG_TO_RAD;
            bodyUpper.posY = -3;

            leg0.rotX = -90 * MathHelper.DEG_TO_RAD;
            leg0.posY = -7;
            leg0.posZ = -3;
            leg1.rotX = -90 * MathHelper.DEG_TO_RAD;
            leg1.posY = -7;
            leg1.posZ = -3;

            leg2.rotX = -22.5 * MathHelper.DEG_TO_RAD;
            leg2.posY = -1;
            leg3.rotX = -22.5 * MathHelper.DEG_TO_RAD;
            leg3.posY = -1;

            tail.posY = -9;
            tail.posZ = -3;
        } else {
            // leg0 and leg3 share a phase, and leg1 and leg2 run π behind them, so the two pairs
            // swing opposite ways; e.g. at limbSwing 0 with limbYaw 1, leg0 gets 1.4 rad and leg1
            // gets -1.4.
            leg0.rotX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbYaw;
            leg1.rotX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbYaw;
            leg2.rotX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbYaw;
            leg3.rotX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbYaw;
        }

        // The head roll adds the head-tilt angle to the shake angle at offset 0; the upper body,
        // body and tail each pass a different offset to getShakeAngle.
        head.rotZ = entity.getInterestedAngle(partialTick) + entity.getShakeAngle(partialTick, 0.0F);

        bodyUpper.rotZ = entity.getShakeAngle(partialTick, -0.08F);
        body.rotZ = entity.getShakeAngle(partialTick, -0.16F);
        tail.rotZ = entity.getShakeAngle(partialTick, -0.2F);

        // While shaking, the draw color is darkened to brightness times the shading factor, and it
        // stays set on GLRenderer after this method returns.
        if (entity.getWolfShaking()) {
            float shading = brightness * entity.getShadingWhileShaking(partialTick);
            GLRenderer.setColor3f(shading, shading, shading);
        }

        head.rotX = headPitch;
        head.rotY = headYaw;
        tail.rotX = limbPitch;

        return model;
    }

    @Override
    protected int maxRenderLayer(@NotNull MobWolf entity) {
        return entity.getArmorMaterial() != null ? 1 : 0;
    }

    @Override
    protected float getLimbPitch(@NotNull MobWolf wolf, float partialTick) {
        // Angry wolves raise the tail to 88 degrees and untamed ones to 36. For tamed wolves the
        // angle drops as health is lost, e.g. max 20 and health 20 give 0.55π ≈ 1.73 rad, and
        // health 10 gives 0.35π ≈ 1.10.
        if (wolf.isWolfAngry()) {
            return 88 * MathHelper.DEG_TO_RAD;
        } else if (wolf.isWolfTamed()) {
            return (0.55F - (wolf.getMaxHealth() - wolf.getHealth()) * 0.02F) * (float) Math.PI;
        } else {
            return 36 * MathHelper.DEG_TO_RAD;
        }
    }

    @Override
    protected void renderAdditional(@NotNull TessellatorGeneral tessellator, @NotNull MobWolf entity, float partialTick) {
        ItemStack itemstack = entity.getHeldItem();

        if (itemstack != null) {
            // The push and pop keep the bone translation and scale from leaking into later draws.
            GLRenderer.pushFrame();
            getModel("main").translateToBone("mouthItem");

            // Scaling by 16 with Y negated flips the item vertically before it is drawn as a
            // "ground" item with mirroring on.
            GLRenderer.modelM4f().scale(16F, -16F, 16F);

            GLRenderer.enableState(State.BLEND);

            ItemModelDispatcher.getInstance().getDispatch(itemstack).render(GLRenderer.getTessellator(), entity, itemstack, "ground", GameSettings.ITEMS_3D.value, 1, entity.getLightmap(partialTick), partialTick, true);

            GLRenderer.disableState(State.BLEND);

            GLRenderer.popFrame();
        }
    }
}
