// Stand-in for Minecraft's set of widget sprites (enabled/disabled, plain/focused).
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

public record WidgetSprites(Identifier enabled, Identifier disabled, Identifier enabledFocused,
							Identifier disabledFocused) {
	public WidgetSprites(Identifier enabled, Identifier enabledFocused) {
		this(enabled, enabled, enabledFocused, enabledFocused);
	}

	public Identifier get(boolean isEnabled, boolean isFocused) {
		return isEnabled ? (isFocused ? enabledFocused : enabled) : (isFocused ? disabledFocused : disabled);
	}
}
