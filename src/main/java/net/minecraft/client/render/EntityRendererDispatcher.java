/*
 * Maps entity classes to renderers and drives entity drawing through them. reload fills a map
 * keyed by class and passes each renderer its class and this dispatcher through init. getRenderer
 * resolves an entity's runtime class, walking up superclasses to the Entity entry and caching what
 * it finds. renderEntity interpolates an entity's position and yaw, makes them relative to the
 * static renderPos origin, sets the lightmap and a white color, then hands off to the resolved
 * renderer's render and postRender. cacheActiveRenderInfo stores an interpolated camera pose, and
 * distanceToLerpSquared measures against the last pose stored.
 */
package net.minecraft.client.render;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.entity.EntityRenderer;
import net.minecraft.client.render.entity.EntityRendererArrow;
import net.minecraft.client.render.entity.EntityRendererBoat;
import net.minecraft.client.render.entity.EntityRendererCannonball;
import net.minecraft.client.render.entity.EntityRendererDefault;
import net.minecraft.client.render.entity.EntityRendererFallingBlock;
import net.minecraft.client.render.entity.EntityRendererFishingBobber;
import net.minecraft.client.render.entity.EntityRendererItem;
import net.minecraft.client.render.entity.EntityRendererLightningBolt;
import net.minecraft.client.render.entity.EntityRendererMinecart;
import net.minecraft.client.render.entity.EntityRendererPainting;
import net.minecraft.client.render.entity.EntityRendererSprite;
import net.minecraft.client.render.entity.EntityRendererTNT;
import net.minecraft.client.render.entity.MobRendererButterfly;
import net.minecraft.client.render.entity.MobRendererChicken;
import net.minecraft.client.render.entity.MobRendererCreeper;
import net.minecraft.client.render.entity.MobRendererDeer;
import net.minecraft.client.render.entity.MobRendererFireflyCluster;
import net.minecraft.client.render.entity.MobRendererGhast;
import net.minecraft.client.render.entity.MobRendererGiant;
import net.minecraft.client.render.entity.MobRendererHuman;
import net.minecraft.client.render.entity.MobRendererPig;
import net.minecraft.client.render.entity.MobRendererPlayer;
import net.minecraft.client.render.entity.MobRendererQuadruped;
import net.minecraft.client.render.entity.MobRendererScorpion;
import net.minecraft.client.render.entity.MobRendererSheep;
import net.minecraft.client.render.entity.MobRendererSkeleton;
import net.minecraft.client.render.entity.MobRendererSlime;
import net.minecraft.client.render.entity.MobRendererSnowman;
import net.minecraft.client.render.entity.MobRendererSpider;
import net.minecraft.client.render.entity.MobRendererSquid;
import net.minecraft.client.render.entity.MobRendererWolf;
import net.minecraft.client.render.entity.MobRendererZombie;
import net.minecraft.client.render.entity.MobRendererZombieArmored;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityFallingBlock;
import net.minecraft.core.entity.EntityFishingBobber;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.EntityLightning;
import net.minecraft.core.entity.EntityPainting;
import net.minecraft.core.entity.EntityPrimedTNT;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.MobButterfly;
import net.minecraft.core.entity.animal.MobChicken;
import net.minecraft.core.entity.animal.MobCow;
import net.minecraft.core.entity.animal.MobDeer;
import net.minecraft.core.entity.animal.MobFireflyCluster;
import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.entity.animal.MobSheep;
import net.minecraft.core.entity.animal.MobSquid;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.entity.monster.MobCreeper;
import net.minecraft.core.entity.monster.MobGhast;
import net.minecraft.core.entity.monster.MobGiant;
import net.minecraft.core.entity.monster.MobHuman;
import net.minecraft.core.entity.monster.MobScorpion;
import net.minecraft.core.entity.monster.MobSkeleton;
import net.minecraft.core.entity.monster.MobSlime;
import net.minecraft.core.entity.monster.MobSnowman;
import net.minecraft.core.entity.monster.MobSpider;
import net.minecraft.core.entity.monster.MobZombie;
import net.minecraft.core.entity.monster.MobZombieArmored;
import net.minecraft.core.entity.monster.MobZombiePig;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.entity.projectile.ProjectileArrow;
import net.minecraft.core.entity.projectile.ProjectileCannonball;
import net.minecraft.core.entity.projectile.ProjectileEgg;
import net.minecraft.core.entity.projectile.ProjectileFireball;
import net.minecraft.core.entity.projectile.ProjectilePebble;
import net.minecraft.core.entity.projectile.ProjectileSnowball;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.entity.vehicle.EntityMinecart;
import net.minecraft.core.item.Items;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EntityRendererDispatcher {
	/**
	 * Created eagerly when the class is initialized, so the Minecraft instance and its texture
	 * manager, pack list and font must already be set up by then.
	 */
	@NotNull
	public static final EntityRendererDispatcher instance = new EntityRendererDispatcher();
	/**
	 * Origin subtracted from interpolated entity positions in renderEntity, so renderers receive
	 * coordinates relative to it rather than world coordinates.
	 */
	public static double renderPosX = 0.0D;
	public static double renderPosY = 0.0D;
	public static double renderPosZ = 0.0D;

	/**
	 * Keyed by exact entity class. Holds both the entries registered in reload and the superclass
	 * results that getRenderer caches under subclass keys, so one renderer object can appear under
	 * many keys; values are declared nullable.
	 */
	@NotNull
	private final Map<@NotNull Class<? extends Entity>, @Nullable EntityRenderer<? extends Entity>> renderers = new Object2ObjectOpenHashMap<>();
	@NotNull
	public final TextureManager textureManager;
	@NotNull
	public final TexturePackList packList;
	@NotNull
	public final FontRenderer font;

	/**
	 * Camera yaw, pitch and position interpolated at the partial tick given to
	 * cacheActiveRenderInfo; they keep the last cached values until it is called again.
	 */
	public float viewLerpYaw = 0.0f;
	public float viewLerpPitch = 0.0f;
	public double viewLerpPosX = 0.0;
	public double viewLerpPosY = 0.0;
	public double viewLerpPosZ = 0.0;

	/**
	 * Copies the texture manager, pack list and font from the running Minecraft instance, then
	 * builds the renderer table.
	 */
	private EntityRendererDispatcher()
	{
		Minecraft mc = Minecraft.getMinecraft();
		this.textureManager = mc.textureManager;
		this.packList = mc.texturePackList;
		this.font = mc.font;
		reload();
	}

	/**
	 * Clearing first also drops every entry cached by getRenderer, so subclasses resolve again
	 * against the new renderers. Entity.class and Mob.class receive default renderers, which act
	 * as the fallback for any class without an entry of its own; without the Entity entry, lookups
	 * of unregistered classes would end in null. Each call creates a new renderer instance, so
	 * MobZombie and MobZombiePig get separate objects of the same renderer type.
	 */
	@SuppressWarnings("deprecated")
	public void reload() {
		this.renderers.clear();
		assignRenderer(MobSpider.class, new MobRendererSpider(1.0f));
		assignRenderer(MobScorpion.class, new MobRendererScorpion(0.5f));
		assignRenderer(MobPig.class, new MobRendererPig(0.7f));
		assignRenderer(MobSheep.class, new MobRendererSheep(0.7f));
		assignRenderer(MobCow.class, new MobRendererQuadruped<>(0.7f));
		assignRenderer(MobWolf.class, new MobRendererWolf(0.5f));
		assignRenderer(MobChicken.class, new MobRendererChicken(0.3f));
		assignRenderer(MobCreeper.class, new MobRendererCreeper(0.5f));
		assignRenderer(MobSkeleton.class, new MobRendererSkeleton(0.5f));
		assignRenderer(MobZombie.class, new MobRendererZombie(0.5f));
		assignRenderer(MobZombiePig.class, new MobRendererZombie(0.5f));
		assignRenderer(MobSnowman.class, new MobRendererSnowman(0.5f));
		assignRenderer(MobZombieArmored.class, new MobRendererZombieArmored(0.5f));
		assignRenderer(MobSlime.class, new MobRendererSlime(0.25f));
		assignRenderer(Player.class, new MobRendererPlayer());
		assignRenderer(MobHuman.class, new MobRendererHuman());
		assignRenderer(MobGiant.class, new MobRendererGiant(0.5f, 6.0f));
		assignRenderer(MobGhast.class, new MobRendererGhast(0.5f));
		assignRenderer(MobSquid.class, new MobRendererSquid(0.7f));
		assignRenderer(Entity.class, new EntityRendererDefault());
		assignRenderer(Mob.class, new EntityRendererDefault());
		assignRenderer(EntityPainting.class, new EntityRendererPainting());
		assignRenderer(ProjectileArrow.class, new EntityRendererArrow());
		// Snowballs, eggs and pebbles share the sprite renderer, each drawn with its own item; the
		// fireball version is scaled by 4 and drawn full bright.
		assignRenderer(ProjectileSnowball.class, new EntityRendererSprite<>(Items.AMMO_SNOWBALL));
		assignRenderer(ProjectileEgg.class, new EntityRendererSprite<>(Items.EGG_CHICKEN));
		assignRenderer(ProjectileFireball.class, new EntityRendererSprite<>(Items.AMMO_FIREBALL).setScale(4.0f).setFullBright());
		assignRenderer(EntityItem.class, new EntityRendererItem());
		assignRenderer(EntityPrimedTNT.class, new EntityRendererTNT());
		assignRenderer(EntityFallingBlock.class, new EntityRendererFallingBlock());
		assignRenderer(EntityMinecart.class, new EntityRendererMinecart());
		assignRenderer(EntityBoat.class, new EntityRendererBoat());
		assignRenderer(EntityFishingBobber.class, new EntityRendererFishingBobber());
		assignRenderer(MobFireflyCluster.class, new MobRendererFireflyCluster());
		assignRenderer(EntityLightning.class, new EntityRendererLightningBolt());
		assignRenderer(ProjectileCannonball.class, new EntityRendererCannonball());
		assignRenderer(ProjectilePebble.class, new EntityRendererSprite<>(Items.AMMO_PEBBLE));
		assignRenderer(MobButterfly.class, new MobRendererButterfly());
		assignRenderer(MobDeer.class, new MobRendererDeer(0.7f));
	}

	/**
	 * Stores the renderer under the class before calling init, which receives that class and this
	 * dispatcher; a second call for the same class replaces the earlier entry.
	 */
	private <T extends Entity> void assignRenderer(@NotNull Class<? extends T> clazz, @NotNull EntityRenderer<T> renderer) {
		this.renderers.put(clazz, renderer);
		renderer.init(clazz, this);
	}

	/**
	 * Looks up the exact class first. On a miss it recurses through getSuperclass until an entry
	 * is found or Entity.class is reached, then stores the result under the original class so
	 * later lookups take one map access. Example: a class X extending MobZombie with no entry
	 * misses, the recursive call finds the MobZombie renderer, and X is then mapped to that same
	 * renderer. A miss on Entity.class itself returns null without caching.
	 */
	public <T extends Entity> EntityRenderer<T> getRenderer(@NotNull Class<T> entityClass) {
		EntityRenderer<? extends Entity> renderer = this.renderers.get(entityClass);
		if (renderer == null && entityClass != Entity.class) {
			// Fall back to the superclass renderer and cache it for this class
			renderer = getRenderer((Class<T>) entityClass.getSuperclass());
			this.renderers.put(entityClass, renderer);
		}
		return (EntityRenderer<T>) renderer;
	}
	/**
	 * Uses the entity's runtime class, so a subclass's own entry takes precedence over the
	 * renderer of its declared type.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<T> getRenderer(@NotNull T entity) {
		return getRenderer((Class<T>) entity.getClass());
	}

	/**
	 * Forwards the world to every map value; because cached subclass entries share renderer
	 * objects, a renderer is called once for each key it is stored under.
	 */
	public void onWorldChanged(@NotNull World world) {
		for (@Nullable EntityRenderer<?> renderer : this.renderers.values()) {
			if (renderer == null) continue;
			renderer.onWorldChanged(world);
		}
	}

	/**
	 * Reads the camera at partialTick and keeps the results for distanceToLerpSquared; yaw and
	 * pitch are narrowed to float.
	 */
	public void cacheActiveRenderInfo(@NotNull ICamera camera, float partialTick) {
		this.viewLerpYaw= (float) camera.getYRot(partialTick);
		this.viewLerpPitch = (float) camera.getXRot(partialTick);
		this.viewLerpPosX = camera.getX(partialTick);
		this.viewLerpPosY = camera.getY(partialTick);
		this.viewLerpPosZ = camera.getZ(partialTick);
	}

	public <T extends Entity> void renderEntity(@NotNull TessellatorGeneral tessellator, @NotNull T entity, float partialTick) {
		// Linear interpolation between previous and current tick values: with xo = 10, x = 12 and
		// partialTick = 0.25, lerpPosX is 10.5.
		double lerpPosX = entity.xo + (entity.x - entity.xo) * partialTick;
		double lerpPosY = entity.yo + (entity.y - entity.yo) * partialTick;
		double lerpPosZ = entity.zo + (entity.z - entity.zo) * partialTick;
		float lerpYaw = entity.yRotO + (entity.yRot - entity.yRotO) * partialTick;
		// Sets the entity's lightmap value and a white color before drawing, so the renderer
		// starts from that state rather than from whatever the previous draw left.
		GLRenderer.setLightmapCoord1i(entity.getLightmap(partialTick));
		GLRenderer.setColor3f(1,1,1);
		// Subtracting the static origin turns world coordinates into origin-relative ones.
		renderEntityWithPosYaw(tessellator, entity, lerpPosX - renderPosX, lerpPosY - renderPosY, lerpPosZ - renderPosZ, lerpYaw, partialTick);
	}

	/**
	 * Takes coordinates already relative to the origin. render is always followed by postRender
	 * with the same arguments, and entities whose lookup yields null are skipped.
	 */
	public <T extends Entity> void renderEntityWithPosYaw(@NotNull TessellatorGeneral tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		EntityRenderer<T> renderer = getRenderer(entity);
		if (renderer != null) {
			renderer.render(tessellator, entity, x, y, z, yaw, partialTick);
			renderer.postRender(tessellator, entity, x, y, z, yaw, partialTick);
		}
	}

	/**
	 * Same lookup as renderEntityWithPosYaw, but calls only renderPreview, with no postRender
	 * step.
	 */
	public <T extends Entity> void renderEntityPreviewWithPosYaw(@NotNull TessellatorGeneral tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		EntityRenderer<T> renderer = getRenderer(entity);
		if (renderer != null) {
			renderer.renderPreview(tessellator, entity, x, y, z, yaw ,partialTick);
		}
	}

	/**
	 * Squared distance from the cached camera position, which avoids a square root; an offset of
	 * (3, 4, 0) gives 25, so compare it against a squared range.
	 */
	public double distanceToLerpSquared(double x, double y, double z) {
		double dx = x - this.viewLerpPosX;
		double dy = y - this.viewLerpPosY;
		double dz = z - this.viewLerpPosZ;
		return dx*dx + dy*dy + dz*dz;
	}
}
