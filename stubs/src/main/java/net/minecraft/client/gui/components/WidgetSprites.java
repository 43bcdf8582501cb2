// Stand-in for Minecraft's widget sprites: plain and focused (or hovered).
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

public record WidgetSprites(Identifier enabled, Identifier enabledFocused) {
}
