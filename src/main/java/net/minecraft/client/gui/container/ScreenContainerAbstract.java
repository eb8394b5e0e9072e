/*
 * Abstract base screen for container menus. It draws a centred panel of xSize by ySize pixels, the
 * slots of a MenuAbstract, the stack held on the cursor and a tooltip for the hovered slot. It
 * turns mouse, keyboard and controller input into InventoryAction requests, sent through the
 * player controller and tagged with the menu's containerId. Subclasses draw the background layer
 * and may add a foreground layer. Mouse positions map to a slot index, to -1 inside the panel but
 * off any slot, or to -999 outside the panel. init makes the menu the player's open container
 * menu, and removed reports the close.
 */
package net.minecraft.client.gui.container;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.gui.guidebook.GuidebookPageManager;
import net.minecraft.client.gui.guidebook.GuidebookSections;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.gui.guidebook.search.GuidebookPageSearch;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.DescriptionPromptEnum;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.util.helper.ItemDragHandler;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.crafting.LookupFuelFurnace;
import net.minecraft.core.crafting.LookupFuelFurnaceBlast;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.data.registry.recipe.SearchQuery;
import net.minecraft.core.data.registry.recipe.entry.RecipeEntryBlastFurnace;
import net.minecraft.core.data.registry.recipe.entry.RecipeEntryFurnace;
import net.minecraft.core.item.IArmorItem;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.menu.MenuCrafting;
import net.minecraft.core.player.inventory.menu.MenuFurnace;
import net.minecraft.core.player.inventory.menu.MenuFurnaceBlast;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.player.inventory.menu.MenuInventoryCreative;
import net.minecraft.core.player.inventory.menu.MenuTrommel;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.player.inventory.slot.SlotCreative;
import net.minecraft.core.player.inventory.slot.SlotResult;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;

public abstract class ScreenContainerAbstract extends Screen {
	/**
	 * Panel size in pixels, 176 by 166 unless changed. render, getIsMouseOverSlot and getSlotId
	 * recompute the centred offset from these on every call, so a change takes effect at the next
	 * frame or click.
	 */
	public int xSize;
	public int ySize;

	/**
	 * Menu whose slots are drawn and hit-tested; its containerId is sent with every inventory
	 * action this screen issues.
	 */
	public MenuAbstract inventorySlots;

	public TooltipElement tooltipElement;
	public ItemElement itemElement;
	/**
	 * Shares itemElement with this screen; it only receives mouse events and draw calls while
	 * ENABLE_ITEM_DRAGGING is on.
	 */
	public ItemDragHandler itemDragHandler;

