/*
 * Photo mode screen: it swaps in a PhotoModeRenderer (handed this screen) for as long as the
 * screen is open, and puts back the previous renderer and the original world time when the screen
 * is removed. Rotation, zoom, tilt, fog and pan each keep a current, previous and goal value.
 * Buttons, sliders, mouse drags, the wheel and a controller move only the goals. render eases the
 * current values toward the goals, and the public getters blend previous and current by partial
 * tick. Time of day and season are applied by writing desiredDay + desiredTOD into the world time,
 * and every change refreshes the widget labels through updateButtonsText.
 */
package net.minecraft.client.gui;

import java.io.File;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.modelviewer.elements.ListenerButtonElement;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.render.Renderer;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.shader.PhotoModeRenderer;
import net.minecraft.client.util.helper.FileOpener;
import net.minecraft.client.util.helper.ScreenShot;
import net.minecraft.core.Global;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.season.Seasons;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL41;

import static net.minecraft.core.world.season.SeasonManagerCycle.DAY_LENGTH_TICKS;

public class ScreenPhotoMode extends Screen {
	//BUTTONS
	private ButtonElement buttonRotateLeft;
	private ButtonElement buttonRotateRight;
	private ButtonElement buttonCenterScreen;
	private SliderElement sliderTimeOfDay;
	private ButtonElement buttonSeason;
	private ButtonElement buttonTakeScreenshot;
	private ListenerButtonElement buttonOpenScreenshotFolder;
	private ButtonElement buttonExit;
	private SliderElement sliderFog;
	private SliderElement sliderTilt;
	private ButtonElement buttonShaders;
	private SliderElement sliderIntensity;
	private ButtonElement buttonShowPlayer;
	//VARIABLES FOR TIME OF DAY
	private final long originalTOD;
	/**
	 * -1 marks these as not yet set, and init fills them in. desiredTOD is a tick within one day,
	 * and desiredDay is the first tick of a day, always a multiple of DAY_LENGTH_TICKS once set.
	 */
	private long desiredTOD = -1, desiredDay = -1;
	/**
	 * -1 keeps the world's own day; 0 to 3 index the spring, summer, fall and winter array in
	 * updateButtonsText.
	 */
	private int desiredSeason = -1;
	public boolean showPlayer = true;
	//Current, previous and goal values of the camera
	protected float iRotation = 0F, lastIRotation = 0F, iRotationGoal = 0F, iZoom = 1F, lastIZoom = 1F, iZoomGoal = 1F, iTilt = 30, lastITilt = 30, iTiltGoal = 30;
	private float iFog = 1f, lastIFog = 1f, iFogGoal = 1f;
	protected float iPanX = 0f, lastIPanX = 0f, iPanXGoal = 0f, iPanY = 0f, lastIPanY = 0f, iPanYGoal = 0f;
	//Variables for mouse
	private boolean isMouseDown = false;
	/**
	 * Snapshot taken when a drag starts; drag offsets are added to these start values rather than
	 * accumulated per event.
	 */
	private int mouseButton, mouseDownX, mouseDownY;
	private float lastEndPanX, lastEndPanY, lastEndRotation;
	//Misc
	public float intensityValue = 1.0f;
	/**
	 * Set by the screenshot button and cleared by the next render, which saves the frame instead
	 * of drawing the widgets.
	 */
	protected boolean shouldScreenshot = false;
	protected PhotoModeRenderer photoModeRenderer;
	public Renderer previousRenderer;
	protected boolean showHelpText = true;

	public ScreenPhotoMode()
	{
		// Season and light are refreshed before the world time is read, so originalTOD is the time
		// that removed later restores.
		Minecraft mc = Minecraft.getMinecraft();
		this.photoModeRenderer = new PhotoModeRenderer(mc, this);
		this.previousRenderer = mc.renderer;
		mc.currentWorld.updateSeasonAndLight();
		this.originalTOD = mc.currentWorld.getWorldTime();
	}

