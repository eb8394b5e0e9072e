/*
 * Renders each client frame and runs the renderer's per-tick updates. updateCameraAndRender turns
 * mouse, controller and look-key input into player rotation. It then either draws the world
 * through renderWorld and sleeps toward an FPS target, or resets to GUI matrices when no world is
 * loaded, and finally draws toasts and the open screen. renderWorld finds what the crosshair
 * points at and builds projection and view matrices from the active camera. It then draws sky,
 * terrain, entities, particles, outlines, translucent terrain, weather, clouds and the held item
 * in that order. updateRenderer advances the per-tick counter, FOV smoothing, camera and rain
 * particles, which the frame path reads back.
 */
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.MouseFilter;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.render.camera.EntityCameraFirstPerson;
import net.minecraft.client.render.camera.EntityCameraIsometric;
import net.minecraft.client.render.camera.EntityCameraSleeping;
import net.minecraft.client.render.camera.EntityCameraThirdPersonFront;
import net.minecraft.client.render.camera.EntityCameraThirdPersonRear;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.client.render.particle.ParticleSmoke;
import net.minecraft.client.render.particle.ParticleWaterDrop;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.CompareFunc;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.client.render.worldtype.WorldTypeFXDispatcher;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.debug.Debug;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Time;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.weather.IPrecipitation;
import net.minecraft.core.world.weather.Weather;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

public class WorldRenderer {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Turns an FPS limit into a per-frame budget, e.g. 1_000_000_000 / 200 = 5,000,000 ns at 200
	 * FPS.
	 */
	public static final long nsPerSecond=1_000_000_000;
	
	public final LightmapHelper lightmapHelper;
	public Minecraft mc;
	public float farPlaneDistance;
	public ItemRenderer itemRenderer;
	public FogManager fogManager;
	/**
	 * Incremented once per updateRenderer call. It drives the portal warp spin, the rain particle
	 * seed and the scrolling of precipitation textures.
	 */
	private int rendererUpdateCount;
	private Entity pointedEntity;
	/**
	 * Only used while SMOOTH_CAMERA is on; they are reset every frame otherwise, so stale
	 * smoothing never carries into a later switch-on.
	 */
	private final MouseFilter mouseFilterXAxis;
	private final MouseFilter mouseFilterYAxis;
	private final float fovModifier;
	private float fovModifierLast;
	/**
	 * System.nanoTime() taken after the previous frame's world and sleep phase; each frame
	 * deadline is this plus nsPerSecond / fpsLimit.
	 */
	private long systemTime;
	/**
	 * Reseeded before every use, both in addRainParticles and per column in renderRainSnow, so its
	 * output depends on the seed rather than on earlier calls.
	 */
	private final Random random;
	private int rainSoundCounter;
	public boolean zooming = false;
	/**
	 * Scroll-wheel zoom level, clamped to [-7.5, 7.5]; reset to 0 whenever a projection is built
	 * while not zooming, so each zoom starts from the default level.
	 */
	private float zoomProgress;

	public WorldRenderer(Minecraft minecraft) {
		this.mc = minecraft;
		this.lightmapHelper = new LightmapHelper(minecraft, this);

		this.farPlaneDistance = 0.0F;
		this.pointedEntity = null;
		this.mouseFilterXAxis = new MouseFilter();
		this.mouseFilterYAxis = new MouseFilter();
		this.fovModifier = 0.0F;
		this.fovModifierLast = 0.0F;
		this.systemTime = 0L;
		this.random = new Random();
		this.rainSoundCounter = 0;
		this.itemRenderer = new ItemRenderer(minecraft);
		this.fogManager = new FogManager(mc);
	}

	/**
	 * Builds a first-person camera if none exists before ticking it. addRainParticles later reads
	 * activeCamera without a null check, so this order matters. It also dereferences
	 * mc.currentWorld, which must be non-null here.
	 */
	public void updateRenderer() {
		updateSpeedFov();
		this.fovModifierLast = this.fovModifier;
		if (mc.activeCamera == null) {
			this.mc.activeCamera = new EntityCameraFirstPerson(mc, mc.thePlayer);
		}
		this.mc.activeCamera.tick();
		this.fogManager.updateBrightness();
		this.rendererUpdateCount++;
		this.itemRenderer.updateEquippedItem();
		this.addRainParticles();
		this.lightmapHelper.tick();
	}
	
	/**
	 * Smoothed speed-based FOV multiplier and its value from the previous update; getFOVModifier
	 * blends the two by partial tick.
	 */
	private float fovMod = 1F;
	private float fovModOld = 1F;
	
	private void updateSpeedFov() {
		PlayerLocal player = mc.thePlayer;
		// With FOV_MODIFICATION off the target is 1, so any leftover multiplier decays back to the
		// plain FOV instead of freezing.
		float currentFovModifier = GameSettings.FOV_MODIFICATION.value ? player.getFovModifier() : 1;
		fovModOld = fovMod;
		// Moves half of the remaining gap each update, e.g. from 1.0 toward 1.2: 1.1, 1.15, 1.175,
		// and so on.
		fovMod+=(currentFovModifier-fovMod)*1/2F;
	}

	/**
	 * Fills mc.objectMouseOver. It raycasts blocks first, then tests entities near the look ray,
	 * and swaps in an entity hit only when it is nearer than the block and within entity reach. It
	 * returns early and leaves the previous result untouched when there is no camera or world.
	 */
	public void getMouseOver(float partialTicks) {
		if (mc.activeCamera == null) {
			return;
		}
		if (mc.currentWorld == null) {
			return;
		}

		double blockReach = mc.thePlayer.getGamemode().getBlockReachDistance();
		double entityReach = mc.thePlayer.getGamemode().getEntityReachDistance();

		Vector3dc eyePos = mc.thePlayer.getPosition(partialTicks, true);
		Vector3dc look = mc.thePlayer.getViewVector(partialTicks);

		assert look != null;

		// The entity clip segment is as long as block reach, not entity reach. The later check
		// against entityReach trims anything between the two.
		Vector3dc rayEnd = eyePos.add(look.x()*blockReach, look.y()*blockReach, look.z()*blockReach, new Vector3d());

		mc.objectMouseOver = mc.thePlayer.rayCast(blockReach, partialTicks, false, false, true);
		
		// distance to the targeted block, if any
		double hitBlockDistance = 1000.0D;

		if (mc.objectMouseOver != null) {
			hitBlockDistance = eyePos.distance(mc.objectMouseOver.location);
		}

		pointedEntity = null;
		float expand = 1.0F;
		
		// The player's box is stretched along the look vector by entity reach and then grown by 1
		// on every side. This keeps the entity query to a slab around the ray rather than a
		// sphere.
		AABBd entitySearchBox = MathHelper.aabbExpand(mc.thePlayer.bb, look.x()*entityReach, look.y()*entityReach, look.z()*entityReach, new AABBd());
		
		MathHelper.aabbGrow(entitySearchBox,
				expand, expand, expand,
				entitySearchBox);
		List<Entity> entities = mc.currentWorld.getEntitiesWithinAABBExcludingEntity(mc.thePlayer, entitySearchBox);
		double pointedEntityDistance = 0.0D;

		for (int i = 0; i < entities.size(); ++i) {
			Entity entity = entities.get(i);

			if (entity.isSelectable()) {
				// The entity being ridden gets no extra pick margin, so its plain box is tested.
				float hitRadius = entity == mc.thePlayer.vehicle ? 0.0F : entity.getPickRadius();
				AABBdc hitBox = MathHelper.aabbGrow(entity.bb, hitRadius, hitRadius, hitRadius, new AABBd());
				// When the eye is already inside the hitbox, the distance becomes 0. Only another
				// entity whose box also contains the eye can then replace it, because clip
				// distances are never below 0.
				if (hitBox.containsPoint(eyePos)) {
					pointedEntity = entity;
					pointedEntityDistance = 0.0D;
				} else {
					HitResult hitResult = MathHelper.aabbClip(hitBox, eyePos, rayEnd);

					if (hitResult != null) {
						double entityDistance = eyePos.distance(hitResult.location);

						// Keeps the nearest clipped entity; ties keep the one found first.
						if (pointedEntity == null || entityDistance < pointedEntityDistance) {
							pointedEntity = entity;
							pointedEntityDistance = entityDistance;
						}
					}
				}
			}
		}

		// Example: block hit at 3.0 and entity at 3.5 drops the entity so the block stays
		// targeted. With no entity found the distance is still 0 and nothing changes.
		if (pointedEntityDistance > hitBlockDistance ||
				pointedEntityDistance > entityReach) {
			pointedEntity = null;
		}

		if (pointedEntity != null)
		{
			mc.objectMouseOver = new HitResult.Entity(pointedEntity);
		}
	}

