// Stand-in for the host game: a screen with a tab button per page, the rows of the open page and a line of bottom buttons that return to the parent.
package net.minecraft.client.gui.paged;

import java.util.List;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;

public class ScreenPaged extends Screen {
	private static final int TAB_ID = 100;
	private static final int ROW_WIDTH = 310;
	private static final int TOP = 50;
	protected final Screen parent;
	private final PageRegistry pages;
	private Page currentPage;
	private final String titleKey;
	private final String[] buttonKeys;

	public ScreenPaged(Screen parent, PageRegistry pages, Page startPage, String titleKey, String[] buttonKeys) {
		this.parent = parent;
		this.pages = pages;
		this.currentPage = startPage;
		this.titleKey = titleKey;
		this.buttonKeys = buttonKeys;
	}

	public Page getCurrentPage() {
		return this.currentPage;
	}

	@Override
	public void init() {
		I18n i18n = I18n.getInstance();
		List<Page> list = this.pages.getPages();
		int tabWidth = ROW_WIDTH / list.size();
		for (int i = 0; i < list.size(); i++) {
			ButtonElement tab = new ButtonElement(TAB_ID + i, this.width / 2 - ROW_WIDTH / 2 + i * tabWidth, 22, tabWidth, 20, i18n.translateKey(list.get(i).titleKey));
			tab.enabled = list.get(i) != this.currentPage;
			this.buttons.add(tab);
		}
		int buttonWidth = ROW_WIDTH / this.buttonKeys.length;
		for (int i = 0; i < this.buttonKeys.length; i++) {
			this.buttons.add(new ButtonElement(i, this.width / 2 - ROW_WIDTH / 2 + i * buttonWidth, this.height - 28, buttonWidth, 20, i18n.translateKey(this.buttonKeys[i])));
		}
		for (PageComponent component : this.currentPage.getComponents()) {
			component.mc = this.mc;
			component.init(this.mc);
		}
	}

	@Override
	protected void buttonClicked(@NotNull ButtonElement button) {
		if (button.id >= TAB_ID) {
			this.currentPage = this.pages.getPages().get(button.id - TAB_ID);
			this.init(this.mc, this.width, this.height);
		} else {
			this.mc.displayScreen(this.parent);
		}
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		if (eventKey == Keyboard.KEY_ESCAPE) {
			this.mc.displayScreen(this.parent);
		}
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		for (ButtonElement button : this.buttons) {
			if (button.mouseClicked(mx, my)) {
				super.mouseClicked(mx, my, buttonNum);
				return;
			}
		}
		int x = this.width / 2 - ROW_WIDTH / 2;
		int y = TOP;
		for (PageComponent component : this.currentPage.getComponents()) {
			if (mx >= x && mx < x + ROW_WIDTH && my >= y && my < y + component.getHeight()) {
				component.mouseClicked(buttonNum, x, y, ROW_WIDTH, mx - x, my - y);
				return;
			}
			y += component.getHeight();
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		this.renderBackground();
		this.drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey(this.titleKey), this.width / 2, 8, 0xFFFFFF);
		int x = this.width / 2 - ROW_WIDTH / 2;
		int y = TOP;
		for (PageComponent component : this.currentPage.getComponents()) {
			component.render(x, y, ROW_WIDTH, mx - x, my - y);
			y += component.getHeight();
		}
		super.render(mx, my, partialTick);
	}
}
