/*
 * Checks how EntityRendererDispatcher picks a renderer. A class with no renderer of its own gets
 * the one of its nearest registered superclass, and lookup by entity uses the entity's runtime
 * class. After reload, new renderers are built and earlier fallback results are forgotten. Puppy
 * and Stray are unregistered subclasses used for the fallback cases.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Start;
import net.minecraft.client.render.entity.EntityRenderer;
import net.minecraft.client.render.entity.MobRendererPlayer;
import net.minecraft.client.render.entity.MobRendererWolf;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EntityRendererDispatcherTest {
	static class Puppy extends MobWolf {
		Puppy(World world) {
			super(world);
		}
	}

	static class Stray extends Mob {
		Stray(World world) {
			super(world);
		}
	}

	private static EntityRendererDispatcher dispatcher;

	@BeforeAll
	static void createClient() {
		if (Minecraft.getMinecraft() == null) Start.createClient(false);
		dispatcher = EntityRendererDispatcher.instance;
	}

	@Test
	void classLookupFallsBackToNearestRegisteredSuperclass() {
		EntityRenderer<MobWolf> wolf = dispatcher.getRenderer(MobWolf.class);
		assertInstanceOf(MobRendererWolf.class, wolf);
		assertSame(wolf, dispatcher.getRenderer(Puppy.class));
		assertSame(dispatcher.getRenderer(Mob.class), dispatcher.getRenderer(Stray.class));
		// Stray stops at Mob and does not fall through to the more general Entity renderer.
		assertNotSame(dispatcher.getRenderer(Entity.class), dispatcher.getRenderer(Stray.class));
	}

	@Test
	void instanceLookupUsesTheEntitysClass() {
		// A null world is enough here, as the lookup goes by the entity's class.
		assertInstanceOf(MobRendererPlayer.class, dispatcher.getRenderer(new Player(null)));
		assertSame(dispatcher.getRenderer(MobWolf.class), dispatcher.getRenderer(new Puppy(null)));
	}

	@Test
	void reloadReplacesRenderersAndDropsCachedFallbacks() {
		// Fetched before reload so a cached Puppy result exists. Afterwards Puppy must resolve to
		// the new wolf renderer, not the old one.
		EntityRenderer<Puppy> before = dispatcher.getRenderer(Puppy.class);
		dispatcher.reload();
		EntityRenderer<MobWolf> wolf = dispatcher.getRenderer(MobWolf.class);
		assertNotSame(before, wolf);
		assertSame(wolf, dispatcher.getRenderer(Puppy.class));
	}
}