	public float getRotation(float partialTick) {
		// Linear blend between the last two eased values, e.g. last 0, current 1, partialTick 0.5
		// gives 0.5; the other getters work the same way.
		return lastIRotation + (iRotation - lastIRotation) * partialTick;
	}

	public float getZoom(float partialTick) {
		return lastIZoom + (iZoom - lastIZoom) * partialTick;
	}

	public float getTilt(float partialTick) {
		return lastITilt + (iTilt - lastITilt) * partialTick;
	}

	public float getFog(float partialTick) {
		return lastIFog + (iFog - lastIFog) * partialTick;
	}

	public float getPanX(float partialTick) {
		return lastIPanX + (iPanX - lastIPanX) * partialTick;
	}

	public float getPanY(float partialTick) {
		return lastIPanY + (iPanY - lastIPanY) * partialTick;
	}

	@Override
	public void init()
	{
		super.init();
		I18n i18n = I18n.getInstance();
		this.buttonExit = new ButtonElement(5, 0, 0, 20, 20, "X");
		// The bottom row is centred on a 118 px span. With width 320 it gives: rotate-left at
		// 79–99, screenshot at 101–199, folder at 200–220 and rotate-right at 222–242.
		this.buttonRotateLeft = new ButtonElement(0, this.width / 2 - 20 - 118 / 2 - 2, this.height - 20, 20, 20, "<");
		this.buttonRotateRight = new ButtonElement(1, this.width / 2 + 118 / 2 + 2 + 1, this.height - 20, 20, 20, ">");
		this.buttonTakeScreenshot = new ButtonElement(4, this.width / 2 - 118 / 2, this.height - 20, 98, 20, i18n.translateKey("gui.photo_mode.button.take_screenshot"));
		this.buttonOpenScreenshotFolder = (ListenerButtonElement)new ListenerButtonElement(30, this.buttonTakeScreenshot.getWidth() + this.buttonTakeScreenshot.getX() + 1, this.buttonTakeScreenshot.getY(), 20, 20, "").setTextures("minecraft:gui/misc/button_folder", "minecraft:gui/misc/button_folder_highlighted", "minecraft:gui/misc/button_folder");
		this.buttonOpenScreenshotFolder.setActionListener(() -> {
			// The folder is created first so that opening it works even before any screenshot
			// exists.
			File folder = new File(mc.getMinecraftDir(), "screenshots");
			folder.mkdirs();
			FileOpener.open(folder);
		});
		// Every right-column widget starts at y 0; the loop below restacks them.
		buttonCenterScreen = new ButtonElement(10, this.width - 120, 0, 120, 20, i18n.translateKey("gui.photo_mode.button.center_camera"));
		buttonShowPlayer = new ButtonElement(11, this.width - 120, 0, 120, 20, "");
		sliderTimeOfDay = new SliderElement(2, this.width - 120, 0, 120, 20, "", 0.0F);
		buttonSeason = new ButtonElement(3, this.width - 120, 0, 120, 20, "");
		// A slider value of 0.5 maps to fog 2^(0.5*16-8) = 1, which matches the initial iFogGoal.
		sliderFog = new SliderElement(6, this.width - 120, 0,  120, 20, "", 1.0f / 2.0f);
		// 30/90 matches the initial tilt of 30 degrees.
		sliderTilt = new SliderElement(7, this.width - 120, 0, 120, 20, "", 30 / 90.0f);
		buttonShaders = new ButtonElement(8, this.width - 120, 0, 120, 20, "");
		sliderIntensity = new SliderElement(9, this.width - 120, 0, 120, 20, "", intensityValue);
		if (photoModeRenderer.getActiveShader() == null) {
			sliderIntensity.enabled = false;
		}

		//ADD BUTTONS
		this.buttons.add(buttonCenterScreen);
		this.buttons.add(buttonShowPlayer);
		this.buttons.add(sliderTilt);
		//Add the shader renderer
		this.mc.setRenderer(this.photoModeRenderer);
		// Time, fog and season sliders are only added when the world is not client-side, because
		// they rewrite the world time.
		if (!this.mc.currentWorld.isClientSide) {
			this.buttons.add(sliderTimeOfDay);
			this.buttons.add(sliderFog);
			this.buttons.add(buttonSeason);
		}
		this.buttons.add(buttonShaders);
		this.buttons.add(sliderIntensity);
		// Only the right-column widgets added so far are stacked 21 px apart from the top. The
		// bottom-row buttons are added after the loop so they keep their own positions.
		int row = 0;
		for (ButtonElement button : this.buttons) {
			button.yPosition = (row++) * 21;
		}
		this.buttons.add(buttonRotateLeft);
		this.buttons.add(buttonRotateRight);
		this.buttons.add(buttonTakeScreenshot);
		this.buttons.add(buttonOpenScreenshotFolder);
		this.buttons.add(buttonExit);
		//TOD AND SEASON
		if (desiredTOD == -1) {
			desiredTOD = originalTOD % DAY_LENGTH_TICKS;
		} else {
			this.sliderTimeOfDay.sliderValue = (float) desiredTOD / DAY_LENGTH_TICKS;
		}
		if (desiredDay == -1) {
			// Integer division then multiplication rounds the original time down to the first tick
			// of its day.
			desiredDay = originalTOD / DAY_LENGTH_TICKS * DAY_LENGTH_TICKS;
		}
		//Account for season in label and for the buttons
		this.updateButtonsText();
	}

