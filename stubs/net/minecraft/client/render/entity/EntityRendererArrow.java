// Stand-in for the host game: draws arrows, here as the default box.
package net.minecraft.client.render.entity;

public class EntityRendererArrow extends EntityRendererDefault {
}
