// Stand-in for the host game: draws minecarts, here as the default box.
package net.minecraft.client.render.entity;

public class EntityRendererMinecart extends EntityRendererDefault {
}
