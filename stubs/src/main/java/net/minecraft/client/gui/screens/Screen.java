// Stand-in for Minecraft's screen base: title, size, widgets, focus, input routing.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class Screen implements GuiEventListener {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<AbstractWidget> renderables = new ArrayList<>();
	private final List<GuiEventListener> children = new ArrayList<>();
	private GuiEventListener focused;

	protected Screen(Component title) { this.title = title; }
	public Component getTitle() { return title; }
	protected void init() {}
	public void onClose() { minecraft.setScreen(null); }
	public boolean isInputCaptured() { return false; }

	/**
	 * A second call runs init() again on top of the widgets already added, while Minecraft clears
	 * and rebuilds them.
	 */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		init();
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return addWidget(widget);
	}

	protected <T extends GuiEventListener> T addWidget(T listener) {
		children.add(listener);
		return listener;
	}

	public void setFocused(GuiEventListener listener) {
		if (focused != null) {
			focused.setFocused(false);
		}
		focused = listener;
		if (listener != null) {
			listener.setFocused(true);
		}
	}

	public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
		extractBackground(g, mx, my, delta);
		renderables.forEach(r -> r.extractRenderState(g, mx, my, delta));
	}

	public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float delta) {
		g.fill(0, 0, width, height, 0xC0101010);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
		for (GuiEventListener child : children) {
			if (child.mouseClicked(e, doubleClick)) {
				setFocused(child);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean keyPressed(KeyEvent e) {
		// Escape always closes here, while Minecraft first asks shouldCloseOnEsc and also moves
		// focus with Tab and the arrow keys.
		if (e.isEscape()) {
			onClose();
		}
		return e.isEscape() || focused != null && focused.keyPressed(e);
	}

	@Override
	public boolean charTyped(CharacterEvent e) { return focused != null && focused.charTyped(e); }
}