	/**
	 * Returns vertical FOV in degrees. Example: camera FOV 0.4 gives 70, a speed multiplier of 1.1
	 * makes it 77, and underwater takes 10 off for 67. With useFovSetting false, as renderHand
	 * passes it, the base stays 70 and only the water and death terms apply.
	 */
	private float getFOVModifier(float partialTick, boolean useFovSetting) {
		Mob mob = null;
		if (mc.activeCamera instanceof EntityCamera) {
			mob = ((EntityCamera) mc.activeCamera).mob;
		}

		float fov = 70.0F;

		if (useFovSetting) {
			// The camera FOV is mapped to degrees as getFov()*100+30, so 0.4 gives 70. When
			// useFovSetting is false, 70 is kept and the speed modifier is skipped.
			fov = (int) (mc.activeCamera.getFov() * 100.0 + 30.0);
			fov *= org.joml.Math.lerp(fovModOld, fovMod, partialTick);
		}

		// The underwater narrowing is also gated by FOV_MODIFICATION, so turning that setting off
		// removes both the speed and water effects.
		if (GameSettings.FOV_MODIFICATION.value && CameraUtil.isUnderLiquid(mc.activeCamera, mc.currentWorld, Materials.WATER, partialTick)) {
			fov -= 10.0F;
		}

		if (mob != null) {
			if (mob.getHealth() <= 0) {
				float deathFactor = mob.deathTime + partialTick;
				// The divisor rises from 1 toward 3 as the mob lies dead longer. At deathFactor 0
				// it is (1 - 1) * 2 + 1 = 1, and at 500 it is (1 - 0.5) * 2 + 1 = 2, so the FOV is
				// halved.
				fov /= (1.0F - 500.0F / (deathFactor + 500.0F)) * 2.0F + 1.0F;
			}			
		}
		return fov + (this.fovModifierLast + (this.fovModifier - this.fovModifierLast) * partialTick);
	}

	/**
	 * Adds death roll and hurt tilt to the matrix in place and returns it. Cameras that are not
	 * EntityCamera get the matrix back unchanged.
	 */
	private @NotNull Matrix4f hurtCameraEffect(@NotNull Matrix4f matrix, float partialTick) {
		if (mc.activeCamera instanceof EntityCamera) {
			Mob mob = ((EntityCamera) mc.activeCamera).mob;
			float hurtInterp = mob.hurtTime - partialTick;

			if (mob.getHealth() <= 0) {
				float deathFactor = mob.deathTime + partialTick;
				// Roll grows from 0 degrees at deathFactor 0 toward 40 degrees, e.g. 40 - 8000 /
				// 220 ≈ 3.6 degrees at deathFactor 20.
				matrix.rotateZ(org.joml.Math.toRadians(40.0F - 8000.0F / (deathFactor + 200.0F)));
			}

			// Active only while hurtTime is at least partialTick. The remaining time is normalised
			// by maxHurtTime, raised to the fourth power and passed through sin(pi*t). For example
			// t = 0.84 gives about 0.5, and sin(pi/2) = 1 gives the full 14 degree tilt.
			if (hurtInterp >= 0.0F) {
				hurtInterp /= mob.maxHurtTime;
				hurtInterp = MathHelper.sin(hurtInterp * hurtInterp * hurtInterp * hurtInterp * (float) Math.PI);
				float attackedYaw = mob.attackedAtYaw;
				// Turning by -yaw, rolling, and turning back by +yaw tips the view about an axis
				// set by attackedAtYaw, so the tilt follows the direction of the hit.
				matrix.rotateY(org.joml.Math.toRadians(-attackedYaw));
				matrix.rotateZ(org.joml.Math.toRadians(-hurtInterp * 14.0F));
				matrix.rotateY(org.joml.Math.toRadians(attackedYaw));
			}

			return matrix;
		}
		return matrix;
	}

	/**
	 * Adds walk sway only when the camera follows a Player. All inputs are lerped between their
	 * previous and current tick values. isHand changes nothing except the pig damping below, which
	 * lets renderHand bob the held item differently from the view.
	 */
	private @NotNull Matrix4f setupViewBobbing(@NotNull Matrix4f matrix, float partialTick, boolean isHand) {
		if (mc.activeCamera instanceof EntityCamera) {
			EntityCamera camera = (EntityCamera) mc.activeCamera;
			if (camera.mob instanceof Player) {
				Player player = (Player) camera.mob;

				float walkDist = -MathHelper.lerp(player.walkDistO, player.walkDist, partialTick);
				float cameraVel = MathHelper.lerp(player.cameraVelocityOld, player.cameraVelocity, partialTick);
				float cameraPitch = MathHelper.lerp(player.prevCameraPitch, player.cameraPitch, partialTick);


				// damp the hand bobbing while riding a pig
				if (isHand && player.vehicle instanceof MobPig) {
					cameraVel /= 4.0F;
					walkDist /= 2.0F;
				}

				// While skating, the walk phase advances at a quarter rate and the camera pitch is
				// quartered, so the sway is slower and flatter.
				if (player.isSkating) {
					walkDist *= 0.25F;
					cameraPitch *= 0.25F;
				}

				// Example at cameraVel 0.1 and walkDist 0.5: sin(pi/2) = 1 shifts X by 0.05.
				// cos(pi/2) = 0 leaves Y alone, and the roll is 0.3 degrees.
				matrix.translate(MathHelper.sin(walkDist * (float) Math.PI) * cameraVel * 0.5F, -Math.abs(MathHelper.cos(walkDist * (float) Math.PI) * cameraVel), 0.0F);
				matrix.rotateZ(org.joml.Math.toRadians(MathHelper.sin(walkDist * (float) Math.PI) * cameraVel * 3.0F));
				matrix.rotateX(org.joml.Math.toRadians(org.joml.Math.abs(MathHelper.cos(walkDist * (float) Math.PI - 0.2F) * cameraVel) * 5.0F));
				matrix.rotateX(org.joml.Math.toRadians(cameraPitch));
			}
		}

		return matrix;
	}

	/**
	 * Swaps the active camera to match the current state; cameras that are not EntityCamera are
	 * left alone. Photo mode wins, then sleeping, then the THIRD_PERSON_VIEW setting (0, 1 or 2).
	 */
	private void setupCamera(float partialTick) {
		
		
		if (mc.activeCamera instanceof EntityCamera) {
			Mob mob = ((EntityCamera) mc.activeCamera).mob;
			
			if (mc.currentScreen instanceof ScreenPhotoMode) {
				mc.activeCamera = new EntityCameraIsometric(mc, mob);
			} else if (mob.isPlayerSleeping()) {
				if (!(this.mc.activeCamera instanceof EntityCameraSleeping)) {
					// The sleeping camera is given the bed block coordinates and the old camera's
					// interpolated position and rotation, so it can start from where the view was.
					this.mc.activeCamera = new EntityCameraSleeping(this.mc, mob, MathHelper.floor(mob.x), MathHelper.floor(mob.y), MathHelper.floor(mob.z), mc.activeCamera.getX(partialTick), mc.activeCamera.getY(partialTick), mc.activeCamera.getZ(partialTick), mc.activeCamera.getYRot(partialTick), mc.activeCamera.getXRot(partialTick));
				}
			} else if (GameSettings.THIRD_PERSON_VIEW.value == 0 && !(this.mc.activeCamera instanceof EntityCameraFirstPerson)) {
				// Each view camera is only rebuilt when its type differs, so an existing camera of
				// the right kind keeps its state between frames.
				this.mc.activeCamera = new EntityCameraFirstPerson(this.mc, mob);
			} else if (GameSettings.THIRD_PERSON_VIEW.value == 1 && !(this.mc.activeCamera instanceof EntityCameraThirdPersonRear)) {
				this.mc.activeCamera = new EntityCameraThirdPersonRear(this.mc, mob);
			} else if (GameSettings.THIRD_PERSON_VIEW.value == 2 && !(this.mc.activeCamera instanceof EntityCameraThirdPersonFront)) {
				this.mc.activeCamera = new EntityCameraThirdPersonFront(this.mc, mob);
			}
			
			
		}
	}

