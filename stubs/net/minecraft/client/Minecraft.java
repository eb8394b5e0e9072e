// Stand-in for the host game: the client singleton holding the window, world, screen and renderers.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.MainMenuBackground;
import net.minecraft.client.gui.ScreenMainMenu;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenPause;
import net.minecraft.client.gui.container.ScreenInventory;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.toasts.GuiToasts;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.MouseInput;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.ParticleEngine;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.Renderer;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.FontRendererDefault;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.Global;
import net.minecraft.core.enums.EnumOS;
import net.minecraft.core.util.phys.HitResult;

import org.joml.Matrix4f;
import org.lwjgl.input.Keyboard;
import net.minecraft.client.player.controller.PlayerController;
import net.minecraft.client.render.PostProcessingManager;
import net.minecraft.core.achievement.stat.StatsCounter;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.settings.WorldConfiguration;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.player.Session;

public class Minecraft {
	public static final String VERSION = Global.VERSION;
	private static Minecraft instance;

	public final GameWindow gameWindow;
	public final ScaledResolution resolution;
	public final Timer timer = new Timer(20.0F);
	public int ticksRan;
	public volatile boolean running = true;
	public boolean fullbright;
	public boolean skipRenderWorld;
	public boolean inGameHasFocus;
	public boolean hideQuitButton;

	public Screen currentScreen;
	public WorldClient currentWorld;
	public PlayerLocal thePlayer;
	public ICamera activeCamera;
	public HitResult objectMouseOver;

	public Renderer renderer;
	public RenderGlobal renderGlobal;
	public ParticleEngine particleEngine;
	public TerrainRenderer terrainRenderer = new TerrainRenderer();
	public final TexturePackList texturePackList = new TexturePackList();
	public final TextureManager textureManager = new TextureManager(this.texturePackList);
	public FontRenderer fontRenderer = new FontRendererDefault();
	public final SoundEngine sndManager = new SoundEngine();
	public HudIngame hudIngame = new HudIngame(this);
	public final GuiToasts guiToasts = new GuiToasts(this);
	public MainMenuBackground mainMenuBackground = new MainMenuBackground();
	public Session session;

	public InputType inputType = InputType.MOUSE_KEYBOARD;
	public ControllerInput controllerInput;
	public final MouseInput mouseInput = new MouseInput();
	public FontRenderer font = this.fontRenderer;

	/**
	 * Creates the client for an open window and becomes the singleton. Nothing here touches GL;
	 * fontRenderer.init() has to run once the context is current.
	 */
	public Minecraft(GameWindow gameWindow, File minecraftDir) {
		this.gameWindow = gameWindow;
		this.resolution = new ScaledResolution(gameWindow);
		Global.accessor = new Global.Accessor(minecraftDir);
		instance = this;
	}

	public static Minecraft getMinecraft() {
		return instance;
	}

	public static EnumOS getOs() {
		String name = System.getProperty("os.name").toLowerCase();
		if (name.contains("win")) return EnumOS.windows;
		if (name.contains("mac")) return EnumOS.macos;
		if (name.contains("solaris") || name.contains("sunos")) return EnumOS.solaris;
		if (name.contains("linux") || name.contains("unix")) return EnumOS.linux;
		return EnumOS.unknown;
	}

	public File getMinecraftDir() {
		return Global.accessor.getMinecraftDir();
	}

	/**
	 * Closes the current screen (removed()), then opens the new one at the scaled GUI size;
	 * null returns to the game, or to the main menu while no world is open.
	 */
	public void displayScreen(Screen screen) {
		if (this.currentScreen != null) {
			this.currentScreen.removed();
		}
		if (screen == null && this.currentWorld == null) {
			screen = new ScreenMainMenu();
		}
		this.currentScreen = screen;
		if (screen != null) {
			screen.init(this, this.resolution.getScaledWidthScreenCoords(), this.resolution.getScaledHeightScreenCoords());
		}
	}

	public void setRenderer(Renderer renderer) {
		this.renderer = renderer;
		this.renderer.reload();
	}

	public void shutdown() {
		this.running = false;
	}