	/**
	 * The helpers are built with the client instance from Minecraft.getMinecraft(); the container
	 * is stored as given.
	 */
	public ScreenContainerAbstract(MenuAbstract container) {
		Minecraft mc = Minecraft.getMinecraft();

		this.xSize = 176;
		this.ySize = 166;
		this.inventorySlots = container;

		this.tooltipElement = new TooltipElement(mc);
		this.itemElement = new ItemElement(mc);
		this.itemDragHandler = new ItemDragHandler(mc, this, itemElement);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	/**
	 * Called from render before the model frame is translated, so implementations draw in screen
	 * coordinates and must apply the panel offset themselves.
	 */
	protected abstract void drawGuiContainerBackgroundLayer(float partialTick);

	/**
	 * Called after the frame is translated to the panel's top-left corner, so coordinates here are
	 * panel-relative; the default draws nothing.
	 */
	protected void drawGuiContainerForegroundLayer() {
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		renderBackground();

		// Integer division centres the panel. For example, width 320 and xSize 176 give left
		// 72; an odd difference rounds the offset down.
		int left = (this.width - xSize) / 2;
		int top = (this.height - ySize) / 2;

		drawGuiContainerBackgroundLayer(partialTick);

		// The translation applies only to the foreground layer, the slots and the drag handler,
		// and is undone by the matching popFrame below.
		GLRenderer.pushFrame();
		GLRenderer.modelM4f().translate(left, top, 0);

		drawGuiContainerForegroundLayer();

		// Draw items
		Slot slot = null;
		// Each slot is drawn at its panel-relative position. If several slots contain the mouse,
		// the last one in list order becomes the hovered slot for the tooltip.
		for (int index = 0; index < inventorySlots.slots.size(); index++) {
			Slot current = inventorySlots.slots.get(index);
			boolean mouseOver = this.getIsMouseOverSlot(current, mx, my);

			// Slots the drag handler reports as dragged are not drawn here.
			if (!itemDragHandler.isSlotDragged(current)) {
				itemElement.render(current.getItemStack(), current.x, current.y, mouseOver, current);
			}

			if (mouseOver) {
				slot = current;
			}
		}

		// Draw held item
		ContainerInventory containerInventory = mc.thePlayer.inventory;
		// The real held stack is read first; with dragging on, the handler's override only
		// replaces what is drawn on the cursor.
		ItemStack grabbedItem = containerInventory.getHeldItemStack();
		if (GameSettings.ENABLE_ITEM_DRAGGING.value) {
			itemDragHandler.drawScreen(mx, my, partialTick);

			ItemStack grabbedItemOverride = itemDragHandler.getHeldItemRenderOverride();
			if (grabbedItemOverride != null) {
				grabbedItem = grabbedItemOverride;
			}
		}
		GLRenderer.popFrame();

		// The base screen draws after the pop, in screen coordinates and over the slots.
		super.render(mx, my, partialTick);

		// Draws held items on top of everything that we rendered until now
		GLRenderer.pushFrame();
		{
			if (grabbedItem != null) {
				// Z of 100 lifts the held stack above earlier drawing, and the -8 offsets centre
				// the 16-pixel item on the cursor. For example, mouse (100, 80) with left 72 and
				// top 40 draws at panel (20, 32), so the item spans screen x 92 to 107.
				GLRenderer.modelM4f().translate(left, top, 100);
				itemElement.render(grabbedItem, mx - left - 8, my - top - 8);
			}
		}
		GLRenderer.popFrame();

		// Resets the colour before the tooltip is drawn.
		GLRenderer.setColor4f(1, 1, 1, 1);

		// Draw tooltip for hovered item
		if (containerInventory.getHeldItemStack() == null && slot != null && slot.hasItem()) {
			boolean showDescription = DescriptionPromptEnum.showDescription();
			String tooltipText = tooltipElement.getTooltipText(slot.getItemStack(), showDescription, slot);
			// Items whose tooltip text is empty get no tooltip box.
			if (!tooltipText.isEmpty()) {
				tooltipElement.render(tooltipText, mx, my, 8, -8);
			}
		}

		// Depth testing is turned back on before render returns.
		GLRenderer.enableState(State.DEPTH_TEST);
	}

	/**
	 * Converts the mouse to panel-relative coordinates and tests an 18 by 18 box, one pixel larger
	 * than the 16-pixel slot on each side. For a slot at x 8, relative mx 7 to 24 hits.
	 */
	public boolean getIsMouseOverSlot(Slot slot, int mx, int my) {
		int left = (this.width - this.xSize) / 2;
		int top = (this.height - this.ySize) / 2;
		mx -= left;
		my -= top;

		return mx >= slot.x - 1 && mx < slot.x + 16 + 1 && my >= slot.y - 1 && my < slot.y + 16 + 1;
	}

	/**
	 * Returns the slot at the given coordinates or null if there is none.
	 */
	public Slot getSlotAtPosition(int mx, int my) {
		// Unlike the hover search in render, this returns the first match in list order.
		for (int index = 0; index < inventorySlots.slots.size(); index++) {
			Slot slot = inventorySlots.slots.get(index);
			if (this.getIsMouseOverSlot(slot, mx, my)) {
				return slot;
			}
		}

		return null;
	}

	@Override
	public void init() {
		super.init();
		// Runs after the base init and registers this screen's menu as the player's open container
		// menu.
		mc.thePlayer.containerMenu = this.inventorySlots;
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		// Escape and Back close the screen but do not return, so the key is still checked against
		// the custom bindings below.
		if (eventKey == Keyboard.KEY_ESCAPE || eventKey == Keyboard.KEY_BACK) {
			mc.thePlayer.closeScreen();
		}

		// Off a slot the id is -1 or -999, and only the bindings that need no slot can act.
		int slotId = getSlotId(mx, my);

		// Custom keybinds
		checkKeybind(slotId, eventKey, -1);
	}

	/**
	 * Checks if the player pressed a key or mouse button which is tied to an inventory action. Which key is which action is defined
	 * in {@link net.minecraft.client.option.GameSettings GameSettings.class}.
	 *
	 * @param slotId      The ID of the current slot the player is hovering over
	 * @param key         The key the player pressed, can be -1 if the player pressed a mouse button
	 * @param mouseButton The mouse button the player pressed, can be -1 if the player uses the keyboard
	 * @return Whether a keybind was handled and the click should be cancelled
	 */
	public boolean checkKeybind(int slotId, int key, int mouseButton) {
		// Each binding is tested on its own, so a key bound to several actions triggers all of
		// them and any match cancels the click.
		boolean cancelClick = false;

		// Close menu
		if (GameSettings.KEY_INVENTORY.isKeyOrMouse(key, mouseButton)) {
			mc.thePlayer.closeScreen();
			cancelClick = true;
		}

		// Slot actions need a real slot id; -1 and -999 skip the whole block.
		if (slotId >= 0) {
			// Show item's recipes
			if (GameSettings.KEY_SHOW_RECIPE.isKeyOrMouse(key, mouseButton)) {
				// The slot id is used directly as a position in the slots list.
				Slot slot = this.inventorySlots.slots.get(slotId);

				if (slot.hasItem()) {
					// The query is "r:", the display name and "!". The query is resolved, written
					// into the guidebook search field and the pages refreshed. The first of
					// crafting, furnace, blast furnace and trommel that has a match becomes the
					// current section; with no match the page is left unchanged. The guidebook
					// opens either way.
					String query = "r:" + slot.getItemStack().getDisplayName() + "!";

					GuidebookPageManager.searchQuery = SearchQuery.resolve(query);
					GuidebookPageSearch.searchField.setText(query);
					ScreenGuidebook.getPageManager().updatePages();

					if (!GuidebookSections.CRAFTING.searchPages(GuidebookPageManager.searchQuery).isEmpty()) {
						ScreenGuidebook.getPageManager().setCurrentPage(ScreenGuidebook.getPageManager().getSectionIndex(GuidebookSections.CRAFTING), true);
					} else if (!GuidebookSections.FURNACE.searchPages(GuidebookPageManager.searchQuery).isEmpty()) {
						ScreenGuidebook.getPageManager().setCurrentPage(ScreenGuidebook.getPageManager().getSectionIndex(GuidebookSections.FURNACE), true);
					} else if (!GuidebookSections.BLAST_FURNACE.searchPages(GuidebookPageManager.searchQuery).isEmpty()) {
						ScreenGuidebook.getPageManager().setCurrentPage(ScreenGuidebook.getPageManager().getSectionIndex(GuidebookSections.BLAST_FURNACE), true);
					} else if (!GuidebookSections.TROMMEL.searchPages(GuidebookPageManager.searchQuery).isEmpty()) {
						ScreenGuidebook.getPageManager().setCurrentPage(ScreenGuidebook.getPageManager().getSectionIndex(GuidebookSections.TROMMEL), true);
					}

					this.mc.thePlayer.displayGuidebookScreen();
				}

				// The click is cancelled even when the slot is empty.
				cancelClick = true;
			}

			// Show item's usages
			if (GameSettings.KEY_SHOW_USAGE.isKeyOrMouse(key, mouseButton)) {
				Slot slot = this.inventorySlots.slots.get(slotId);

				if (slot.hasItem()) {
					// Same flow as the recipe lookup, with the "u:" prefix for usages.
					String query = "u:" + slot.getItemStack().getDisplayName() + "!";

					GuidebookPageManager.searchQuery = SearchQuery.resolve(query);
					GuidebookPageSearch.searchField.setText(query);
					ScreenGuidebook.getPageManager().updatePages();

					if (!GuidebookSections.CRAFTING.searchPages(GuidebookPageManager.searchQuery).isEmpty()) {
						ScreenGuidebook.getPageManager().setCurrentPage(ScreenGuidebook.getPageManager().getSectionIndex(GuidebookSections.CRAFTING), true);
					} else if (!GuidebookSections.FURNACE.searchPages(GuidebookPageManager.searchQuery).isEmpty()) {
						ScreenGuidebook.getPageManager().setCurrentPage(ScreenGuidebook.getPageManager().getSectionIndex(GuidebookSections.FURNACE), true);
					} else if (!GuidebookSections.BLAST_FURNACE.searchPages(GuidebookPageManager.searchQuery).isEmpty()) {
						ScreenGuidebook.getPageManager().setCurrentPage(ScreenGuidebook.getPageManager().getSectionIndex(GuidebookSections.BLAST_FURNACE), true);
					} else if (!GuidebookSections.TROMMEL.searchPages(GuidebookPageManager.searchQuery).isEmpty()) {
						ScreenGuidebook.getPageManager().setCurrentPage(ScreenGuidebook.getPageManager().getSectionIndex(GuidebookSections.TROMMEL), true);
					}

					this.mc.thePlayer.displayGuidebookScreen();
				}

				cancelClick = true;
			}

			// Drop Stack (Ctrl to drop stack)
			if (GameSettings.KEY_DROP.isKeyOrMouse(key, mouseButton)) {
				// Ctrl is read from the live keyboard state, even when the drop binding is a mouse
				// button.
				boolean ctrl = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);

				// One item is dropped, or 64 with Ctrl; the amount is sent after the slot id.
				int amount = 1;

				if (ctrl) {
					amount = 64;
				}

				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.DROP, new int[]{slotId, amount}, this.mc.thePlayer);
				cancelClick = true;
			}

			if (GameSettings.KEY_HOT_BAR_SLOT_1.isKeyOrMouse(key, mouseButton)) {
				// Each hotbar binding sends HOTBAR_ITEM_SWAP with its one-based hotbar number, 1
				// to 9, after the slot id.
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.HOTBAR_ITEM_SWAP, new int[]{slotId, 1}, this.mc.thePlayer);
				cancelClick = true;
			}

