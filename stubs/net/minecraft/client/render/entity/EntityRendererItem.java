// Stand-in for the host game: draws dropped items, here as the default box.
package net.minecraft.client.render.entity;

public class EntityRendererItem extends EntityRendererDefault {
}
