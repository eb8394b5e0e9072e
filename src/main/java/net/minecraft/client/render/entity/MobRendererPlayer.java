/*
 * Renders player entities: it chooses a full-body or arms-only model, positions and scales the
 * body, and draws name labels, a moving cape and any block the player carries. The model is
 * normally the slim or regular variant, but the Specials table can swap in other models for
 * certain players when dev models are enabled. The preRenderTransform scaling, then
 * setupAnimations bone visibility, then renderAdditional each change the shared model matrix or
 * model state before the next step draws. Carried blocks go through a reused scratch block
 * container that is filled, drawn and cleared within one drawHeldObject call.
 */
package net.minecraft.client.render.entity;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.PlayerSkinParser;
import net.minecraft.client.render.TileEntityRenderDispatcher;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.tileentity.TileEntityRenderer;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.player.gamemode.Gamemodes;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.BlocksContainer;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.entity.BoneTransform;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public class MobRendererPlayer extends MobRendererBipedArmored<Player> {
    /**
     * Scratch single-block world used only by drawHeldObject; it is created lazily, rebuilt when
     * the player's world changes, and cleared after every draw.
     */
    private BlocksContainer container = null;

    public MobRendererPlayer() {
        super(0.5f);
    }

    @NotNull
    protected StaticEntityModel getActiveModel(@NotNull final Player entity, boolean onlyArms) {
        final Specials specials = Specials.getSpecialsForPlayer(entity);

        if (onlyArms) {
            if (specials != null && specials.armsModelReference != null) {
                return getModel(specials.armsModelReference);
            }

            return entity.slimModel ? getModel("arms.slim") : getModel("arms");
        }

        if (specials != null) {
            return getModel(specials.mainModelReference);
        }

        return entity.slimModel ? getModel("main.slim") : getModel("main");
    }

    /**
     * Visibility is set after resetBones, so sleeves follow the player's config on each call;
     * passing left=true hides the right arm and keeps the left one, and false does the reverse.
     */
    public void drawFirstPersonHand(@NotNull TessellatorGeneral tessellator, @NotNull Player entity, boolean left) {
        StaticEntityModel model = this.getActiveModel(entity, true);

        model.resetBones();
        model.getTransform("leftSleeve").visible = entity.playerConfig.sleeveLeftEnabled();
        model.getTransform("rightSleeve").visible = entity.playerConfig.sleeveRightEnabled();

        if (left) {
            model.getTransform("rightArm").visible = false;
        } else {
            model.getTransform("leftArm").visible = false;
        }

        model.render();
    }

    /**
     * Does nothing unless the held object is a CarriedBlock; the block is placed into the scratch
     * container, meshed, and then handed to its tile entity renderer if one exists.
     */
    public void drawHeldObject(Player entity, float partialTick) {
        if (entity.getHeldObject() instanceof CarriedBlock carriedBlock) {

            // Rebuilding on a world change keeps the container's world reference matching the
            // player's world for lighting.
            if (container == null || container.world != entity.world) {
                container = new BlocksContainer(entity.world);
            }

            TessellatorGeneral tessellator = GLRenderer.getTessellator();
            TextureRegistry.worldAtlas.bind();

            GLRenderer.pushFrame();
            Lighting.disable();

            GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
            GLRenderer.enableState(State.BLEND);
            GLRenderer.disableState(State.CULL_FACE);

            // Together with the caller's scale of (-16, -16, 16), this gives a net scale of (-8.8,
            // 8.8, 8.8), which flips Y back upright.
            GLRenderer.modelM4f().scale(0.55f, -0.55f, 0.55f);
            GLRenderer.modelM4f().translate(0.0F, -0.75F, -0.75F);

            // The block sits one tile above the player's feet in container coordinates; the
            // translation below subtracts pos + 0.5 so the block's centre meshes at the origin,
            // e.g. pos (10, 65, -3) gives a translation of (-10.5, -65.5, 2.5).
            TilePos blockPos = new TilePos(entity.x, entity.y + 1.0, entity.z);

            tessellator.startDrawingQuads();
            tessellator.setTranslation(-blockPos.x - 0.5, -blockPos.y - 0.5, -blockPos.z - 0.5);

            container.setLightReferenceEntity(entity);
            container.partialTick = partialTick;

            // The block must be in the container before meshing, because the block renderer reads
            // it from the container rather than from the real world.
            container.setBlock(
                    blockPos.x, blockPos.y, blockPos.z,
                    carriedBlock.blockId,
                    carriedBlock.metadata,
                    carriedBlock.entity
            );

            BlockModelDispatcher.getInstance().getDispatch(carriedBlock.block()).renderNoCulling(GLRenderer.getTessellator(), container, blockPos);

            // The quads are drawn before the translation is reset, because that translation
            // shifted the vertices as they were added.
            tessellator.draw();
            tessellator.setTranslation(0.0D, 0.0D, 0.0D);
            container.setLightReferenceEntity(null);

            // Clearing afterwards leaves the reused container empty and avoids a stale block for
            // the next carried object.
            container.clear();

            TileEntityRenderer<TileEntity> tileEntityRenderer = TileEntityRenderDispatcher.instance.getRenderer(carriedBlock.entity);
            if (tileEntityRenderer != null) {
                // The tile entity gets the player's world only while it renders and is set back to
                // null afterwards; the -0.5 offsets match the centring used for the block mesh.
                carriedBlock.entity.worldObj = entity.world;
                tileEntityRenderer.doRender(tessellator, carriedBlock.entity, -0.5D, -0.5D, -0.5D, partialTick);
                carriedBlock.entity.worldObj = null;
            }

            GLRenderer.popFrame();
        }

    }

    @Override
    protected void renderSpecials(@NotNull final TessellatorGeneral tessellator, @NotNull final Player entity, final double x, final double y, final double z) {
        Minecraft mc = Minecraft.getMinecraft();
        
        if (mc.thePlayer.getGamemode() != Gamemodes.SPECTATOR && entity.getGamemode() == Gamemodes.SPECTATOR) {
            return;
        }

        if (GameSettings.IMMERSIVE_MODE.drawNames() && mc.activeCamera != null) {
            if (mc.activeCamera instanceof EntityCamera entityCamera && entityCamera.mob == entity) {
                return;
            }

            float labelScale = 0.026666671F;
            float distance = (float) mc.activeCamera.distanceTo(entity);
            float maxDistance = entity.isSneaking() ? 32.0F : 64.0F;
            if (distance < maxDistance) {
                String displayName = entity.getDisplayName();
                if (!entity.isSneaking()) {
                    if (entity.isPlayerSleeping()) {
                        // Sleeping players have their label lowered by 1.5 to follow the body
                        // lying in bed.
                        this.renderLivingLabel(tessellator, entity, displayName, x, (y - 1.5F), z, 64, false);
                    } else {
                        this.renderLivingLabel(tessellator, entity, displayName, x, y, z, 64, false);
                    }
                } else {
                    FontRenderer font = this.getFont();
                    // Places the label above the head, turns it to face the view, and uses
                    // negative X/Y scale so the text reads correctly in screen orientation.
                    GLRenderer.pushFrame();

                    GLRenderer.modelM4f().translate((float) x + 0.0F, (float) y + 2.3F, (float) z);
                    GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(-renderDispatcher.viewLerpYaw));
                    GLRenderer.modelM4f().rotateX(org.joml.Math.toRadians(renderDispatcher.viewLerpPitch));

                    GLRenderer.modelM4f().scale(-labelScale, -labelScale, labelScale);
                    GLRenderer.globalSetLightEnabled(false);

                    GLRenderer.modelM4f().translate(0.0F, 9.374998F, 0.0F);

                    // The backing quad does not write depth, so it cannot hide the text that
                    // follows.
                    GLRenderer.setDepthMask(false);
                    GLRenderer.enableState(State.BLEND);
                    GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

                    GLRenderer.pushFrame();
                    GLRenderer.setShader(Shaders.COLOR);

                    tessellator.startDrawingQuads();

                    // The backing spans the text width plus one unit on each side and y from -1 to
                    // 8; for example, a 40-wide name gives x from -21 to 21.
                    int halfStringWidth = font.stringWidth(displayName) / 2;

                    tessellator.setColor4f(0.0F, 0.0F, 0.0F, 0.25F);
                    tessellator.addVertex(-halfStringWidth - 1, -1.0F, 0.0F);
                    tessellator.addVertex(-halfStringWidth - 1, 8.0F, 0.0F);
                    tessellator.addVertex(halfStringWidth + 1, 8.0F, 0.0F);
                    tessellator.addVertex(halfStringWidth + 1, -1.0F, 0.0F);

                    tessellator.draw();
                    GLRenderer.popFrame();

                    // Depth writes are turned back on before the text is drawn and stay on after
                    // the method returns.
                    GLRenderer.setDepthMask(true);
                    font.renderCentered(displayName, 0, 0).setColor(0x20FFFFFF).call();

                    GLRenderer.globalSetLightEnabled(true);
                    GLRenderer.disableState(State.BLEND);
                    GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);

                    GLRenderer.popFrame();
                }
            }
        }
    }

    @Override
    protected void preRenderTransform(@NotNull final Player entity, final double x, final double y, final double z, final float yaw, final float partialTick) {
        GLRenderer.modelM4f().translate((float) x, (float) y, (float) z);

        if (entity.isAlive() && entity.isPlayerSleeping()) {
            // The sleeping pose uses the sleep offset, lowers the body 4.5 model units, turns it
            // to the bed orientation, and lays it flat using the full death rotation.
            GLRenderer.modelM4f().translate(entity.sleepOffX, entity.sleepOffY, entity.sleepOffZ);
            GLRenderer.modelM4f().scale(0.0625f, 0.0625f, -0.0625f);
            GLRenderer.modelM4f().translate(0.0F, -4.5F, 0.0F);
            GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(-entity.getBedOrientationInDegrees()));
            GLRenderer.modelM4f().rotateZ(org.joml.Math.toRadians(getMaxDeathRotation(entity)));
            GLRenderer.modelM4f().rotateY(org.joml.Math.toRadians(270.0F));
        } else {
            GLRenderer.modelM4f().rotateY(-getBodyYaw(entity, partialTick));
            GLRenderer.modelM4f().scale(0.0625f, 0.0625f, -0.0625f);
        }

        if (entity.deathTime > 0) {
            // The tilt grows as sqrt(((deathTime + partialTick) - 1) / 20 * 1.6) and is capped at
            // 1; deathTime 11 gives sqrt(0.8), about 0.89, and the full tilt is reached from a
            // deathTime of 13.5 on.
            float rotationProgress = ((entity.deathTime + partialTick) - 1.0F) / 20.0F * 1.6F;
            rotationProgress = MathHelper.sqrt_float(rotationProgress);
            if (rotationProgress > 1.0F) {
                rotationProgress = 1.0F;
            }

            GLRenderer.modelM4f().rotateZ(org.joml.Math.toRadians(rotationProgress * getMaxDeathRotation(entity)));
        }

        float scale = 0.9375F;
        GLRenderer.modelM4f().scale(scale, scale, scale);

        // Dwarf players are shrunk further, with height scaled more than width.
        if (entity.isDwarf()) {
            GLRenderer.modelM4f().scale(0.6F, 0.5F, 0.6F);
        }

        if (Specials.getSpecialsForPlayer(entity) == Specials.MELON || Specials.getSpecialsForPlayer(entity) == Specials.WATERMELON) {
            GLRenderer.modelM4f().scale(0.9F, 0.9F, 0.9F);
        }
    }

    @Override
    protected void renderAdditional(@NotNull final TessellatorGeneral tessellator, @NotNull final Player entity, final float partialTick) {
        StaticEntityModel model = this.getActiveModel(entity, false);

        super.renderAdditional(tessellator, entity, partialTick);

        if (entity.playerConfig.capeEnabled()) {
            // The cape texture is first looked up by username and then at the entity's own cape
            // address; the cape is skipped if neither binds.
            boolean renderCape = this.bindDownloadableTexture("https://capes.example/capes?username=" + entity.username, null, null);

            if (!renderCape) {
                renderCape = this.bindDownloadableTexture(entity.capeURL, null, null);
            }

            if (renderCape) {
                GLRenderer.pushFrame();
                GLRenderer.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GLRenderer.modelM4f().translate(0.0F, 0.0F, 0.125F);

                float bodyYaw = entity.yBodyRotO + (entity.yBodyRot - entity.yBodyRotO) * partialTick;
                float restAngle = 5.0F;
                
                double xd = MathHelper.lerp(entity.xdO, entity.xd, partialTick);
                // Only downward speed is kept (at most 0), so the cape lifts when falling and not
                // when rising; yd = -0.5 adds 30 degrees below.
                double yd = Math.min(MathHelper.lerp(entity.ydO, entity.yd, partialTick), 0.0D);
                double zd = MathHelper.lerp(entity.zdO, entity.zd, partialTick);

                // Cape lifts with horizontal speed along the facing direction, wobbles, and rises when falling
                final double vel = -1D / (3D * Math.hypot(xd, zd) + 1D) + 1D;
                final double moveAngle = Math.atan2(xd, zd);
                final double yawRad = Math.toRadians(bodyYaw);
                // This reduces to 1 - |cos(yaw) - cos(moveAngle)| / 2, which stays in 0..1: 1 when
                // both cosines match (e.g. both facing and moving along +z), 0 when they are
                // opposite (1 and -1).
                final double multiplier = 1D - Math.abs( ( (Math.cos(yawRad) + 1D) - (Math.cos(moveAngle) + 1D) + 2D) / 2D - 1D );

                // The wobble phase advances by the elapsed ticks divided by 30 - 29 * vel, so
                // about 1/30 radian per tick at rest and up to 1 radian per tick at vel 1.
                entity.wobbleTimer += (float) ((entity.tickCount + partialTick - entity.lastRenderTick) / (30D - 29D * MathHelper.clamp(vel, 0D, 1D)));
                entity.lastRenderTick = entity.tickCount;

                // The wobble amplitude is 1.5 degrees at rest and grows to 6 degrees when vel and
                // the multiplier are both 1.
                double wobble = Math.sin(entity.wobbleTimer) * (1.5D + 4.5D * vel * multiplier);
                // Moves the shared matrix onto the player model's cape bone so the separate cape
                // model hangs from it.
                model.translateToBone("cape");

                StaticEntityModel cape = this.getModel("cape");

                // The lift is 5 + vel*100*multiplier, kept within 5..100, then the wobble is added
                // and yd*60 subtracted, clamped to 0..180 and negated in radians; for example, vel
                // 0.5, multiplier 1 and yd -0.25 give 55 + 15 = 70 degrees before wobble.
                cape.getTransform("cape").rotX = -MathHelper.clamp(MathHelper.clamp(restAngle + vel * 100.0D * multiplier, restAngle, 100D) + wobble - yd * 60D, 0D, 180D) * MathHelper.DEG_TO_RAD;
                cape.render();

                GLRenderer.popFrame();
            }
        }

        if (entity.getHeldObject() != null) {
            // Both walk values are interpolated to the current partial tick so the bob stays
            // smooth between ticks.
            float walkSpeed = entity.walkAnimSpeedO + (entity.walkAnimSpeed - entity.walkAnimSpeedO) * partialTick;
            float walkProgress = entity.walkAnimPos - entity.walkAnimSpeed * (1.0F - partialTick);
            float swingProgress = entity.getSwingProgress(partialTick);

            // The arm swing offset is sin(sqrt(p) * -2π) * 0.4; p = 0.0625 gives sqrt 0.25 and
            // sin(-π/2), so -0.4, which lifts the block by 0.1 through the -swing/4 term.
            float swing = MathHelper.sin(MathHelper.sqrt_float(swingProgress) * (float) Math.PI * -2.0F) * 0.4F;

            // The bob is worked out in block units and multiplied by 16 for model units; at rest
            // with no swing it is 0.1 * 16 = 1.6.
            GLRenderer.modelM4f().translate(0f, (MathHelper.cos(walkProgress / 2.0F * 2.0F / 3.0F + (float) Math.PI) / 12.0F * walkSpeed + 0.1F - swing / 4.0F) * 16f, 0.0f);
            GLRenderer.modelM4f().translate(0f, 20f,0f);

            if (entity.isSneaking()) {
                GLRenderer.modelM4f().translate(0.0F, 0.0F, 4.0F);
            }

            // Changes the 1/16 model space back to block units, with X and Y flipped, before the
            // block is drawn.
            GLRenderer.modelM4f().scale(-16.0F, -16.0F, 16.0F);

            this.drawHeldObject(entity, partialTick);
        }
    }

    @Override
    @Nullable
    protected StaticEntityModel getActiveModel(@NotNull final Player entity) {
        final Specials specials = Specials.getSpecialsForPlayer(entity);

        if (specials != null) {
            return getModel(specials.mainModelReference);
        }

        return entity.slimModel ? getModel("main.slim") : getModel("main");
    }

    @Override
    @Nullable
    protected StaticEntityModel getAndSetupModelForLayer(@NotNull final Player entity, final float brightness, final float partialTick, final int layer) {
        if (layer == 0) {
            return this.setupAnimations(entity, this.getActiveModel(entity, false), partialTick, layer);
        }

        return super.getAndSetupModelForLayer(entity, brightness, partialTick, layer);
    }

    @Override
    @Nullable
    protected StaticEntityModel setupAnimations(@NotNull final Player entity, @Nullable final StaticEntityModel model, final float partialTick, final int layer) {
        final StaticEntityModel result = super.setupAnimations(entity, model, partialTick, layer);

        if (result != null && layer == 0) {
            // The overlay bones on the skin layer follow the per-player config toggles.
            result.getTransform("hat").visible = entity.playerConfig.hatEnabled();
            result.getTransform("jacket").visible = entity.playerConfig.jacketEnabled();
            result.getTransform("leftSleeve").visible = entity.playerConfig.sleeveLeftEnabled();
            result.getTransform("rightSleeve").visible = entity.playerConfig.sleeveRightEnabled();
            result.getTransform("leftPant").visible = entity.playerConfig.pantLeftEnabled();
            result.getTransform("rightPant").visible = entity.playerConfig.pantRightEnabled();
        }

        // Sneaking dwarves have their waist bone lowered by 4 model units.
        if (entity.isDwarf() && entity.isSneaking()) {
            BoneTransform waist = model.getTransform("waist");
            waist.posY -= 4.0F;
        }

        return result;
    }

    @Override
    public void loadEntityTexture(@NotNull final Player entity) {
        // Binds the skin from the player's skin address with the entity texture as fallback; the
        // skin parser matches the slim or regular model.
        this.bindDownloadableTexture(entity.skinURL, entity.getEntityTexture(), entity.slimModel ? PlayerSkinParser.instanceAlex : PlayerSkinParser.instanceSteve);

    }

    /**
     * Fixed table linking a player identity to replacement model references; a null arms reference
     * means the default arms are kept, and MELON and WATERMELON share the same models.
     */
    public enum Specials {
        SHIGN(
                UUID.fromString("00000000-0000-4000-8000-000000000001"),
                "SampleUserA",
                "main.sample",
                null
        ),
        COOKIE(
                UUID.fromString("00000000-0000-4000-8000-000000000002"),
                "SampleUserB",
                "main.cookie",
                null
        ),
        THA_BOAR(
                UUID.fromString("00000000-0000-4000-8000-000000000003"),
                "SampleUserC",
                "main.boar",
                null
        ),
        MELON(
                UUID.fromString("00000000-0000-4000-8000-000000000004"),
                "SampleUserD",
                "main.melon",
                "arms.melon"
        ),
        WATERMELON(
                UUID.fromString("00000000-0000-4000-8000-000000000005"),
                "SampleUserE",
                "main.melon",
                "arms.melon"
        );

        @NotNull
        public final UUID uuid;
        @NotNull
        public final String username;
        @NotNull
        public final String mainModelReference;
        @Nullable
        public final String armsModelReference;

        Specials(@NotNull final UUID uuid, @NotNull final String username, @NotNull final String mainModelReference, @Nullable String armsModelReference) {
            this.uuid = uuid;
            this.username = username;
            this.mainModelReference = mainModelReference;
            this.armsModelReference = armsModelReference;
        }

        @Nullable
        public static Specials getSpecialsForPlayer(@NotNull final Player player) {
            if (!GameSettings.DEV_MODELS.value || !player.playerConfig.devModelEnabled()) {
                return null;
            }

            if (player.uuid.equals(SHIGN.uuid) || player.username.equals(SHIGN.username)) {
                return SHIGN;
            }

            if (player.uuid.equals(COOKIE.uuid) || player.username.equals(COOKIE.username)) {
                return COOKIE;
            }

            if (player.uuid.equals(THA_BOAR.uuid) || player.username.equals(THA_BOAR.username)) {
                return THA_BOAR;
            }

            if (player.uuid.equals(MELON.uuid) || player.username.equals(MELON.username)) {
                return MELON;
            }

            if (player.uuid.equals(WATERMELON.uuid) || player.username.equals(WATERMELON.username)) {
                return WATERMELON;
            }

            return null;
        }

        @Nullable
        public static Specials getSpecialsForMob(@NotNull final Mob mob) {
            if (!GameSettings.DEV_MODELS.value) {
                return null;
            }

            if (mob.nickname.equals(SHIGN.username)) {
                return SHIGN;
            }

            if (mob.nickname.equals(COOKIE.username)) {
                return COOKIE;
            }

            if (mob.nickname.equals(THA_BOAR.username)) {
                return THA_BOAR;
            }

            if (mob.nickname.equals(MELON.username)) {
                return MELON;
            }

            if (mob.nickname.equals(WATERMELON.username)) {
                return WATERMELON;
            }

            return null;
        }
    }
}
