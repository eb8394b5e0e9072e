/*
 * Client-side player for a networked session that turns local actions into packets queued on the
 * shared PacketHandlerClient. Each tick runs only while the block column under the player is
 * loaded; after the parent tick, sendPosition compares position and angles with the last values
 * sent and picks the smallest movement packet that covers the change. The other overrides forward
 * drops, chat, hotbar, guidebook, respawn, screen closing, placement mode, block picking and boat
 * control to the server. The constructor registers the player as its own config listener, so
 * config changes are sent as well.
 */
package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.net.packet.PacketAnimate;
import net.minecraft.core.net.packet.PacketBoatControl;
import net.minecraft.core.net.packet.PacketChat;
import net.minecraft.core.net.packet.PacketContainerClose;
import net.minecraft.core.net.packet.PacketCustomPayload;
import net.minecraft.core.net.packet.PacketGuidebook;
import net.minecraft.core.net.packet.PacketMovePlayer;
import net.minecraft.core.net.packet.PacketPlayerAction;
import net.minecraft.core.net.packet.PacketPlayerConfig;
import net.minecraft.core.net.packet.PacketRespawn;
import net.minecraft.core.net.packet.PacketSetHotbarOffset;
import net.minecraft.core.net.packet.PacketUpdateCreativeInventory;
import net.minecraft.core.net.packet.PacketUpdatePlayerState;
import net.minecraft.core.player.Session;
import net.minecraft.core.util.helper.AES;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class PlayerLocalMultiplayer extends PlayerLocal implements Player.PlayerConfig.PlayerConfigListener {
    public PacketHandlerClient sendQueue;
    /**
     * Post-incremented and compared with 20 in sendPosition, so starting from 0 the check passes
     * on the 21st call, then resets to 0.
     */
    private int ticksSinceInventorySend = 0;
    /**
     * False until the first setHealth call, which therefore sets health raw; every later call goes
     * through the parent setHealth.
     */
    private boolean flashOnSetHealth = false;
    /**
     * Last position and angles sent to the server; sendPosition updates each group only when that
     * group changed.
     */
    private double oldPosX;
    private double oldFeetY;
    private double oldPosY;
    private double oldPosZ;
    private float oldRotationYaw;
    private float oldRotationPitch;
    private boolean wasOnGround = false;
    private boolean wasSneaking = false;
    private int idleTicks = 0;

    /**
     * Registering this as the config listener makes every config change reach onValueChange.
     */
    public PlayerLocalMultiplayer(Minecraft mc, World world, Session session, PacketHandlerClient sendQueue) {
        super(mc, world, session, 0);
        this.sendQueue = sendQueue;
        this.playerConfig.assignListener(this);
    }

    @Override
    public boolean hurt(Entity source, int damageAmount, DamageType type) {
        return false;
    }

    @Override
    public void heal(int healAmount) {
    }

    @Override
    public void tick() {
        // If the block at floor(x), 64, floor(z) is not loaded, both the parent tick and
        // sendPosition are skipped, so no packets go out until the chunk arrives.
        if (this.world.isBlockLoaded(MathHelper.floor(this.x), 64, MathHelper.floor(this.z))) {
            super.tick();
            this.sendPosition();
        }
    }

    public void sendPosition() {
        if (this.ticksSinceInventorySend++ == 20) {
            this.sendInventoryChanged();
            this.ticksSinceInventorySend = 0;
        }

        boolean sneaking = this.isSneaking();
        // Sends a state packet only on an edge: 1 when sneaking starts and 2 when it stops.
        if (sneaking != this.wasSneaking) {
            if (sneaking) {
                this.sendQueue.addToSendQueue(new PacketUpdatePlayerState(1));
            } else {
                this.sendQueue.addToSendQueue(new PacketUpdatePlayerState(2));
            }

            this.wasSneaking = sneaking;
        }

        double deltaX = this.x - this.oldPosX;
        double deltaFeetY = this.bb.minY - this.oldFeetY;
        double deltaY = this.y - this.oldPosY;
        double deltaZ = this.z - this.oldPosZ;
        double dYaw = this.yRot - this.oldRotationYaw;
        double dPitch = this.xRot - this.oldRotationPitch;
        // Feet Y (bounding box minY) is checked separately from y because minY is the height the
        // movement packets carry.
        boolean changedPosition = deltaFeetY != 0.0 || deltaY != 0.0 || deltaX != 0.0 || deltaZ != 0.0;
        boolean changedAngle = dYaw != 0.0 || dPitch != 0.0;
        // While riding, the packets carry velocity xd and zd with -999.0 as the height instead of
        // the position. changedPosition is forced false, so the stored old position keeps its
        // pre-ride value and the first tick after dismounting measures its delta from there.
        if (this.vehicle != null) {
            if (!changedAngle) {
                this.sendQueue.addToSendQueue(new PacketMovePlayer.Pos(this.xd, -999.0, this.zd, this.onGround));
            } else {
                this.sendQueue.addToSendQueue(new PacketMovePlayer.PosRot(this.xd, -999.0, this.zd, this.yRot, this.xRot, this.onGround));
            }

            changedPosition = false;
        } else if (changedPosition && changedAngle) {
            this.sendQueue.addToSendQueue(new PacketMovePlayer.PosRot(this.x, this.bb.minY, this.z, this.yRot, this.xRot, this.onGround));
            this.idleTicks = 0;
        } else if (changedPosition) {
            this.sendQueue.addToSendQueue(new PacketMovePlayer.Pos(this.x, this.bb.minY, this.z, this.onGround));
            this.idleTicks = 0;
        } else if (changedAngle) {
            this.sendQueue.addToSendQueue(new PacketMovePlayer.Rot(this.yRot, this.xRot, this.onGround));
            this.idleTicks = 0;
        } else {
            // A bare ground-state packet is still sent every idle tick. idleTicks counts
            // consecutive idle ticks with an unchanged ground state and drops back to 0 once it
            // passes 200 or onGround flips.
            this.sendQueue.addToSendQueue(new PacketMovePlayer(this.onGround));
            if (this.wasOnGround == this.onGround && this.idleTicks <= 200) {
                ++this.idleTicks;
            } else {
                this.idleTicks = 0;
            }
        }

        this.wasOnGround = this.onGround;
        // Old values are refreshed only on change, so small moves keep building against the last
        // value sent rather than being measured against the previous tick.
        if (changedPosition) {
            this.oldPosX = this.x;
            this.oldFeetY = this.bb.minY;
            this.oldPosY = this.y;
            this.oldPosZ = this.z;
        }

        if (changedAngle) {
            this.oldRotationYaw = this.yRot;
            this.oldRotationPitch = this.xRot;
        }
    }

    @Override
    public void dropCurrentItem(boolean fullStack) {
        // Action code 5 drops the full stack and 4 a single item; the coordinates are zero because
        // no block is involved.
        this.sendQueue.addToSendQueue(new PacketPlayerAction(fullStack ? 5 : 4, 0, 0, 0, Side.NONE, 0.0, 0.0));
    }

    private void sendInventoryChanged() {
    }

    @Override
    protected void joinEntityItemWithWorld(EntityItem itemEntity) {
    }

    @Override
    public void sendChatMessage(String message) {
        // The packet is built with the client AES key chain, and the plain message is also kept in
        // the local send history.
        this.sendQueue.addToSendQueue(new PacketChat(message, AES.clientKeyChain));
        this.addToSendHistory(message);
    }

    @Override
    public void updateCreativeInventory(int page, String search) {
        // Uses the id of the currently open container, so a container must be open when this is
        // called.
        this.sendQueue.addToSendQueue(new PacketUpdateCreativeInventory(containerMenu.containerId, page, search));
    }

    @Override
    public void setHotbarOffset(int offset) {
        // Applies the offset locally first, then tells the server.
        super.setHotbarOffset(offset);
        this.sendQueue.addToSendQueue(new PacketSetHotbarOffset(offset));
    }

    @Override
    public void displayGuidebookScreen() {
        // The new guidebook screen gets the current screen as its parent. The packet then reports
        // whether the guidebook really became the current screen after displayScreen.
        this.mc.displayScreen(new ScreenGuidebook(this.mc.currentScreen));
        this.sendQueue.addToSendQueue(new PacketGuidebook(this.mc.currentScreen instanceof ScreenGuidebook));
    }

    @Override
    public void swingItem() {
        super.swingItem();
        // Animation code 1 is sent after the local swing.
        this.sendQueue.addToSendQueue(new PacketAnimate(this, 1));
    }

    @Override
    public void respawnPlayer() {
        this.sendInventoryChanged();
        // Dimension and the world type's numeric registry id are both cast to byte, so values
        // outside -128..127 wrap.
        this.sendQueue.addToSendQueue(new PacketRespawn((byte) this.dimension, (byte) Registries.WORLD_TYPES.getNumericIdOfItem(this.world.worldType)));
    }

    @Override
    protected void damageEntity(int damageAmount, DamageType type) {

        // Writes health directly, bypassing the setHealth override and its flashOnSetHealth
        // handling.
        setHealthRaw(getHealth() - damageAmount);
    }

    @Override
    public void closeScreen() {
        // The close packet is sent first, while containerMenu still holds the id being closed. The
        // held stack is then cleared before the parent closes the screen.
        this.sendQueue.addToSendQueue(new PacketContainerClose(this.containerMenu.containerId));
        this.inventory.setHeldItemStack(null);
        super.closeScreen();
    }

    @Override
    public void setHealth(int health) {
        if (this.flashOnSetHealth) {
            super.setHealth(health);
        } else {
            setHealthRaw(health);
            this.flashOnSetHealth = true;
        }
    }

    @Override
    public void syncPlacementMode() {
        super.syncPlacementMode();
        // Four bytes, in this order: rotation lock, horizontal lock, vertical lock and placement
        // override. Each is -1 when unset, and ids are cast to byte.
        byte[] data = new byte[4];
        data[0] = (byte) (rotationLock != null ? rotationLock.getId() : -1);
        data[1] = (byte) (rotationLockHorizontal != null ? rotationLockHorizontal.getId() : -1);
        data[2] = (byte) (rotationLockVertical != null ? rotationLockVertical.getId() : -1);
        data[3] = (byte) (placementModeOverride != null ? placementModeOverride.index() : -1);
        this.sendQueue.addToSendQueue(new PacketCustomPayload("BTA:RotationLock", data));
    }

    @Override
    public void pickBlock(int x, int y, int z, boolean pickFully) {
        // Action code 7 picks fully and 6 otherwise, at the given block coordinates.
        this.sendQueue.addToSendQueue(new PacketPlayerAction(pickFully ? 7 : 6, x, y, z, Side.NONE, 0.0, 0.0));
    }

    @Override
    public void sendSpecialVehiclePacket() {
        // Only boats have a special control packet; any other vehicle sends nothing.
        if (this.vehicle instanceof EntityBoat) {
            this.sendQueue.addToSendQueue(new PacketBoatControl((EntityBoat) this.vehicle));
        }
    }

    @Override
    public void onValueChange() {
        // Sends the whole config on every change, not just the value that changed.
        this.sendQueue.addToSendQueue(new PacketPlayerConfig(this.playerConfig));
    }
}
