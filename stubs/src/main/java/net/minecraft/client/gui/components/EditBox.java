// Stand-in for Minecraft's text field: one line, caret always at the end.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private Consumer<String> responder = text -> {};
	private Component hint;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height);
		this.font = font;
	}

	public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
	public String getValue() { return value; }
	public void setResponder(Consumer<String> responder) { this.responder = responder; }
	public void setHint(Component hint) { this.hint = hint; }
	@Override
	public void onClick(MouseButtonEvent e, boolean doubleClick) { setFocused(true); }

	public void setValue(String text) {
		value = text.substring(0, Math.min(text.length(), maxLength));
		responder.accept(value);
	}

	@Override
	public boolean keyPressed(KeyEvent e) {
		// Only backspace is handled, while Minecraft's field also handles cursor keys, delete,
		// selection and clipboard shortcuts.
		boolean backspace = isFocused() && e.key() == GLFW.GLFW_KEY_BACKSPACE;
		if (backspace && !value.isEmpty()) {
			setValue(value.substring(0, value.offsetByCodePoints(value.length(), -1)));
		}
		return backspace;
	}

	/** No control characters, DEL or section sign (formatting code). */
	@Override
	public boolean charTyped(CharacterEvent e) {
		int c = e.codepoint();
		if (!isFocused() || c < ' ' || c == 127 || c == 0xA7) {
			return false;
		}
		if (value.length() + Character.charCount(c) <= maxLength) {
			setValue(value + e.codepointAsString());
		}
		return true;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
		g.fill(x - 1, y - 1, x + width + 1, y + height + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
		g.fill(x, y, x + width, y + height, 0xFF000000);
		if (!value.isEmpty()) {
			g.text(font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
		} else if (hint != null) {
			g.text(font, hint.getString(), x + 4, y + (height - 8) / 2, 0xFF808080, false);
		}
	}
}
