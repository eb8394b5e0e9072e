// Stand-in for the host game: draws boats, here as the default box.
package net.minecraft.client.render.entity;

public class EntityRendererBoat extends EntityRendererDefault {
}