	/**
	 * Calls setupCamera first, so the rotations below read from the camera chosen for this frame.
	 * The 180 degrees added to yaw turns the camera's yaw convention into the matrix's facing
	 * direction.
	 */
	public @NotNull Matrix4f orientCamera(@NotNull Matrix4f matrix, float partialTick) {
		setupCamera(partialTick);

		// Photo mode and LOCK_CAMERA skip the camera's own pitch and yaw; photo mode then applies
		// its own tilt and rotation instead.
		if (!(mc.currentScreen instanceof ScreenPhotoMode) && !GameSettings.LOCK_CAMERA.value) {
			matrix.rotateX(org.joml.Math.toRadians((float) mc.activeCamera.getXRot(partialTick)));
			matrix.rotateY(org.joml.Math.toRadians((float) (mc.activeCamera.getYRot(partialTick) + 180.0)));
		}


		if (mc.currentScreen instanceof ScreenPhotoMode) {
			ScreenPhotoMode screenPhotoMode = (ScreenPhotoMode) mc.currentScreen;
			matrix.rotateX(org.joml.Math.toRadians(screenPhotoMode.getTilt(partialTick)));
			// Yaw is 45 degrees plus 45 per rotation unit, since 180 * 0.25 = 45; for example
			// rotation 1 gives 90 degrees.
			matrix.rotateY(org.joml.Math.toRadians((45F) + 180F * screenPhotoMode.getRotation(partialTick)*0.25F));
		}
		
		return matrix;
	}

	/**
	 * Resets and fills the given matrix. The far plane is RENDER_DISTANCE times 16, e.g. 8 gives
	 * 128, and the frustum reaches twice that. The side effect on farPlaneDistance is read later
	 * by the fog setup.
	 */
	public @NotNull Matrix4f getProjectionMatrix(@NotNull Matrix4f matrix, float partialTick) {
		matrix.identity();
		this.farPlaneDistance = GameSettings.RENDER_DISTANCE.value * 16;

		float fov = this.getFOVModifier(partialTick, true);
		
		// Zoom is applied on top of the finished FOV. When not zooming, zoomProgress is cleared so
		// the next zoom starts neutral.
		if (zooming) fov = getZoomedFOV(fov, partialTick);
		else zoomProgress = 0;

		if (mc.currentScreen instanceof ScreenPhotoMode) {
			ScreenPhotoMode screenPhotoMode = (ScreenPhotoMode) mc.currentScreen;
			// Photo mode is orthographic over the window size divided by 2^zoom. A zoom of 1 shows
			// half the width and height, doubling magnification, with depth spanning ±2 times the
			// far plane.
			double div = Math.pow(2, screenPhotoMode.getZoom(partialTick));

			matrix.translate(1.0F, 1.0F, 0.0F);

			matrix.ortho(
					0.0F, (float) (mc.gameWindow.getWidthPixels() / div),
					0.0F, (float) (mc.gameWindow.getHeightPixels() / div),
					-this.farPlaneDistance * 2,
					this.farPlaneDistance * 2);
			matrix.translate(screenPhotoMode.getPanX(partialTick), -screenPhotoMode.getPanY(partialTick), 0.0F);
		} else {

			matrix.identity().perspective(org.joml.Math.toRadians(fov), (float) mc.gameWindow.getWidthPixels() / mc.gameWindow.getHeightPixels(), 0.05F, farPlaneDistance * 2);
		}
		return matrix;
	}

	/**
	 * Effects are added before orientCamera. Because JOML multiplies each new transform on the
	 * right, the camera orientation acts on world vertices first. Portal warp, bobbing and hurt
	 * tilt then act in view space.
	 */
	public @NotNull Matrix4f getViewMatrix(@NotNull Matrix4f matrix, float partialTick) {
		matrix.identity();

		hurtCameraEffect(matrix, partialTick);

		if (GameSettings.VIEW_BOBBING.value && !(mc.currentScreen instanceof ScreenPhotoMode)) {
			setupViewBobbing(matrix, partialTick, false);
		}

		final float portalIntensity = GameSettings.SCREEN_MOTION_EFFECTS.value ? (MathHelper.lerp(this.mc.thePlayer.prevTimeInPortal, this.mc.thePlayer.timeInPortal, partialTick)) : 0.0F;
		if (portalIntensity > 0.0F) {
			// Portal warp strength: at intensity 1, warp = (5/6 - 0.04)^2 ≈ 0.63, so X is stretched
			// by about 1.59.
			float warp = 5.0F / (portalIntensity * portalIntensity + 5.0F) - portalIntensity * 0.04F;
			warp *= warp;
			// Spins 20 degrees per tick about the unit diagonal (0, 0.7071, 0.7071). Rotating,
			// scaling X and rotating back makes the stretch axis turn over time.
			float rotation = org.joml.Math.toRadians((this.rendererUpdateCount + partialTick) * 20.0F);
			matrix.rotate(rotation, 0.0F, 0.7071F, 0.7071F);
			matrix.scale(1.0F / warp, 1.0F, 1.0F);
			matrix.rotate(-rotation, 0.0F, 0.7071F, 0.7071F);
		}
		
		orientCamera(matrix, partialTick);
		return matrix;
	}

	/**
	 * Draws the first-person item and overlays using its own projection and view matrices. It ends
	 * the world post pass in between, so the overlays are drawn after mc.renderer.endRenderWorld.
	 * The zoom state is handled exactly as in getProjectionMatrix.
	 */
	private void renderHand(float partialTick) {
		Matrix4f projMat = GLRenderer.projectionM4f();
		projMat.identity();
		this.farPlaneDistance = GameSettings.RENDER_DISTANCE.value * 16;

		float fov = this.getFOVModifier(partialTick, false);
		
		if (zooming) fov = getZoomedFOV(fov, partialTick);
		else zoomProgress = 0;
		
		// Translating before the perspective multiply acts on clip space. NDC depth becomes 0.1 *
		// z - 1, so the held item is squeezed into a thin band at the near end of the depth range.
		projMat.translate(0.0F, 0.0F, -1.0F);
		projMat.scale(1.0F, 1.0F, 0.1F);

		projMat.perspective(org.joml.Math.toRadians(fov), (float) mc.gameWindow.getWidthPixels() / mc.gameWindow.getHeightPixels(), 0.05F, farPlaneDistance * 2);

		Matrix4f viewMat = GLRenderer.viewM4f();
		viewMat.identity();
		GLRenderer.modelM4f().identity();

		GLRenderer.pushFrame();

		hurtCameraEffect(viewMat, partialTick);

		if (GameSettings.VIEW_BOBBING.value) {
			setupViewBobbing(viewMat, partialTick, true);
		}

		// The item is drawn only in first person, outside photo mode, for an entity camera whose
		// mob is awake. IMMERSIVE_MODE must also allow the hand, and the hand is hidden while
		// zooming.
		if (GameSettings.THIRD_PERSON_VIEW.value == 0 && !(mc.currentScreen instanceof ScreenPhotoMode) && mc.activeCamera instanceof EntityCamera && !((EntityCamera) mc.activeCamera).mob.isPlayerSleeping()) {
			if (GameSettings.IMMERSIVE_MODE.drawHand()) {
				lightmapHelper.enableLightmapRendering();
				if (!zooming) {
					this.itemRenderer.renderItemInFirstPerson(partialTick);
				}
				lightmapHelper.disableLightmapRendering();
			}
		}

		GLRenderer.popFrame();
		
		Debug.change("post");
		mc.renderer.endRenderWorld(partialTick);

		// The overlays share the first-person and awake conditions, but not the photo-mode or zoom
		// checks.
		if (GameSettings.THIRD_PERSON_VIEW.value == 0 && mc.activeCamera instanceof EntityCamera && !((EntityCamera) mc.activeCamera).mob.isPlayerSleeping()) {
			this.itemRenderer.renderOverlays(partialTick);
			hurtCameraEffect(viewMat, partialTick);
		}

		if (GameSettings.VIEW_BOBBING.value) {
			setupViewBobbing(viewMat, partialTick, false);
		}
	}