	@Override
	public void removed() {
		// The original time is restored before the renderer swap, and season and light are
		// recomputed from it.
		this.mc.currentWorld.setWorldTimeUpdateTicks(this.originalTOD);
		this.mc.setRenderer(this.previousRenderer);
		this.mc.currentWorld.updateSeasonAndLight();
	}

	@Override
	protected void buttonClicked(@NotNull ButtonElement button)
	{
		if (button == buttonRotateLeft) {
			// The goal is truncated toward zero after the step, so a goal of 0.6 becomes 1.6 and
			// then 1.
			this.iRotationGoal += 1;
			this.iRotationGoal = (int)iRotationGoal;
		}  else if (button == buttonRotateRight) {
			this.iRotationGoal -= 1;
			this.iRotationGoal = (int)iRotationGoal;
		} else if (button == buttonSeason) {
			// Cycles -1, 0, 1, 2, 3 and back to -1.
			desiredSeason++;
			if (desiredSeason > 3) {
				desiredSeason = -1;
			}
			if (desiredSeason == -1) {
				desiredDay = this.originalTOD / DAY_LENGTH_TICKS * DAY_LENGTH_TICKS;
			} else {
				// The day is placed at a fixed offset per season index, e.g. season 2 gives
				// 336000*2 + 72000 = 744000; the kept desiredTOD is then added on top.
				desiredDay = 336000 * (long)desiredSeason + 72000;
			}
			this.mc.currentWorld.setWorldTimeUpdateTicks(desiredDay + desiredTOD);
			mc.currentWorld.updateSeasonAndLight();
		} else if (button == buttonTakeScreenshot) {
			shouldScreenshot = true;
		} else if (button == buttonExit) {
			this.mc.displayScreen(null);
		} else if (button == buttonShaders) {
			// Holding either Ctrl jumps back to the first shader; a plain click steps to the next.
			boolean ctrl = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
			if (ctrl) {
				photoModeRenderer.first();
			} else {
				photoModeRenderer.next();
			}
			// Intensity only applies while a shader is active.
			sliderIntensity.enabled = (photoModeRenderer.getActiveShader() != null);
		} else if (button == buttonCenterScreen) {
			iPanXGoal = 0.0f;
			iPanYGoal = 0.0f;
		} else if (button == buttonShowPlayer) {
			showPlayer = !showPlayer;
		}
		this.updateButtonsText();
	}