			if (GameSettings.KEY_HOT_BAR_SLOT_2.isKeyOrMouse(key, mouseButton)) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.HOTBAR_ITEM_SWAP, new int[]{slotId, 2}, this.mc.thePlayer);
				cancelClick = true;
			}

			if (GameSettings.KEY_HOT_BAR_SLOT_3.isKeyOrMouse(key, mouseButton)) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.HOTBAR_ITEM_SWAP, new int[]{slotId, 3}, this.mc.thePlayer);
				cancelClick = true;
			}

			if (GameSettings.KEY_HOT_BAR_SLOT_4.isKeyOrMouse(key, mouseButton)) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.HOTBAR_ITEM_SWAP, new int[]{slotId, 4}, this.mc.thePlayer);
				cancelClick = true;
			}

			if (GameSettings.KEY_HOT_BAR_SLOT_5.isKeyOrMouse(key, mouseButton)) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.HOTBAR_ITEM_SWAP, new int[]{slotId, 5}, this.mc.thePlayer);
				cancelClick = true;
			}

			if (GameSettings.KEY_HOT_BAR_SLOT_6.isKeyOrMouse(key, mouseButton)) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.HOTBAR_ITEM_SWAP, new int[]{slotId, 6}, this.mc.thePlayer);
				cancelClick = true;
			}

			if (GameSettings.KEY_HOT_BAR_SLOT_7.isKeyOrMouse(key, mouseButton)) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.HOTBAR_ITEM_SWAP, new int[]{slotId, 7}, this.mc.thePlayer);
				cancelClick = true;
			}

			if (GameSettings.KEY_HOT_BAR_SLOT_8.isKeyOrMouse(key, mouseButton)) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.HOTBAR_ITEM_SWAP, new int[]{slotId, 8}, this.mc.thePlayer);
				cancelClick = true;
			}

			if (GameSettings.KEY_HOT_BAR_SLOT_9.isKeyOrMouse(key, mouseButton)) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.HOTBAR_ITEM_SWAP, new int[]{slotId, 9}, this.mc.thePlayer);
				cancelClick = true;
			}

			if (GameSettings.KEY_SORT_INVENTORY.isKeyOrMouse(key, mouseButton)) {
				// The sort request carries only the slot id.
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.SORT, new int[]{slotId}, this.mc.thePlayer);
				cancelClick = true;
			}
		}

		// Acts only while this screen is current; the earlier branches may already have closed it
		// or opened the guidebook.
		if (mc.currentScreen == this && GameSettings.KEY_GUIDEBOOK.isKeyOrMouse(key, mouseButton)) {
			mc.thePlayer.displayGuidebookScreen();
			cancelClick = true;
		}

		return cancelClick;
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		// Middle click in a game mode without block consumption takes priority over all bindings.
		// An empty slot sends SORT; otherwise 64 of the slot's item is grabbed. Off a slot (-1 or
		// -999) the click does nothing.
		if (!mc.thePlayer.getGamemode().hasBlockConsumption() && buttonNum == 2) { // Middle mouse button, used for quick access to creative inventory functionality
			int slotId = getSlotId(mx, my);
			if (slotId < 0) return;
			Slot slot = this.inventorySlots.getSlot(slotId);

			if (slot.getItemStack() == null) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.SORT, new int[]{slot.index, 64}, this.mc.thePlayer);
			} else {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.CREATIVE_GRAB, new int[]{slot.index, 64}, this.mc.thePlayer);
			}
			return;
		}

		// A matching binding consumes the click before the base screen, the drag handler or
		// clickInventory see it.
		if (checkKeybind(this.getSlotId(mx, my), -1, buttonNum)) {
			return;
		}

		super.mouseClicked(mx, my, buttonNum);

		// With dragging on, the press goes to the drag handler and clickInventory is not called
		// from here.
		if (GameSettings.ENABLE_ITEM_DRAGGING.value) {
			itemDragHandler.mouseEvent(mx, my, buttonNum, true);
			return;
		}

		// Only buttons 0, 1, 2 and 10 reach clickInventory; other buttons are ignored.
		if (buttonNum == 0 || buttonNum == 1 || buttonNum == 2 || buttonNum == 10) {
			this.clickInventory(mx, my, buttonNum);
		}
	}

	@Override
	public void mouseReleased(int mx, int my, int buttonNum) {
		// Releases are forwarded only for non-negative buttons while dragging is on; the base
		// screen always gets them.
		if (buttonNum >= 0 && GameSettings.ENABLE_ITEM_DRAGGING.value) {
			itemDragHandler.mouseEvent(mx, my, buttonNum, false);
		}

		super.mouseReleased(mx, my, buttonNum);
	}

	/**
	 * Resolves the slot under the point, picks an action from button, modifiers and slot type,
	 * picks a target hint from the menu type, then sends one request. Several branches send a
	 * different request and return early.
	 */
	public void clickInventory(int x, int y, int mouseButton) {
		int slotId = this.getSlotId(x, y);

		if (slotId == -1) { // Clicked outside the slots
			return;
		}

		if (slotId == -999) { // Clicked outside the inventory
			InventoryAction action = InventoryAction.DROP_HELD_STACK;
			// Right button drops one item from the held stack; any other button drops the whole
			// stack. No arguments are sent.
			if (mouseButton == 1) {
				action = InventoryAction.DROP_HELD_SINGLE;
			}
			this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, action, null, this.mc.thePlayer);
			return;
		}

		// Mirrors the middle-click handling in mouseClicked but sends slotId rather than
		// slot.index.
		if (!this.mc.thePlayer.getGamemode().hasBlockConsumption() && mouseButton == 2) { // Middle mouse button, used for quick access to creative inventory functionality
			Slot slot = this.inventorySlots.getSlot(slotId);

			if (slot.getItemStack() == null) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.SORT, new int[]{slotId, 64}, this.mc.thePlayer);
			} else {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.CREATIVE_GRAB, new int[]{slotId, 64}, this.mc.thePlayer);
			}
			return;
		}

		InventoryAction action = InventoryAction.CLICK_LEFT;
		// Modifiers come from the live keyboard state at the time of the click.
		boolean shiftPressed = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
		boolean ctrlPressed = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
		boolean altPressed = Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU);
		boolean spacePressed = Keyboard.isKeyDown(Keyboard.KEY_SPACE);

		if (mouseButton == 10) {
			// Mouse button code 10 is treated as a shift-left-click
			shiftPressed = true;
			mouseButton = 0;
		}

		// A sort binding on this mouse button selects SORT, but the right-button and modifier
		// checks below can still overwrite it.
		if (GameSettings.KEY_SORT_INVENTORY.isMouseButton(mouseButton)) {
			// Inventory sort keybind bound to a mouse button
			action = InventoryAction.SORT;
		}

		// Target is a destination hint sent as the second argument: 0 by default, 1 or 2 as chosen
		// below. Later checks override earlier ones; for example Alt in the player inventory turns
		// the armour target 2 into 1.
		int target = 0;

		Slot slot = this.inventorySlots.getSlot(slotId);
		ItemStack stackInSlot = slot != null ? slot.getItemStack() : null;
		Item itemInSlot = stackInSlot != null ? stackInSlot.getItem() : null;
		// Empty slots give id 0, which the fuel lookups below receive.
		int clickedItemId = stackInSlot != null ? stackInSlot.getItem().id : 0;
		ItemStack grabbedItem = this.mc.thePlayer.inventory.getHeldItemStack();

		if (mouseButton == 1) {
			action = InventoryAction.CLICK_RIGHT;
		}

		// On result slots SWAP_CRAFTING_BUTTONS swaps Shift and Ctrl between MOVE_STACK and
		// MOVE_SINGLE_ITEM. Shift with Ctrl is MOVE_SIMILAR either way, and Space and Alt are
		// ignored.
		if (slot instanceof SlotResult) {
			if (GameSettings.SWAP_CRAFTING_BUTTONS.value) {
				if (shiftPressed && ctrlPressed) {
					action = InventoryAction.MOVE_SIMILAR;
				} else if (shiftPressed) {
					action = InventoryAction.MOVE_SINGLE_ITEM;
				} else if (ctrlPressed) {
					action = InventoryAction.MOVE_STACK;
				}
			} else {
				if (shiftPressed && ctrlPressed) {
					action = InventoryAction.MOVE_SIMILAR;
				} else if (shiftPressed) {
					action = InventoryAction.MOVE_STACK;
				} else if (ctrlPressed) {
					action = InventoryAction.MOVE_SINGLE_ITEM;
				}
			}
		} else {
			// Precedence is Space, then Shift with Ctrl, then Shift or Alt, then Ctrl alone; Space
			// with Shift gives MOVE_ALL.
			if (spacePressed) {
				action = InventoryAction.MOVE_ALL;
			} else if (shiftPressed && ctrlPressed) {
				action = InventoryAction.MOVE_SIMILAR;
			} else if (shiftPressed || altPressed) {
				action = InventoryAction.MOVE_STACK;
			} else if (ctrlPressed) {
				action = InventoryAction.MOVE_SINGLE_ITEM;
			}
		}

		if (slot instanceof SlotCreative) {
			// Treating the creative slot as a take-only slot

			ItemStack heldItem = this.mc.thePlayer.inventory.getHeldItemStack();

			// Holding 5 of a stackable kind, a plain click asks for 6 and Shift or Ctrl asks for
			// the held stack's maximum size. A held item that cannot stack asks for 0.
			if (heldItem != null) { // When there is an item in hand
				if (heldItem.canStackWith(stackInSlot)) {
					if (!shiftPressed && !ctrlPressed) { // Adding one to the held stack
						this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.CREATIVE_GRAB, new int[]{slot.index, heldItem.stackSize + 1}, this.mc.thePlayer);
					} else { // Setting a full stack to the clicked stack type
						this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.CREATIVE_GRAB, new int[]{slot.index, heldItem.getMaxStackSize()}, this.mc.thePlayer);
					}
				} else { // Resetting the stack
					this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.CREATIVE_GRAB, new int[]{slot.index, 0}, this.mc.thePlayer);
				}
			} else { // When there is no item in hand
				if (shiftPressed || ctrlPressed) {
					// When holding shift, move a full stack; otherwise move one
					int amount = 1; // Default to 1 if no stack
					// Ctrl alone moves one item; Shift on an empty creative slot also moves one.
					if (shiftPressed && stackInSlot != null) {
						amount = stackInSlot.getMaxStackSize();
					}
					this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.CREATIVE_MOVE, new int[]{slot.index, amount}, this.mc.thePlayer);
				} else { // When not holding shift or ctrl, set to one
					this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.CREATIVE_GRAB, new int[]{slot.index, 1}, this.mc.thePlayer);
				}
			}

			return; // Do not parse irrelevant options below when in a creative menu, due to the slot target
		}

		// Inventory
		if (this.inventorySlots instanceof MenuInventory) {
			// In the player inventory, armour items get target 2.
			if (itemInSlot instanceof IArmorItem) {
				// Armor slot
				target = 2;
			}
		}

		// Furnace
		if (this.inventorySlots instanceof MenuFurnace) {
			boolean isIngredient = false;
			// Scans the furnace recipes until one matches the clicked stack. Ingredient wins over
			// fuel, so an item that is both gets target 1.
			for (RecipeEntryFurnace recipe : Registries.RECIPES.getAllFurnaceRecipes()) {
				isIngredient = recipe.matches(stackInSlot);
				if (isIngredient) {
					break;
				}
			}
			boolean isFuel = LookupFuelFurnace.instance.getFuelYield(clickedItemId) > 0;

			if (isIngredient) {
				target = 1;
			} else if (isFuel) {
				target = 2;
			}
		}

		// Blast furnace
		if (this.inventorySlots instanceof MenuFurnaceBlast) {
			boolean isIngredient = false;
			for (RecipeEntryBlastFurnace recipe : Registries.RECIPES.getAllBlastFurnaceRecipes()) {
				RecipeSymbol[] input = recipe.getInput();
				// Blast furnace recipes have one or two inputs, and a match on either counts.
				isIngredient = input[0].matches(stackInSlot);
				if (input.length == 2) {
					isIngredient |= input[1].matches(stackInSlot);
				}
				if (isIngredient) {
					break;
				}
			}
			boolean isFuel = LookupFuelFurnaceBlast.instance.getFuelYield(clickedItemId) > 0;

			if (isIngredient) {
				target = 1;
			} else if (isFuel) {
				target = 2;
			}
		}

		// Trommel
		if (this.inventorySlots instanceof MenuTrommel) {
			// The trommel uses the ordinary furnace fuel table; everything else, including an
			// empty slot, gets target 1.
			boolean isFuel = LookupFuelFurnace.instance.getFuelYield(clickedItemId) > 0;

			if (isFuel) {
				target = 2;
			} else {
				target = 1;
			}
		}

		// Alt gives target 1 in crafting and inventory menus; Alt already made the action
		// MOVE_STACK above.
		if (this.inventorySlots instanceof MenuCrafting || this.inventorySlots instanceof MenuInventory) {
			if (altPressed) {
				target = 1;
			}
		}

		// Alt in the creative inventory deletes the slot's stack and skips the interaction checks
		// and the normal click.
		if (this.inventorySlots instanceof MenuInventoryCreative) {
			if (altPressed) {
				this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.CREATIVE_DELETE, new int[]{slot.index}, this.mc.thePlayer);
				return;
			}
		}

		// Right-click interaction needs a slot that allows it. An interactive held item takes
		// priority over an interactive item in the slot.
		if (slot != null && slot.allowItemInteraction() && grabbedItem != null && grabbedItem.getItem().hasInventoryInteraction() && mouseButton == 1) {
			// Interact with the held itemstack
			this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.INTERACT_GRABBED, new int[]{slot.index}, this.mc.thePlayer);
			return;
		} else if (slot != null && stackInSlot != null && slot.allowItemInteraction() && stackInSlot.getItem().hasInventoryInteraction() && mouseButton == 1) {
			// Interact with the itemstack in the slot
			this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, InventoryAction.INTERACT_SLOT, new int[]{slot.index}, this.mc.thePlayer);
			return;
		}

		// Slot id and target hint, with the action chosen above.
		int[] args = new int[]{slotId, target};

		this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, action, args, this.mc.thePlayer);
	}

	@Override
	public void controllerInput(@NotNull ControllerInput controller) {
		// D-pad snapping only applies while the controller cursor is over a slot.
		Slot slot = controller.getSlotAtCursor(this);

		if (slot != null) {
			// Snap to neighbour
			final int alignThreshold = 12;

			// Picks the nearest slot to the right in the same row. If there is none, it wraps to
			// the leftmost slot in that row, which may be the current slot. Each direction is
			// computed from the starting slot, so several presses in one frame each snap in turn.
			if (controller.digitalPad.right.pressedThisFrame()) {
				Slot nearest = null;

				for (Slot current : this.inventorySlots.slots) {
					if (current.x > slot.x && Math.abs(current.y - slot.y) < alignThreshold) {
						if (nearest == null || current.x < nearest.x) {
							nearest = current;
						}
					}
				}

				if (nearest == null) {
					for (Slot current : this.inventorySlots.slots) {
						if (Math.abs(current.y - slot.y) < alignThreshold) {
							if (nearest == null || current.x < nearest.x) {
								nearest = current;
							}
						}
					}
				}

				controller.snapToSlot(this, nearest);
			}
			// Mirror of the right case: the nearest slot to the left, else the rightmost in the
			// row.
			if (controller.digitalPad.left.pressedThisFrame()) {
				Slot nearest = null;

				for (Slot current : this.inventorySlots.slots) {
					if (current.x < slot.x && Math.abs(current.y - slot.y) < alignThreshold) {
						if (nearest == null || current.x > nearest.x) {
							nearest = current;
						}
					}
				}

				if (nearest == null) {
					for (Slot current : this.inventorySlots.slots) {
						if (Math.abs(current.y - slot.y) < alignThreshold) {
							if (nearest == null || current.x > nearest.x) {
								nearest = current;
							}
						}
					}
				}

				controller.snapToSlot(this, nearest);
			}
			// The nearest slot above in the same column, else it wraps to the lowest slot in that
			// column.
			if (controller.digitalPad.up.pressedThisFrame()) {
				Slot nearest = null;

				for (Slot current : this.inventorySlots.slots) {
					if (current.y < slot.y && Math.abs(current.x - slot.x) < alignThreshold) {
						if (nearest == null || current.y > nearest.y) {
							nearest = current;
						}
					}
				}

				if (nearest == null) {
					for (Slot current : this.inventorySlots.slots) {
						if (Math.abs(current.x - slot.x) < alignThreshold) {
							if (nearest == null || current.y > nearest.y) {
								nearest = current;
							}
						}
					}
				}

				controller.snapToSlot(this, nearest);
			}
			// The nearest slot below in the same column, else it wraps to the topmost slot in that
			// column.
			if (controller.digitalPad.down.pressedThisFrame()) {
				Slot nearest = null;

				for (Slot current : this.inventorySlots.slots) {
					if (current.y > slot.y && Math.abs(current.x - slot.x) < alignThreshold) {
						if (nearest == null || current.y < nearest.y) {
							nearest = current;
						}
					}
				}

				if (nearest == null) {
					for (Slot current : this.inventorySlots.slots) {
						if (Math.abs(current.x - slot.x) < alignThreshold) {
							if (nearest == null || current.y < nearest.y) {
								nearest = current;
							}
						}
					}
				}

				controller.snapToSlot(this, nearest);
			}
		}

		// The base controller handling runs after any snap.
		super.controllerInput(controller);
	}

	/**
	 * Returns the slotId the mouse is hovering over, if the mouse is hovering over a slot. Returns -1 if the mouse is hovering over no slot but still inside the menu. Returns -999
	 * if the mouse is outside the menu.
	 *
	 * @param x The mouse position in pixels.
	 * @param y The mouse position in pixels.
	 * @return The slot ID, -1 or -999.
	 */
	private int getSlotId(int x, int y) {
		// The panel rectangle decides -999 and overrides a found slot, so slots drawn beyond the
		// panel edges report -999. With width 320 and xSize 176, left is 72; x 71 and x 248 are
		// both outside.
		Slot slot = this.getSlotAtPosition(x, y);
		int left = (this.width - this.xSize) / 2;
		int top = (this.height - this.ySize) / 2;
		boolean outside = x < left || y < top || x >= left + this.xSize || y >= top + this.ySize;
		int slotId = -1;

		if (slot != null) {
			slotId = slot.index;
		}

		if (outside) {
			slotId = -999;
		}
		return slotId;
	}

	@Override
	public void removed() {
		// The container close is reported only while a player exists.
		if (this.mc.thePlayer != null) {
			this.mc.playerController.handleCloseInventory(this.inventorySlots.containerId, this.mc.thePlayer);
		}
	}

	@Override
	public void tick() {
		super.tick();

		// Checked every tick: a dead or removed player closes the screen.
		if (!this.mc.thePlayer.isAlive() || this.mc.thePlayer.removed) {
			this.mc.thePlayer.closeScreen();
		}
	}
}