	/**
	 * Example with a 70 degree base: 70 * 0.45 = 31.5. At zoom 0 the logistic gives 0.5, so 5 +
	 * 26.5 * 2 * 0.5 keeps 31.5. At -7.5 it tends to 5 degrees, and at +7.5 to about 160. Both
	 * branches give 31.5 at zoom 0, so switching on the sign of zoomProgress causes no jump.
	 */
	private float getZoomedFOV(float currentFov, float partialTick)
    {
		currentFov*=0.45F;
        float prevZoomProgress = this.zoomProgress;

        // Mouse.getDWheel returns wheel movement since its previous call. The second call in a
        // frame, from renderHand, therefore normally reads 0 and sees prev equal to current.
        this.zoomProgress -= Mouse.getDWheel() / 4F;
        this.zoomProgress = MathHelper.clamp(this.zoomProgress, -7.5F, 7.5F);

		float maxFOV = 160;
		float minFOV = 5;
		
        float zoom = prevZoomProgress+(this.zoomProgress-prevZoomProgress)*partialTick;
		
        if (this.zoomProgress > 0) return currentFov+((maxFOV-currentFov)*2) * (logisticFunc(zoom)-0.5F);
        else return minFOV+((currentFov-minFOV)*2) * logisticFunc(zoom);
    }
	
	// Basic sigmoid implementation.
    private float logisticFunc(float val) {
		float max = 1F;
		float steepness = 1.1F;
		float midpoint = 0;
		
		// Computes 1 / (1 + e^(-1.1 * val)): 0 maps to 0.5, -7.5 to about 0.0003, and +7.5 to
		// about 0.9997.
		return (float) (max / (1 + Math.pow(Math.E, -steepness * (val - midpoint))));
	}

	/**
	 * Per-frame entry point. Look input is applied only while the game has focus. Unless
	 * skipRenderWorld is set, it then draws the world or the no-world GUI setup, then toasts, then
	 * the current screen.
	 */
	public void updateCameraAndRender(float partialTick) {
		
		this.lightmapHelper.update(partialTick);

		if (this.mc.inGameHasFocus) {
			if (Mouse.isGrabbed()) {
				float sensitivity = GameSettings.MOUSE_SENSITIVITY.value * 0.6F + 0.2F;
				// The slider maps cubically: 0.5 gives 0.5^3 * 8 = 1.0, 0 gives 0.064, and 1 gives
				// about 4.1. Zooming then quarters it.
				sensitivity = sensitivity * sensitivity * sensitivity * 8.0F;

				if (zooming) sensitivity*=0.25F;
				
				float deltaX = (float) mc.mouseInput.deltaX * sensitivity;
				float deltaY = (float) mc.mouseInput.deltaY * sensitivity;


				int invert = 1;

				if (GameSettings.INVERT_MOUSE.value) {
					invert = -1;
				}

				if (GameSettings.SMOOTH_CAMERA.value) {
					deltaX = this.mouseFilterXAxis.getSmoothedDelta(deltaX, 0.05F * sensitivity);
					deltaY = this.mouseFilterYAxis.getSmoothedDelta(deltaY, 0.05F * sensitivity);
				} else {
					this.mouseFilterXAxis.reset();
					this.mouseFilterYAxis.reset();
				}

				mc.thePlayer.interpolateTurn(deltaX, deltaY * invert);
			}

			if (mc.controllerInput != null) {
				// Scaled by Time.delta, so the stick's turn per frame follows frame time rather
				// than frame count.
				double speed = Time.delta * 2000 * (GameSettings.CONTROLLER_SENSITIVITY.value + 0.5F);
				
				if (zooming) speed*=0.25D;
				
				double x = mc.controllerInput.joyRight.getX() * speed;
				double y = -mc.controllerInput.joyRight.getY() * speed;
				mc.thePlayer.interpolateTurn((float) x, (float) y);
			}

			// Key-based looking is skipped entirely while SHOW_FRAME_TIMES is on; it is also
			// scaled by frame time and halved while sneaking.
			if (!GameSettings.SHOW_FRAME_TIMES.value) {
				PlayerInput playerInput = mc.thePlayer.input;

				float x = 0;
				float y = 0;
				
				playerInput.pressedLookUp = GameSettings.KEY_LOOK_UP.isPressed();
				playerInput.pressedLookDown = GameSettings.KEY_LOOK_DOWN.isPressed();
				playerInput.pressedLookLeft = GameSettings.KEY_LOOK_LEFT.isPressed();
				playerInput.pressedLookRight = GameSettings.KEY_LOOK_RIGHT.isPressed();
				
				if (playerInput.pressedLookUp) y+=1;
				if (playerInput.pressedLookDown) y-=1;
				if (playerInput.pressedLookLeft) x-=1;
				if (playerInput.pressedLookRight) x+=1;
				
				float sensitivity = (float) (Time.delta * 1000 * (GameSettings.MOUSE_SENSITIVITY.value + 0.5F));
				
				if (mc.thePlayer.isSneaking()) sensitivity *= 0.5F;
				if (zooming) sensitivity*=0.25F;
				
				x*=sensitivity;
				y*=sensitivity;
				
				mc.thePlayer.interpolateTurn(x, y);
			}
		}

		// Returning here also skips toasts and the current screen for this frame.
		if (this.mc.skipRenderWorld) {
			return;
		}

		int width = this.mc.resolution.getScaledWidthScreenCoords();
		int height = this.mc.resolution.getScaledHeightScreenCoords();
		// Maps window mouse coordinates to scaled GUI coordinates and flips Y, because the mouse
		// origin is bottom-left. For example, 1920 window units across 960 scaled units turns x =
		// 1000 into 500.
		int mouseX = Mouse.getX() * width / this.mc.resolution.getWidthScreenCoords();
		int mouseY = height - Mouse.getY() * height / this.mc.resolution.getHeightScreenCoords() - 1;
		int fpsLimit = 200;

		if (GameSettings.ENABLE_VSYNC.value) {
			fpsLimit = 999;
			
		} else {
			fpsLimit = GameSettings.CUSTOM_FPS_LIMIT.value;
			
		}

		// Guards the nsPerSecond / fpsLimit divisions. A custom limit of 0 with vsync off still
		// means unlimited, because both branches below test the setting itself.
		if (fpsLimit <= 0) {
			fpsLimit = 1;
		}

		// viewport covers the whole window
		GL41.glViewport(0, 0, this.mc.gameWindow.getWidthPixels(), this.mc.gameWindow.getHeightPixels());
		
		if (this.mc.currentWorld != null) {
			Debug.change("world");
			if (!GameSettings.ENABLE_VSYNC.value && GameSettings.CUSTOM_FPS_LIMIT.value == 0) {
				// A deadline of 0 tells renderWorld to run exactly one dirty-chunk update pass
				// with no time budget.
				this.renderWorld(partialTick, 0);
			} else {
				this.renderWorld(partialTick, systemTime + (nsPerSecond/ fpsLimit));
			}

			Debug.change("misc");
			if (GameSettings.ENABLE_VSYNC.value || GameSettings.CUSTOM_FPS_LIMIT.value > 0) {

				Debug.change("sleep");
				// Sleeps whatever is left of the frame budget. Example at 200 FPS: 2.7 ms left
				// gives Thread.sleep(2, 700000). Remainders under 1 ms, or of 500 ms or more, are
				// not slept.
				long timeToSleep = (this.systemTime + (nsPerSecond/ fpsLimit)) - System.nanoTime();

				long millis = timeToSleep / 1000000L;
				int nanos = (int) (timeToSleep - millis * 1000000L);

				if (millis > 0L && millis < 500L) {
					try {
						Thread.sleep(millis, nanos);
					} catch (InterruptedException e) {
						LOGGER.error("", e);
					}
				}
				Debug.change("misc");
			}

			// Taken after the sleep, so the next deadline counts from the end of this frame's
			// pacing.
			this.systemTime = System.nanoTime();

			Debug.change("hud");
			this.mc.hudIngame.renderGameOverlay(partialTick, this.mc.currentScreen != null, mouseX, mouseY);
			Debug.change("misc");
			
		} else {

			GLRenderer.projectionM4f().identity();
			GLRenderer.viewM4f().identity();
			GLRenderer.modelM4f().identity();

			this.setupScaledResolution();
			if (GameSettings.ENABLE_VSYNC.value || GameSettings.CUSTOM_FPS_LIMIT.value > 0) {
				Debug.change("sleep");
				long sleepMillis = (systemTime + (nsPerSecond/fpsLimit) - System.nanoTime()) / 1000000L;

				// A deadline missed by less than 10 ms still sleeps, e.g. -3 becomes 7 ms, so menu
				// frames keep a pause. A miss of 15 ms becomes -5 and is skipped.
				if (sleepMillis < 0) sleepMillis+=10;

				if (sleepMillis > 0L && sleepMillis < 500L) {
					try {
						Thread.sleep(sleepMillis);
					} catch (InterruptedException e) {
						LOGGER.error("", e);
					}
				}
				Debug.change("misc");
			}

			this.systemTime = System.nanoTime();
		}
		
		this.mc.guiToasts.render(partialTick);

		if (this.mc.currentScreen != null) {
			GLRenderer.pushFrame();
			
			GLRenderer.enableState(State.BLEND);
			GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
			
			GLRenderer.enableState(State.DEPTH_TEST);
			GLRenderer.setDepthFunc(CompareFunc.LESS_EQUAL);
			
			Debug.change("gui");
			// Clearing depth keeps the screen from being hidden by world depth left from this
			// frame.
			GL41.glClear(GL41.GL_DEPTH_BUFFER_BIT);

			if (this.mc.inputType == InputType.CONTROLLER) {
				mouseX = (int) this.mc.controllerInput.cursorX;
				mouseY = (int) this.mc.controllerInput.cursorY;
			}

			// The cursor is reset to ARROW before rendering, so a screen only needs to request
			// other shapes. currentScreen is checked again afterwards because rendering can close
			// it.
			this.mc.currentScreen.setDesiredCursor(CursorShape.ARROW);
			this.mc.currentScreen.render(mouseX, mouseY, partialTick);
			
			if (this.mc.currentScreen != null) {
				CursorShape newCursor = this.mc.currentScreen.getDesiredCursor();

				if (!GameSettings.DYNAMIC_CURSOR.value) {
					newCursor = CursorShape.ARROW;
				}

				// The window cursor is only set when the shape actually changes.
				if (this.mc.gameWindow.getCursorShape() != newCursor) {
					this.mc.gameWindow.setCursorShape(newCursor);
				}
			}

			if (this.mc.inputType == InputType.CONTROLLER && this.mc.currentScreen != null) {

				this.mc.currentScreen.drawControllerCursor();
			}
			Debug.change("misc");
			GLRenderer.popFrame();
		}

	}