	@Override public void mouseClicked(int mx, int my, int buttonNum) {
		super.mouseClicked(mx, my, buttonNum);
		// A drag starts only when clickedButton is still null after the superclass has handled the
		// click. The first drag also hides the help hint.
		if (!isMouseDown && clickedButton == null) {
			showHelpText = false;
			isMouseDown = true;
			mouseDownX = mx;
			mouseDownY = my;
			lastEndPanX = iPanX;
			lastEndPanY = iPanY;
			lastEndRotation = iRotation;
			mouseButton = buttonNum;
		}
	}

	@Override public void mouseReleased(int mx, int my, int buttonNum) {
		super.mouseReleased(mx, my, buttonNum);
		// Calls with buttonNum -1 during a drag update the goals from the offset since the press.
		// Any other release while dragging ends the drag.
		if (!isMouseDown || buttonNum == -1) {
			if (isMouseDown) {
				if (mouseButton == 0) {
					// The divisor grows with zoom, so a drag pans less when zoomed in. At zoom 1
					// it is 2/3, and a 30 px drag pans by 45.
					float div = (float) Math.pow(2, iZoom) / 3.0f;
					iPanXGoal = lastEndPanX + (mx - mouseDownX) / div;
					iPanYGoal = lastEndPanY + (my - mouseDownY) / div;
				} else {
					// Any button other than the left one rotates; 128 px of horizontal drag equals
					// one rotate-button step.
					iRotationGoal = lastEndRotation + (mx - mouseDownX) / 128.0f;
				}
			}
		} else {
			isMouseDown = false;
		}
	}

	protected long lastUpdateTime = 0L;

