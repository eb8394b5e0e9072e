// Stand-in for the host game: draws lit TNT, here as the default box.
package net.minecraft.client.render.entity;

public class EntityRendererTNT extends EntityRendererDefault {
}