	/**
	 * updateRenderersUntil is a System.nanoTime() deadline for rebuilding dirty chunks; 0 means a
	 * single update call per loop. Each Debug.push and pushFrame here is matched by a pop at the
	 * end.
	 */
	public void renderWorld(float partialTicks, long updateRenderersUntil) {
		GLRenderer.pushFrame();
		
		GLRenderer.setShader(Shaders.WORLD);
		
		Debug.push("misc");
		Colorizers.update(false);
		RenderGlobal renderGlobal = this.mc.renderGlobal;
		ParticleEngine particleEngine = this.mc.particleEngine;

		GLRenderer.enableState(State.CULL_FACE);
		GLRenderer.enableState(State.DEPTH_TEST);
		
		if (this.mc.activeCamera == null) {

			this.mc.activeCamera = new EntityCameraFirstPerson(mc, mc.thePlayer);
		}

		// Runs before the matrices are built, so the outline pass below uses this frame's target.
		this.getMouseOver(partialTicks);

		if (mc.activeCamera instanceof EntityCamera) {
			EntityCamera camera = (EntityCamera) mc.activeCamera;

			Mob activeEntity = camera.mob;

			// The camera mob's interpolated X and Z are truncated to int, and >> 4 gives the
			// 16-wide chunk index. For example, 37.8 becomes 37, which is chunk 2.
			double viewEntityX = activeEntity.xo + (activeEntity.x - activeEntity.xo) * partialTicks;
			double viewEntityZ = activeEntity.zo + (activeEntity.z - activeEntity.zo) * partialTicks;

			IChunkProvider chunkProvider = mc.currentWorld.getChunkProvider();
			int chunkX = MathHelper.floor_float((int) viewEntityX) >> 4;
			int chunkZ = MathHelper.floor_float((int) viewEntityZ) >> 4;

			chunkProvider.setCurrentChunkOver(chunkX, chunkZ);
		}
		
		this.fogManager.updateFogColor(partialTicks);

		Debug.change("post");
		mc.renderer.beginRenderWorld(partialTicks);
		
		GL41.glClear(GL41.GL_COLOR_BUFFER_BIT | GL41.GL_DEPTH_BUFFER_BIT);
		GLRenderer.enableState(State.CULL_FACE);

		// When the camera's mob has been removed, partial tick 1 is used, so the view sits at the
		// last known position instead of interpolating. renderHand gets the same value.
		float cameraPartialTick = mc.activeCamera instanceof EntityCamera && ((EntityCamera)mc.activeCamera).mob.isRemoved() ? 1F : partialTicks;
		
		getProjectionMatrix(GLRenderer.projectionM4f(), cameraPartialTick);
		getViewMatrix(GLRenderer.viewM4f(), cameraPartialTick);

		// Recalculated after both matrices are written, so it reflects this frame's camera.
		CameraFrustum.recalcFrustrum();

		Debug.change("sky");
		// Sky is skipped at render distance 4 or less and in the model viewer.
		if (GameSettings.RENDER_DISTANCE.value > 4 && !(this.mc.currentScreen instanceof ScreenModelViewer)) {
			renderGlobal.renderSky(partialTicks);
		}

		Debug.change("misc");

		this.fogManager.setupFog(FogManager.FOG_MODE_NORMAL, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());
		this.mc.renderGlobal.cull(this.mc.activeCamera.getFrustum(), partialTicks);

		Debug.change("aurora");
		if (GameSettings.AURORA.value && WorldTypeFXDispatcher.getInstance().getDispatch(this.mc.currentWorld.getWorldType()).hasAurora()) {
			renderGlobal.renderAurora(this.mc.activeCamera, partialTicks);
		}

		Debug.change("update");
		int loops = 1;

		// Holding the load-chunks-quickly key runs 40 update passes per frame instead of 1.
		if (GameSettings.KEY_LOAD_CHUNKS_QUICKLY.isPressed()) {
			loops = 40;
		}

		for (int i = 0; i < loops; ++i) {
			// Keeps calling updateDirtyChunks while it returns false. A true result, a zero
			// deadline, a passed deadline, or one more than a second ahead ends the pass.
			while (!this.mc.renderGlobal.updateDirtyChunks(this.mc.activeCamera)) {
				if (updateRenderersUntil == 0) break;
				// we still have time nanoseconds from now till updateRenderersUntil
				long timeRemaining = updateRenderersUntil - System.nanoTime();
				if (timeRemaining<0 || timeRemaining > nsPerSecond) {
					break;
				}
			}
		}
		
		this.fogManager.setupFog(FogManager.FOG_MODE_NORMAL, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());

		TextureRegistry.worldAtlas.bind();
		
		Debug.change("terrain");
		
		GLRenderer.pushFrame();
		
		GLRenderer.setDepthFunc(CompareFunc.LESS_EQUAL);
		// Binds the emissive atlas layer to texture unit 2, then switches back to unit 0 so later
		// binds land on the main unit.
		GL41.glActiveTexture(GL41.GL_TEXTURE2);
		TextureRegistry.worldAtlas.layerTextureMap.get("emissive").bind();
		GL41.glActiveTexture(GL41.GL_TEXTURE0);
		Lighting.enableLight();
		
		GLRenderer.setShader(Shaders.TERRAIN);
		
		GLRenderer.globalSetUniforms(Shaders.TERRAIN);

		lightmapHelper.enableLightmapRendering();
		
		
		mc.terrainRenderer.renderSolidTerrain(partialTicks);
		
		GLRenderer.popFrame();
		
		Debug.change("entities");

		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		renderGlobal.renderEntities(this.mc.activeCamera, partialTicks);

		Debug.change("particles");

		// Blending, enabled for entities, is turned off before lit particles are drawn.
		GLRenderer.disableState(State.BLEND);
		
		particleEngine.renderLitParticles(this.mc.activeCamera, partialTicks);

		Lighting.disable();

		this.fogManager.setupFog(FogManager.FOG_MODE_NORMAL, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());

		mc.renderer.beginRenderParticles(partialTicks);
		particleEngine.renderParticles(this.mc.activeCamera, partialTicks);
		mc.renderer.endRenderParticles(partialTicks);


		lightmapHelper.disableLightmapRendering();


		Debug.change("outline");
		// Breaking progress is drawn only for block hits, while the selection box is drawn for
		// block and entity hits alike.
		if (this.mc.objectMouseOver != null) {
			if (this.mc.objectMouseOver instanceof HitResult.Tile) {
				HitResult.Tile hitTile = (HitResult.Tile) this.mc.objectMouseOver;
				renderGlobal.drawBlockBreaking(this.mc.activeCamera, hitTile, partialTicks);
			}

			renderGlobal.drawSelectionBox(this.mc.activeCamera, this.mc.objectMouseOver, partialTicks);
		}
        Debug.change("debugoverlays");
		if (GameSettings.SHOW_COLLISION_BOXES.value) {
			renderGlobal.drawDebugEntityOutlines(this.mc.activeCamera, partialTicks);
		}

		if (GameSettings.SHOW_CHUNK_BORDERS.value) {
			renderGlobal.drawDebugChunkBorders(this.mc.activeCamera, partialTicks);
		}

		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		this.fogManager.setupFog(FogManager.FOG_MODE_NORMAL, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());
		GLRenderer.enableState(State.BLEND);
		GLRenderer.enableState(State.CULL_FACE);

		TextureRegistry.worldAtlas.bind();
		

		Lighting.enableLight();

		Debug.change("water");
		lightmapHelper.enableLightmapRendering();
		
		// Translucent terrain is drawn after everything opaque, with blending on and face culling
		// off so back faces also show. It uses the WORLD shader, not TERRAIN.
		GLRenderer.pushFrame();
		GLRenderer.enableState(State.BLEND);
		GLRenderer.disableState(State.CULL_FACE);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		
		GLRenderer.setShader(Shaders.WORLD);
		GLRenderer.globalSetUniforms(Shaders.WORLD);
		
		mc.terrainRenderer.renderTranslucentTerrain(partialTicks);
		
		GLRenderer.popFrame();
		lightmapHelper.disableLightmapRendering();

		Lighting.disable();
		

		Debug.change("weather");
		// Depth writes are re-enabled and blending is turned off before weather; renderRainSnow
		// turns blending back on inside its own frame.
		GLRenderer.setDepthMask(true);
		GLRenderer.enableState(State.CULL_FACE);
		GLRenderer.disableState(State.BLEND);
		this.renderRainSnow(partialTicks);

		if (GameSettings.CLOUDS.value) {
			Debug.change("clouds");
			this.fogManager.setupFog(FogManager.FOG_MODE_SKY, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());
			renderGlobal.renderClouds(partialTicks);
		}

		Debug.change("misc");
		this.fogManager.setupFog(1, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());
		renderHand(mc.activeCamera instanceof EntityCamera && ((EntityCamera)mc.activeCamera).mob.isRemoved() ? 1F : partialTicks);
		
		Debug.pop();
		
		GLRenderer.popFrame();
	}