	/**
	 * Orthographic GUI projection: one unit per scaled pixel, y down, depth 1000 to 3000.
	 */
	public Matrix4f getGuiProjectionMatrix(Matrix4f matrix) {
		return matrix.identity().ortho(0.0F, (float) this.resolution.getExactScaledWidthScreenCoords(), (float) this.resolution.getExactScaledHeightScreenCoords(), 0.0F, 1000.0F, 3000.0F);
	}

	/**
	 * Moves the GUI to depth 2000, the middle of the projection's depth range.
	 */
	public Matrix4f getGuiViewMatrix(Matrix4f matrix) {
		return matrix.identity().translate(0.0F, 0.0F, -2000.0F);
	}

	public PlayerController playerController;
	public final PostProcessingManager ppm = new PostProcessingManager();
	public WorldRenderer worldRenderer;

	/**
	 * A key pressed while no screen is open: in a world, Escape opens the pause menu.
	 */
	public void keyPressedInGame(int key) {
		if (key == Keyboard.KEY_ESCAPE && this.currentWorld != null) {
			this.displayScreen(new ScreenPause());
		}
		if (GameSettings.KEY_INVENTORY.isKeyOrMouse(key, -1) && this.thePlayer != null) {
			this.displayScreen(new ScreenInventory(this.thePlayer));
		}
		if (GameSettings.KEY_GUIDEBOOK.isKeyOrMouse(key, -1) && this.thePlayer != null) {
			this.thePlayer.displayGuidebookScreen();
		}
	}

	public final StatsCounter statsCounter = new StatsCounter();
	/** Ticks left of the hotbar row slide; the sign gives its direction. */
	public int hotbarSwapAnimationProgress;

	/**
	 * Starts an in-memory world of the configuration's overworld type and seed: the spawn area's chunks are
	 * loaded, the controller creates the player, who stands on the surface at the spawn with a few starting
	 * stacks, and the screen closes.
	 */
	public void startWorld(WorldConfiguration config) {
		WorldClient world = new WorldClient(config.getWorldTypeGroup().get(Dimension.OVERWORLD), config.getFinalNumericSeed());
		// The singleplayer world is the game's own, not a client's.
		world.isClientSide = false;
		for (int chunkX = -2; chunkX <= 2; chunkX++) {
			for (int chunkZ = -2; chunkZ <= 2; chunkZ++) world.getChunk(chunkX, chunkZ);
		}
		this.netHandler = null;
		this.currentWorld = world;
		this.playerController = new PlayerControllerSP(this);
		PlayerLocal player = (PlayerLocal) this.playerController.createPlayer(world);
		player.gamemode = config.getGamemode();
		int y = world.findTopSolidBlock(8, 8);
		while (y > 0 && !world.getBlockMaterial(8, y - 1, 8).blocksMotion()) y--;
		player.setPos(8.5, y, 8.5);
		player.inventory.mainInventory[0] = new ItemStack(Blocks.COBBLE_STONE, 64);
		player.inventory.mainInventory[1] = new ItemStack(Blocks.PLANKS_OAK, 20);
		player.inventory.mainInventory[2] = new ItemStack(Items.TOOL_PICKAXE_IRON.id, 1, 40);
		player.inventory.mainInventory[3] = new ItemStack(Blocks.PANE_GLASS, 64);
		player.inventory.mainInventory[4] = new ItemStack(Blocks.WIRE_REDSTONE, 64);
		player.inventory.mainInventory[5] = new ItemStack(Blocks.LAMP, 64);
		player.inventory.armorInventory[3] = new ItemStack(Items.ARMOR_HELMET_IRON.id, 1, 30);
		player.inventory.armorInventory[2] = new ItemStack(Items.ARMOR_CHESTPLATE_IRON.id, 1, 100);
		world.loadedEntityList.add(player);
		// A wolf a few blocks ahead of the player, standing on the ground.
		MobWolf wolf = new MobWolf(world);
		wolf.setPos(8.5, world.findTopSolidBlock(8, 12), 12.5);
		world.loadedEntityList.add(wolf);
		this.thePlayer = player;
		this.activeCamera = null;
		this.displayScreen(null);
	}

	/** The connection to the server while in a multiplayer game, else null. */
	public PacketHandlerClient netHandler;
}
