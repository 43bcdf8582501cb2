// Stand-in for Minecraft's sprite button.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;

public class ImageButton extends Button {
	protected final WidgetSprites sprites;

	public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, Button.OnPress onPress) {
		super(x, y, width, height, onPress);
		this.sprites = sprites;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
		// A disabled sprite is never chosen, whereas Minecraft also checks whether the button is
		// active.
		g.blitSprite(RenderPipelines.GUI_TEXTURED, isMouseOver(mx, my) || isFocused() ? sprites.enabledFocused()
			: sprites.enabled(), x, y, width, height);
	}
}