	/**
	 * Spawns splash or smoke particles on nearby ground and sometimes plays a rain sound. It reads
	 * mc.currentWorld and mc.activeCamera without null checks.
	 */
	private void addRainParticles() {
		if (GameSettings.PARTICLES_QUALITY.value == ParticlesQuality.NONE) return;

		Weather weather = this.mc.currentWorld.getCurrentWeather();

		if (weather instanceof IPrecipitation && ((IPrecipitation) weather).spawnRainParticles()) {

			// Attempts scale with the square of intensity * power: 1 gives 100 tries and 0.5 gives
			// 25. REDUCED quality halves intensity first, turning 1 into 25 tries.
			float intensity = this.mc.currentWorld.weatherManager.getWeatherIntensity() * this.mc.currentWorld.weatherManager.getWeatherPower();

			if (GameSettings.PARTICLES_QUALITY.value == ParticlesQuality.REDUCED) {
				intensity /= 2.0F;
			}

			if (intensity == 0.0F) return;

			// Seeded from the update count, so the same tick always yields the same sample
			// positions.
			this.random.setSeed(this.rendererUpdateCount * 312987231L);
			World world = this.mc.currentWorld;
			int cameraX = MathHelper.floor(this.mc.activeCamera.getX());
			int cameraY = MathHelper.floor(this.mc.activeCamera.getY());
			int cameraZ = MathHelper.floor(this.mc.activeCamera.getZ());
			int spread = 10;
			double soundX = 0.0;
			double soundY = 0.0;
			double soundZ = 0.0;
			int waterDrops = 0;

			for (int attempt = 0; attempt < (int) (100.0F * intensity * intensity); ++attempt) {
				// The difference of two nextInt(10) calls gives an offset from -9 to 9 around the
				// camera, weighted toward the centre.
				int randX = cameraX + this.random.nextInt(spread) - this.random.nextInt(spread);
				int randZ = cameraZ + this.random.nextInt(spread) - this.random.nextInt(spread);
				int y = world.findTopSolidBlock(randX, randZ);

				int blockId = world.getBlockId(randX, y - 1, randZ);
				Biome biome = world.getBlockBiome(randX, y, randZ);

				boolean canRain = true;

				// if weather is blocked from placing weather particles, break
				for (int i = 0; i < biome.blockedWeathers.length; i++) {
					if (biome.blockedWeathers[i] != weather)
						continue;

					canRain = false;
					break;
				}

				// Columns whose biome blocks this weather, or whose top surface is more than 10
				// blocks above or below the camera, are skipped.
				if (canRain && y <= cameraY + spread && y >= cameraY - spread) {
					float offsetX = this.random.nextFloat();
					float offsetZ = this.random.nextFloat();

					// Lava tops emit smoke. Any other non-air top gets a water drop, raised by 0.1
					// and adjusted by the block's bounds minimum Y.
					if (blockId > 0) {
						if (Blocks.blocksList[blockId].getMaterial() == Materials.LAVA) {
                            this.mc.particleEngine.add(new ParticleSmoke(world, randX + offsetX, y + 0.1F - Blocks.blocksList[blockId].getBounds().minY(), randZ + offsetZ, 0.0D, 0.0D, 0.0D, 1.0F, 0));
                        } else {
							++waterDrops;

                            // Reservoir sampling: the nth drop replaces the sound position with
                            // chance 1/n, so the final position is uniform among all drops.
                            if (this.random.nextInt(waterDrops) == 0) {
								soundX = randX + offsetX;
								soundY = y + 0.1F - Blocks.blocksList[blockId].getBounds().minY();
								soundZ = randZ + offsetZ;
							}

                            this.mc.particleEngine.add(new ParticleWaterDrop(world, randX + offsetX, y + 0.1F - Blocks.blocksList[blockId].getBounds().minY(), randZ + offsetZ));
						}
					}
				}
			}

			// The chance grows with the counter: 0 never passes, 1 passes 1 time in 3, 2 passes 2
			// times in 3, and 3 or more always passes. After each sound the counter restarts at 0.
			if (waterDrops > 0 && this.random.nextInt(3) < this.rainSoundCounter++) {
				this.rainSoundCounter = 0;

				// When the sound comes from above the camera and the column's height value is
				// above the camera, the rain plays at half volume and half pitch.
				if (soundY > this.mc.activeCamera.getY() + 1.0 && world.getHeightValue(MathHelper.floor(this.mc.activeCamera.getX()), MathHelper.floor(this.mc.activeCamera.getZ())) > MathHelper.floor(this.mc.activeCamera.getY())) {
					this.mc.currentWorld.playSoundEffect(null, SoundCategory.WEATHER_SOUNDS, soundX, soundY, soundZ, "ambient.weather.rain", 0.1F * this.mc.currentWorld.weatherManager.getWeatherIntensity() * this.mc.currentWorld.weatherManager.getWeatherPower() * 0.5F, 0.5F);
				} else {
					this.mc.currentWorld.playSoundEffect(null, SoundCategory.WEATHER_SOUNDS, soundX, soundY, soundZ, "ambient.weather.rain", 0.2F * this.mc.currentWorld.weatherManager.getWeatherIntensity() * this.mc.currentWorld.weatherManager.getWeatherPower() * 0.5F, 1.0F);
				}
			}
		}
	}

