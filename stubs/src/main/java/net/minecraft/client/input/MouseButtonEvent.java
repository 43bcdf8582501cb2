// Stand-in for Minecraft's mouse button event: GUI position, GLFW button, modifier bits.
package net.minecraft.client.input;

import org.lwjgl.glfw.GLFW;

public record MouseButtonEvent(double x, double y, int button, int modifiers) {
	public MouseButtonEvent(double x, double y, int button) { this(x, y, button, 0); }
	public boolean hasShiftDown() { return (modifiers & GLFW.GLFW_MOD_SHIFT) != 0; }
}