	@Override
	public void render(int mx, int my, float partialTick)
	{
		// The GUI is drawn in scaled screen coordinates with an ortho depth range of 1000 to 3000.
		// Moving the model to -2000 places it inside that range.
		GL41.glViewport(0, 0, this.mc.gameWindow.getWidthPixels(), this.mc.gameWindow.getHeightPixels());
		GLRenderer.projectionM4f()
			.identity()
			.ortho(0.0f, (float) this.mc.resolution.getExactScaledWidthScreenCoords(), (float) this.mc.resolution.getExactScaledHeightScreenCoords(), 0.0f, 1000.0F, 3000.0F);
		GLRenderer.viewM4f().identity();
		GLRenderer.modelM4f().identity();
		GL41.glClear(GL41.GL_DEPTH_BUFFER_BIT);
		GLRenderer.modelM4f().translate(0.0F, 0.0F, -2000.0F);

		//Account for controller inputs
		if (this.mc.controllerInput != null) {
			// Left shoulder pans, left trigger tilts (kept within 0 to 90), and otherwise the
			// right stick rotates and zooms.
			if (this.mc.controllerInput.buttonLeftShoulder.isPressed()) {
				//if player holds the left shoulder then they wish to pan. Account for that.
				float div = (float) Math.pow(2, iZoom) / 3.0f;
				this.iPanXGoal -= this.mc.controllerInput.joyRight.getX() / div;
				this.iPanYGoal -= this.mc.controllerInput.joyRight.getY() / div;
			} else if (this.mc.controllerInput.buttonLeftTrigger.isPressed()) {
				this.iTiltGoal -= this.mc.controllerInput.joyRight.getY() / 2.0f;
				this.iTiltGoal = MathHelper.clamp(iTiltGoal, 0.0f, 90.0f);
				this.updateButtonsText();
			} else {
				this.iRotationGoal -= this.mc.controllerInput.joyRight.getX() / 64.0f;
				this.iZoomGoal -= this.mc.controllerInput.joyRight.getY() / 128.0f;
			}
		}

		//Ease the dynamic values toward their goals
		long currentTime = System.currentTimeMillis();
		// An easing step runs only when more than 5 ms have passed since the last one. Each step
		// copies current into last first, so the getters blend across the latest step. A step
		// closes 8% of the gap for most values and 40% for pan, e.g. zoom 1 toward 1.25 becomes
		// 1.02.
		if (currentTime > this.lastUpdateTime + 5) {
			//ZOOM
			this.lastIZoom = this.iZoom;
			if (this.iZoom != this.iZoomGoal) {
				this.iZoom += (this.iZoomGoal - this.iZoom) * 0.08f;
				// Snapping ends the geometric approach, which would otherwise never equal the goal
				// exactly, so the != checks stop doing work.
				if (Math.abs(this.iZoom - this.iZoomGoal) < 0.0005F) {
					this.iZoom = this.iZoomGoal;
				}
			}
			//ROTATION
			this.lastIRotation = this.iRotation;
			if (this.iRotation != this.iRotationGoal) {
				this.iRotation += (this.iRotationGoal - this.iRotation) * 0.08f;
				if (Math.abs(this.iRotation - this.iRotationGoal) < 0.0005f) {
					this.iRotation = this.iRotationGoal;
				}
			}
			//TILT
			this.lastITilt = this.iTilt;
			if (this.iTilt != this.iTiltGoal) {
				this.iTilt += (this.iTiltGoal - this.iTilt) * 0.08f;
				if (Math.abs(this.iTilt - this.iTiltGoal) < 0.01F) {
					this.iTilt = this.iTiltGoal;
				}
			}
			//FOG
			this.lastIFog = this.iFog;
			if (this.iFog != this.iFogGoal) {
				this.iFog += (this.iFogGoal - this.iFog) * 0.08f;
				if (Math.abs(this.iFog - this.iFogGoal) < 0.00005F) {
					this.iFog = this.iFogGoal;
				}
			}
			//PAN X
			this.lastIPanX = this.iPanX;
			if (this.iPanX != this.iPanXGoal) {
				this.iPanX += (this.iPanXGoal - this.iPanX) * 0.4f;
				if (Math.abs(this.iPanX - this.iPanXGoal) < 0.01F) {
					this.iPanX = this.iPanXGoal;
				}
			}
			//PAN Y
			this.lastIPanY = this.iPanY;
			if (this.iPanY != this.iPanYGoal) {
				this.iPanY += (this.iPanYGoal - this.iPanY) * 0.4f;
				if (Math.abs(this.iPanY - this.iPanYGoal) < 0.01F) {
					this.iPanY = this.iPanYGoal;
				}
			}

			this.lastUpdateTime = currentTime;
		}

		// Enabled only while both the current and the goal pan are off-centre. After a click the
		// goals are 0, so the button disables at once while the pan eases back.
		buttonCenterScreen.enabled = (iPanX != 0 || iPanY != 0) && (iPanXGoal != 0 || iPanYGoal != 0);

		if (!this.shouldScreenshot)  {
			super.render(mx, my, partialTick);
		} else {
			ScreenShot.saveScreenshot(Global.accessor.getMinecraftDir(), this.mc.gameWindow.getWidthPixels(), this.mc.gameWindow.getHeightPixels());
			this.shouldScreenshot = false;
		}
		// Only the sign of the wheel delta counts: each call moves the zoom goal by 0.25.
		this.scroll(Mouse.getDWheel());
		//TIME OF DAY
		if (this.sliderTimeOfDay.dragging) {
			long sliderTOD = (long)(this.sliderTimeOfDay.sliderValue * DAY_LENGTH_TICKS);
			// A slider value of 0 means default, which maps back to the original time within its
			// day; e.g. 0.5 gives half of DAY_LENGTH_TICKS.
			if (this.sliderTimeOfDay.sliderValue == 0) {
				desiredTOD = this.originalTOD % DAY_LENGTH_TICKS;
			} else {
				desiredTOD = sliderTOD;
			}
			this.mc.currentWorld.setWorldTimeUpdateTicks(desiredDay + desiredTOD);
			this.mc.currentWorld.updateSeasonAndLight();
			this.updateButtonsText();
		}
		//TILT
		if (this.sliderTilt.dragging) {
			// The goal is truncated to whole degrees from 0 to 90.
			this.iTiltGoal = (int)(this.sliderTilt.sliderValue * 90);
			this.updateButtonsText();
		}
		//FOG
		if (sliderFog.dragging) {
			// The fog goal is 2^(v*16-8): 2^-8 at v=0, 1 at v=0.5 and 256 at v=1. The label shows
			// v*200, so v=0.5 reads 100%.
			iFogGoal = (float)Math.pow(2, (this.sliderFog.sliderValue * 8 * 2) - 8);
			this.updateButtonsText();
		}
		//INTENSITY
		if (sliderIntensity.dragging) {
			intensityValue = sliderIntensity.sliderValue;
			this.updateButtonsText();
		}
		// The hint stays until the first drag on empty space.
		if (showHelpText) drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.photo_mode.label.mouse_hint"), this.width / 2, this.height - 36, 0xFFFFFF);
	}

