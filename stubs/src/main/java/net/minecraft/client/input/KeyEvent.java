// Stand-in for Minecraft's key press event: GLFW key, scancode and modifier bits.
package net.minecraft.client.input;

import org.lwjgl.glfw.GLFW;

public record KeyEvent(int key, int scancode, int modifiers) {
	public KeyEvent(int key) {
		this(key, 0, 0);
	}

	public boolean isEscape() {
		return key == GLFW.GLFW_KEY_ESCAPE;
	}
}
