// Stand-in for the host game: draws fishing bobbers, here as the default box.
package net.minecraft.client.render.entity;

public class EntityRendererFishingBobber extends EntityRendererDefault {
}
