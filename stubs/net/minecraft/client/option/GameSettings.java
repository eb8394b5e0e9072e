// Stand-in for the host game: the client settings, one static option object each.
package net.minecraft.client.option;

import net.minecraft.client.option.enums.CloudQuality;
import net.minecraft.client.option.enums.ImmersiveMode;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.option.enums.MipmapType;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.option.enums.RenderScale;
import net.minecraft.client.render.font.Font;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.client.option.enums.DescriptionPromptEnum;

import org.lwjgl.input.Keyboard;

/**
 * Every setting here stays at the default it is built with, because this stub never loads or saves
 * options; the game keeps the player's choices in its options file.
 */
public final class GameSettings {
	// Video
	public static final OptionInteger RENDER_DISTANCE = new OptionInteger("renderDistance", 8, 32);
	public static final Option<RenderScale> RENDER_SCALE = new Option<>("renderScale", RenderScale.FULL);
	public static final OptionBoolean ENABLE_VSYNC = new OptionBoolean("vsync", true);
	public static final OptionInteger CUSTOM_FPS_LIMIT = new OptionInteger("fpsLimit", 0, 260);
	public static final OptionBoolean FOG = new OptionBoolean("fog", true);
	public static final OptionBoolean CLOUDS = new OptionBoolean("clouds", true);
	public static final OptionBoolean AURORA = new OptionBoolean("aurora", true);
	public static final OptionBoolean BIOME_WATER = new OptionBoolean("biomeWater", true);
	public static final OptionBoolean AMBIENT_OCCLUSION = new OptionBoolean("ambientOcclusion", true);
	public static final Option<Float> BRIGHTNESS = new Option<>("brightness", 0.5f);
	public static final OptionBoolean CUSTOM_LIGHTMAP = new OptionBoolean("customLightmap", true);
	public static final Option<LightmapStyle> LIGHTMAP_STYLE = new Option<>("lightmapStyle", LightmapStyle.COLORIZED);
	public static final OptionInteger MIPMAP_LEVELS = new OptionInteger("mipmapLevels", 0, 4);
	public static final Option<MipmapType> MIPMAP_TYPE = new Option<>("mipmapType", MipmapType.SHARP);
	public static final Option<ParticlesQuality> PARTICLES_QUALITY = new Option<>("particles", ParticlesQuality.ALL);
	public static final Option<Font> FONT = new Option<>("font", Fonts.UNICODE);
	public static final OptionBoolean DYNAMIC_CURSOR = new OptionBoolean("dynamicCursor", true);
	// Camera
	public static final OptionInteger THIRD_PERSON_VIEW = new OptionInteger("thirdPersonView", 0, 2);
	public static final OptionBoolean FOV_MODIFICATION = new OptionBoolean("fovModification", true);
	public static final OptionBoolean VIEW_BOBBING = new OptionBoolean("viewBobbing", true);
	public static final OptionBoolean SCREEN_MOTION_EFFECTS = new OptionBoolean("screenMotionEffects", true);
	public static final OptionBoolean LOCK_CAMERA = new OptionBoolean("lockCamera", false);
	public static final OptionImmersiveMode IMMERSIVE_MODE = new OptionImmersiveMode("immersiveMode", ImmersiveMode.OFF);
	// Controls
	public static final Option<Float> MOUSE_SENSITIVITY = new Option<>("mouseSensitivity", 0.5f);
	public static final Option<Float> CONTROLLER_SENSITIVITY = new Option<>("controllerSensitivity", 0.5f);
	public static final OptionBoolean INVERT_MOUSE = new OptionBoolean("invertMouse", false);
	public static final OptionBoolean SMOOTH_CAMERA = new OptionBoolean("smoothCamera", false);
	public static final KeyBinding KEY_LOOK_UP = new KeyBinding("key.look_up", Keyboard.KEY_UP);
	public static final KeyBinding KEY_LOOK_DOWN = new KeyBinding("key.look_down", Keyboard.KEY_DOWN);
	public static final KeyBinding KEY_LOOK_LEFT = new KeyBinding("key.look_left", Keyboard.KEY_LEFT);
	public static final KeyBinding KEY_LOOK_RIGHT = new KeyBinding("key.look_right", Keyboard.KEY_RIGHT);
	public static final KeyBinding KEY_LOAD_CHUNKS_QUICKLY = new KeyBinding("key.load_chunks_quickly", Keyboard.KEY_F6);
	// Debug
	public static final OptionBoolean SHOW_FRAME_TIMES = new OptionBoolean("showFrameTimes", false);
	public static final OptionBoolean SHOW_COLLISION_BOXES = new OptionBoolean("showCollisionBoxes", false);
	public static final OptionBoolean SHOW_CHUNK_BORDERS = new OptionBoolean("showChunkBorders", false);
	// Menu
	public static final OptionBoolean DO_JCE_CHECK = new OptionBoolean("doJceCheck", true);
	public static final OptionBoolean ALPHA_MENU = new OptionBoolean("alphaMenu", false);
	public static final OptionBoolean PLAY_TITLE_SCREEN_MUSIC = new OptionBoolean("playTitleScreenMusic", true);
	// Shaders
	public static final Option<CloudQuality> CLOUD_QUALITY = new Option<>("cloudQuality", CloudQuality.FANCY);
	/** Folder of shader sources used instead of the built-in ones; empty for none. */
	public static final Option<String> SHADER_OVERRIDE = new Option<>("shaderOverride", "");
	public static final OptionBoolean ITEMS_3D = new OptionBoolean("items3d", true);
	public static final OptionBoolean DEV_MODELS = new OptionBoolean("devModels", true);