	/**
	 * Updates text on buttons
	 *
	 */
	private void updateButtonsText() {
		I18n i18n = I18n.getInstance();
		if (this.buttonSeason != null) {
			Season[] seasons = new Season[]{Seasons.OVERWORLD_SPRING, Seasons.OVERWORLD_SUMMER, Seasons.OVERWORLD_FALL, Seasons.OVERWORLD_WINTER};
			String seasonName = i18n.translateKey("gui.photo_mode.button.season.default");
			// The season label falls back to the translated default while desiredSeason is -1.
			if (desiredSeason >= 0) {
				seasonName = seasons[desiredSeason].getTranslatedName().toUpperCase(Locale.ROOT);
			}
			this.buttonSeason.displayString = i18n.translateKeyAndFormat("gui.photo_mode.button.season", seasonName);
		}
		//TIME OF DAY
		String timeOfDay = i18n.translateKey("gui.photo_mode.button.time_of_day.default");
		// A zero slider value is shown as default; other values show the raw tick within the day.
		if (this.sliderTimeOfDay.sliderValue != 0) {
			timeOfDay = (long)(this.sliderTimeOfDay.sliderValue * DAY_LENGTH_TICKS) + "";
		}
		this.sliderTimeOfDay.displayString = i18n.translateKeyAndFormat("gui.photo_mode.button.time_of_day", timeOfDay);
		//FOG
		this.sliderFog.displayString = i18n.translateKeyAndFormat("gui.photo_mode.button.fog", ((int)(sliderFog.sliderValue * 200)) + "%");
		//TILT
		String tilt = i18n.translateKey("gui.photo_mode.button.tilt.default");
		// 30 degrees is shown as default, matching the starting tilt.
		if ((int)(this.sliderTilt.sliderValue * 90) != 30) {
			tilt = (int)(this.sliderTilt.sliderValue * 90) + " degrees";
		}
		this.sliderTilt.displayString = i18n.translateKeyAndFormat("gui.photo_mode.button.tilt", tilt);
		//SHADERS
		String activeShader = photoModeRenderer.getActiveShader();
		if (activeShader == null) {
			// With no active shader the translated none label is shown, upper-cased like the
			// shader names.
			activeShader = i18n.translateKey("gui.photo_mode.button.shader.none");
		}
		activeShader = activeShader.toUpperCase(Locale.ROOT);
		this.buttonShaders.displayString = i18n.translateKeyAndFormat("gui.photo_mode.button.shader", activeShader);
		//Intensity
		this.sliderIntensity.displayString = i18n.translateKeyAndFormat("gui.photo_mode.button.intensity", ((int)(this.sliderIntensity.sliderValue * 100)) + "%");
		//Show player
		this.buttonShowPlayer.displayString = i18n.translateKeyAndFormat("gui.photo_mode.button.show_player", showPlayer ? i18n.translateKey("gui.photo_mode.button.show_player.on") : i18n.translateKey("gui.photo_mode.button.show_player.off"));
	}

	public void scroll(int wheelDelta)
	{
		if (wheelDelta < 0) {
			this.iZoomGoal -= 0.25f;
		} else if (wheelDelta > 0) {
			this.iZoomGoal += 0.25f;
		}
	}

	@Override
	public void guiSpecificControllerInput(@NotNull ControllerInput controller)
	{
		super.guiSpecificControllerInput(controller);
	}
}
