// Stand-in for the host game: draws falling blocks, here as the default box.
package net.minecraft.client.render.entity;

public class EntityRendererFallingBlock extends EntityRendererDefault {
}
