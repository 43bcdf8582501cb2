// Stand-in for Minecraft's push button: a left click calls its OnPress.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;

public abstract class Button extends AbstractWidget {
	protected final OnPress onPress;

	protected Button(int x, int y, int width, int height, OnPress onPress) {
		super(x, y, width, height);
		this.onPress = onPress;
	}

	@Override
	public void onClick(MouseButtonEvent e, boolean doubleClick) { onPress.onPress(this); }

	public interface OnPress {
		void onPress(Button button);
	}
}