	/**
	 * For every column within 10 blocks, draws two crossed vertical quads. Each spans from max(top
	 * solid, cameraY - 10) to max(top solid, cameraY + 10), so a column whose surface is above
	 * cameraY + 10 has zero height and is skipped. The precipitation type chooses how the texture
	 * scrolls.
	 */
	protected void renderRainSnow(float partialTick) {
		Weather weather = this.mc.currentWorld.getCurrentWeather();
		if (weather instanceof IPrecipitation) {
			IPrecipitation precipitation = (IPrecipitation) weather;

			World world = this.mc.currentWorld;
			int posX = MathHelper.floor(this.mc.activeCamera.getX());
			int posY = MathHelper.floor(this.mc.activeCamera.getY());
			int posZ = MathHelper.floor(this.mc.activeCamera.getZ());

			TessellatorGeneral tessellator = GLRenderer.getTessellator();

			GLRenderer.pushFrame();
			GLRenderer.setShader(Shaders.WORLD);

			GLRenderer.setLightmapCoord2i(15, 15);
			GLRenderer.disableState(State.CULL_FACE);
			GLRenderer.enableState(State.BLEND);
			GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

			mc.textureManager.loadTexture(precipitation.getPrecipitationTexturePath(world.weatherManager.getWeatherPower(), world.weatherManager.getWeatherIntensity())).bind();
			double cameraX = this.mc.activeCamera.getX(partialTick);
			double cameraY = this.mc.activeCamera.getY(partialTick);
			double cameraZ = this.mc.activeCamera.getZ(partialTick);
			int cameraBlockY = MathHelper.floor(cameraY);
			int radiusEffect = 10;
			TilePos queryPos = new TilePos();

			if (precipitation.getPrecipitationType() == IPrecipitation.Type.SNOW_LIKE) {
				tessellator.startDrawingQuads();

				for (int x = posX - radiusEffect; x <= posX + radiusEffect; ++x) {
					for (int z = posZ - radiusEffect; z <= posZ + radiusEffect; ++z) {
						int y = world.findTopSolidBlock(x, z);
						Biome biome = world.getBlockBiome(x, y, z);

						boolean canSnow = true;

						// if weather is blocked from placing weather particles, continue
						for (int i = 0; i < biome.blockedWeathers.length; i++) {
							if (biome.blockedWeathers[i] != weather) continue;
							canSnow = false;
							break;
						}
						if (!canSnow) continue;

						if (y < 0) {
							y = 0;
						}

						int lightY = y;

						if (lightY < cameraBlockY) {
							lightY = cameraBlockY;
						}

						int startY = posY - radiusEffect;
						int endY = posY + radiusEffect;

						if (startY < y) {
							startY = y;
						}

						if (endY < y) {
							endY = y;
						}

						float scale = 1.0F;

						if (startY != endY) {
							// Seeded from x and z alone, so each column keeps the same random
							// texture offsets from frame to frame.
							this.random.setSeed((long) x * x * 3121L + x * 45238971L + (long) z * z * 418711L + z * 13761L);
							float time = rendererUpdateCount + partialTick;
							// vBase cycles through 0 to 1 every 512 updates, while uShift and
							// vShift drift by per-column Gaussian rates as time grows.
							float vBase = ((rendererUpdateCount & 511) + partialTick) / 512F;
							float uShift = random.nextFloat() + time * 0.01F * (float) this.random.nextGaussian();
							float vShift = random.nextFloat() + time * (float) this.random.nextGaussian() * 0.001F;

							double dx = x + 0.5F - this.mc.activeCamera.getX();
							double dz = z + 0.5F - this.mc.activeCamera.getZ();
							float distance = MathHelper.sqrt(dx * dx + dz * dz) / radiusEffect;

							float brightness;

							if (mc.fullbright) {
								brightness = 1;
							} else {
								brightness = world.getLightBrightness(queryPos.set(x, lightY, z));
							}

							// Alpha fades with distance: (1 - d^2) * 0.3 + 0.5 gives 0.8 at the
							// centre, 0.5 at d = 1 and 0.2 in the corners at d = sqrt(2). It is
							// then scaled by intensity and power.
							tessellator.setColor4f(brightness, brightness, brightness, ((1.0F - distance * distance) * 0.3F + 0.5F) * world.weatherManager.getWeatherIntensity() * world.weatherManager.getWeatherPower());
							// Vertices are given in world coordinates and shifted by minus the
							// camera position. The shift is cleared after each column.
							tessellator.setTranslation(-cameraX, -cameraY, -cameraZ);

							tessellator.addVertexWithUV(x, startY, z + 0.5D, 0.0F * scale + uShift, startY * scale / 4.0F + vBase * scale + vShift);
							tessellator.addVertexWithUV(x + 1, startY, z + 0.5D, scale + uShift, startY * scale / 4.0F + vBase * scale + vShift);
							tessellator.addVertexWithUV(x + 1, endY, z + 0.5D, scale + uShift, endY * scale / 4.0F + vBase * scale + vShift);
							tessellator.addVertexWithUV(x, endY, z + 0.5D, 0.0F * scale + uShift, endY * scale / 4.0F + vBase * scale + vShift);

							tessellator.addVertexWithUV(x + 0.5D, startY, z, 0.0F * scale + uShift, startY * scale / 4.0F + vBase * scale + vShift);
							tessellator.addVertexWithUV(x + 0.5D, startY, z + 1, scale + uShift, startY * scale / 4.0F + vBase * scale + vShift);
							tessellator.addVertexWithUV(x + 0.5D, endY, z + 1, scale + uShift, endY * scale / 4.0F + vBase * scale + vShift);
							tessellator.addVertexWithUV(x + 0.5D, endY, z, 0.0F * scale + uShift, endY * scale / 4.0F + vBase * scale + vShift);

							tessellator.setTranslation(0.0D, 0.0D, 0.0D);
						}
					}
				}

				tessellator.draw();
			} else if (precipitation.getPrecipitationType() == IPrecipitation.Type.RAIN_LIKE) {
				tessellator.startDrawingQuads();

				for (int x = posX - radiusEffect; x <= posX + radiusEffect; ++x) {
					for (int z = posZ - radiusEffect; z <= posZ + radiusEffect; ++z) {
						int y = world.findTopSolidBlock(x, z);
						Biome biome = world.getBlockBiome(x, y, z);

						boolean canRain = true;

						// if weather is blocked from placing weather particles, continue
						for (int i = 0; i < biome.blockedWeathers.length; i++) {
							if (biome.blockedWeathers[i] != weather) continue;
							canRain = false;
							break;
						}
						if (!canRain) continue;

						int startY = posY - radiusEffect;
						int endY = posY + radiusEffect;

						if (startY < y) {
							startY = y;
						}

						if (endY < y) {
							endY = y;
						}

						float scale = 1.0F;


						if (startY != endY) {
							this.random.setSeed((long) x * x * 3121L + x * 45238971L + (long) z * z * 418711L + z * 13761L);
							// Since & binds looser than +, the whole sum is masked to 0 to 31,
							// giving a 32-update cycle with a per-column phase. It is then scaled
							// by a per-column speed between 3 and 4.
							float vOffset = (((rendererUpdateCount + x * x * 3121 + x * 45238971 + z * z * 418711 + z * 13761 & 31) + partialTick) / 32.0F) * (3.0F + random.nextFloat());

							double dx = x + 0.5F - this.mc.activeCamera.getX();
							double dz = z + 0.5F - this.mc.activeCamera.getZ();
							float distance = MathHelper.sqrt(dx * dx + dz * dz) / radiusEffect;

							float brightness;

							if (mc.fullbright) {
								brightness = 1;
							} else {
								// Light is sampled at the top of the world in this column and
								// remapped to 0.15 to 1.0, so rain never goes fully dark.
								brightness = world.getLightBrightness(queryPos.set(x, world.getHeightBlocks(), z)) * 0.85F + 0.15F;
							}

							tessellator.setTranslation(-cameraX, -cameraY, -cameraZ);
							// Subtracting 0.1 from intensity makes rain invisible at intensity 0.1
							// and below. At full intensity and power, a centre column gets alpha
							// 0.9.
							tessellator.setColor4f(brightness, brightness, brightness, ((1.0F - distance * distance) * 0.5F + 0.5F) * (world.weatherManager.getWeatherIntensity() - 0.1F) * world.weatherManager.getWeatherPower());
							tessellator.addVertexWithUV(x, startY, z + 0.5D, 0.0F * scale, startY * scale / 4.0F + vOffset * scale);
							tessellator.addVertexWithUV(x + 1, startY, z + 0.5D, scale, startY * scale / 4.0F + vOffset * scale);
							tessellator.addVertexWithUV(x + 1, endY, z + 0.5D, scale, endY * scale / 4.0F + vOffset * scale);
							tessellator.addVertexWithUV(x, endY, z + 0.5D, 0.0F * scale, endY * scale / 4.0F + vOffset * scale);

							tessellator.addVertexWithUV(x + 0.5D, startY, z, 0.0F * scale, startY * scale / 4.0F + vOffset * scale);
							tessellator.addVertexWithUV(x + 0.5D, startY, z + 1, scale, startY * scale / 4.0F + vOffset * scale);
							tessellator.addVertexWithUV(x + 0.5D, endY, z + 1, scale, endY * scale / 4.0F + vOffset * scale);
							tessellator.addVertexWithUV(x + 0.5D, endY, z, 0.0F * scale, endY * scale / 4.0F + vOffset * scale);

							tessellator.setTranslation(0.0D, 0.0D, 0.0D);
						}
					}
				}

				tessellator.draw();
			} else if (precipitation.getPrecipitationType() == IPrecipitation.Type.INVERTED_RAIN_LIKE) {
				tessellator.startDrawingQuads();

				for (int x = posX - radiusEffect; x <= posX + radiusEffect; ++x) {
					for (int z = posZ - radiusEffect; z <= posZ + radiusEffect; ++z) {
						int topSolidY = world.findTopSolidBlock(x, z);
						Biome biome = world.getBlockBiome(x, topSolidY, z);

						boolean canRain = true;

						// if weather is blocked from placing weather particles, continue
						for (int i = 0; i < biome.blockedWeathers.length; i++) {
							if (biome.blockedWeathers[i] != weather) continue;
							canRain = false;
							break;
						}
						if (!canRain) continue;

						int startY = posY - radiusEffect;
						int endY = posY + radiusEffect;

						if (startY < topSolidY) {
							startY = topSolidY;
						}

						if (endY < topSolidY) {
							endY = topSolidY;
						}

						float scale = 1.0F;


						if (startY != endY) {
							this.random.setSeed((long) x * x * 3121L + x * 45238971L + (long) z * z * 418711L + z * 13761L);
							// Same phase and speed as rain, but subtracted from V below, so the
							// texture scrolls the other way.
							float vOffset = (((rendererUpdateCount + x * x * 3121 + x * 45238971 + z * z * 418711 + z * 13761 & 31) + partialTick) / 32.0F) * (3.0F + random.nextFloat());

							double dx = x + 0.5F - this.mc.activeCamera.getX();
							double dz = z + 0.5F - this.mc.activeCamera.getZ();
							float distance = MathHelper.sqrt(dx * dx + dz * dz) / radiusEffect;

							float brightness;

							if (mc.fullbright) {
								brightness = 1;
							} else {
								brightness = world.getLightBrightness(queryPos.set(x, world.getHeightBlocks(), z)) * 0.85F + 0.15F;
							}

							tessellator.setColor4f(brightness, brightness, brightness, ((1.0F - distance * distance) * 0.5F + 0.5F) * (world.weatherManager.getWeatherIntensity() - 0.1F) * world.weatherManager.getWeatherPower());
							tessellator.setTranslation(-cameraX, -cameraY, -cameraZ);
							tessellator.addVertexWithUV(x, startY, z + 0.5D, 0.0F * scale, startY * scale / 4.0F - vOffset * scale);
							tessellator.addVertexWithUV(x + 1, startY, z + 0.5D, scale, startY * scale / 4.0F - vOffset * scale);
							tessellator.addVertexWithUV(x + 1, endY, z + 0.5D, scale, endY * scale / 4.0F - vOffset * scale);
							tessellator.addVertexWithUV(x, endY, z + 0.5D, 0.0F * scale, endY * scale / 4.0F - vOffset * scale);

							tessellator.addVertexWithUV(x + 0.5D, startY, z, 0.0F * scale, startY * scale / 4.0F - vOffset * scale);
							tessellator.addVertexWithUV(x + 0.5D, startY, z + 1, scale, startY * scale / 4.0F - vOffset * scale);
							tessellator.addVertexWithUV(x + 0.5D, endY, z + 1, scale, endY * scale / 4.0F - vOffset * scale);
							tessellator.addVertexWithUV(x + 0.5D, endY, z, 0.0F * scale, endY * scale / 4.0F - vOffset * scale);

							tessellator.setTranslation(0.0D, 0.0D, 0.0D);
						}
					}
				}

				tessellator.draw();
			}

			GLRenderer.popFrame();
		}
	}

	/**
	 * Clears depth and loads the GUI projection and view matrices, for frames drawn without a
	 * world.
	 */
	public void setupScaledResolution() {
		
		GL41.glClear(GL41.GL_DEPTH_BUFFER_BIT);

		this.mc.getGuiProjectionMatrix(GLRenderer.projectionM4f());
		this.mc.getGuiViewMatrix(GLRenderer.viewM4f());

	}
}