	private GameSettings() {
	}

	// Menus
	public static final OptionBoolean ENABLE_ITEM_DRAGGING = new OptionBoolean("enableItemDragging", true);
	public static final OptionBoolean SWAP_CRAFTING_BUTTONS = new OptionBoolean("swapCraftingButtons", false);
	public static final Option<DescriptionPromptEnum> DESCRIPTION_PROMPT = new Option<>("descriptionPrompt", DescriptionPromptEnum.SHIFT);
	public static final KeyBinding KEY_INVENTORY = new KeyBinding("key.inventory", Keyboard.KEY_E);
	public static final KeyBinding KEY_DROP = new KeyBinding("key.drop", Keyboard.KEY_Q);
	public static final KeyBinding KEY_GUIDEBOOK = new KeyBinding("key.guidebook", Keyboard.KEY_G);
	public static final KeyBinding KEY_SHOW_RECIPE = new KeyBinding("key.show_recipe", Keyboard.KEY_R);
	public static final KeyBinding KEY_SHOW_USAGE = new KeyBinding("key.show_usage", Keyboard.KEY_U);
	/** Unbound (key code 0, no mouse button) until the player sets it. */
	public static final KeyBinding KEY_SORT_INVENTORY = new KeyBinding("key.sort_inventory", 0);
	public static final KeyBinding KEY_HOT_BAR_SLOT_1 = new KeyBinding("key.hotbar_1", Keyboard.KEY_1);
	public static final KeyBinding KEY_HOT_BAR_SLOT_2 = new KeyBinding("key.hotbar_2", Keyboard.KEY_1 + 1);
	public static final KeyBinding KEY_HOT_BAR_SLOT_3 = new KeyBinding("key.hotbar_3", Keyboard.KEY_1 + 2);
	public static final KeyBinding KEY_HOT_BAR_SLOT_4 = new KeyBinding("key.hotbar_4", Keyboard.KEY_1 + 3);
	public static final KeyBinding KEY_HOT_BAR_SLOT_5 = new KeyBinding("key.hotbar_5", Keyboard.KEY_1 + 4);
	public static final KeyBinding KEY_HOT_BAR_SLOT_6 = new KeyBinding("key.hotbar_6", Keyboard.KEY_1 + 5);
	public static final KeyBinding KEY_HOT_BAR_SLOT_7 = new KeyBinding("key.hotbar_7", Keyboard.KEY_1 + 6);
	public static final KeyBinding KEY_HOT_BAR_SLOT_8 = new KeyBinding("key.hotbar_8", Keyboard.KEY_1 + 7);
	public static final KeyBinding KEY_HOT_BAR_SLOT_9 = new KeyBinding("key.hotbar_9", Keyboard.KEY_1 + 8);

	/** Guidebook entries of things the player has not met yet stay hidden. */
	public static final OptionBoolean HIDE_UNDISCOVERED_ITEMS = new OptionBoolean("hideUndiscoveredItems", true);
	// HUD
	public static final OptionBoolean HELD_ITEM_COUNT_OVERLAY = new OptionBoolean("heldItemCountOverlay", true);
	public static final OptionBoolean ARMOR_DURABILITY_OVERLAY = new OptionBoolean("armorDurabilityOverlay", true);
}
