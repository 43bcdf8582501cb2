// Stand-in for Minecraft's GUI input listener: by default nothing is handled.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.*;

public interface GuiEventListener {
	default boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) { return false; }
	default boolean mouseReleased(MouseButtonEvent e) { return false; }
	default boolean mouseDragged(MouseButtonEvent e, double dragX, double dragY) { return false; }
	default boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) { return false; }
	default boolean keyPressed(KeyEvent e) { return false; }
	default boolean charTyped(CharacterEvent e) { return false; }
	default boolean isMouseOver(double mx, double my) { return false; }
	/**
	 * Minecraft leaves these abstract, but here focus is never stored and always reads false.
	 */
	default void setFocused(boolean focused) {}
	default boolean isFocused() { return false; }
}
