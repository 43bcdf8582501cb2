// Stand-in for Minecraft's one-line text field: the caret always sits at the end of the text.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	@Nullable
	private Consumer<String> responder;
	@Nullable
	private Component hint;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		if (value.length() > maxLength) {
			setValue(value);
		}
	}

	public void setValue(String text) {
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		onValueChange();
	}

	public String getValue() {
		return value;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	@Nullable
	public Component getHint() {
		return hint;
	}

	private void onValueChange() {
		if (responder != null) {
			responder.accept(value);
		}
	}

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		setFocused(true);
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		if (!visible || !isFocused()) {
			return false;
		}
		if (event.key() == GLFW.GLFW_KEY_BACKSPACE) {
			if (!value.isEmpty()) {
				value = value.substring(0, value.offsetByCodePoints(value.length(), -1));
				onValueChange();
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean charTyped(CharacterEvent event) {
		int c = event.codepoint();
		// Control characters, DEL and the section sign (a formatting code) are not typeable.
		if (!visible || !isFocused() || c < ' ' || c == 127 || c == 0xA7) {
			return false;
		}
		String typed = event.codepointAsString();
		if (value.length() + typed.length() <= maxLength) {
			value = value + typed;
			onValueChange();
		}
		return true;
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		int x = getX();
		int y = getY();
		graphics.fill(x - 1, y - 1, x + width + 1, y + height + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
		graphics.fill(x, y, x + width, y + height, 0xFF000000);
		int textY = y + (height - 8) / 2;
		if (!value.isEmpty()) {
			graphics.text(font, value, x + 4, textY, 0xFFE0E0E0, true);
		} else if (hint != null) {
			graphics.text(font, hint.getString(), x + 4, textY, 0xFF808080, false);
		}
	}
}
