// Stand-in for Minecraft's base GUI widget: a drawable, clickable rectangle with focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;

public abstract class AbstractWidget implements GuiEventListener {
	protected int x, y, width, height;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height) {
		setPosition(x, y);
		this.width = width;
		this.height = height;
	}

	public abstract void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta);
	public void onClick(MouseButtonEvent e, boolean doubleClick) {}
	@Override
	public void setFocused(boolean focused) { this.focused = focused; }
	@Override
	public boolean isFocused() { return focused; }
	public void setX(int x) { this.x = x; }

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean isMouseOver(double mx, double my) {
		// This stub ignores the active and visible flags, which Minecraft's widget checks before
		// it reports the mouse as over it.
		return mx >= x && my >= y && mx < x + width && my < y + height;
	}

	/** Left clicks only. */
	@Override
	public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
		boolean hit = e.button() == 0 && isMouseOver(e.x(), e.y());
		if (hit) {
			onClick(e, doubleClick);
		}
		return hit;
	}
}
