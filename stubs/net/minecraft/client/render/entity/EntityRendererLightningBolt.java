// Stand-in for the host game: draws lightning bolts, here as the default box.
package net.minecraft.client.render.entity;

public class EntityRendererLightningBolt extends EntityRendererDefault {
}
