// Stand-in for the host game: draws paintings, here as the default box.
package net.minecraft.client.render.entity;

public class EntityRendererPainting extends EntityRendererDefault {
}
