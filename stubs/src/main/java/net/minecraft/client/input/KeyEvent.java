// Stand-in for Minecraft's key event: GLFW key, scancode, modifier bits.
package net.minecraft.client.input;

import org.lwjgl.glfw.GLFW;

public record KeyEvent(int key, int scancode, int modifiers) {
	public boolean isEscape() { return key == GLFW.GLFW_KEY_ESCAPE; }
}
