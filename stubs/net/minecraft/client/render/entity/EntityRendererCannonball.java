// Stand-in for the host game: draws cannonballs, here as the default box.
package net.minecraft.client.render.entity;

public class EntityRendererCannonball extends EntityRendererDefault {
}
