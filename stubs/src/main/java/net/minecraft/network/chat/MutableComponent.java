// Stand-in for Minecraft's styled text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	private final boolean translate;

	MutableComponent(String text, Object[] args, boolean translate) {
		this.text = text;
		this.args = args;
		this.translate = translate;
	}

	/** Colours are not drawn here. */
	public MutableComponent withStyle(ChatFormatting style) {
		return this;
	}

	@Override
	public String getString() {
		if (!translate) {
			return text;
		}
		Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
		}
		// String.format throws on a malformed pattern, where Minecraft falls back to showing the
		// raw text.
		return String.format(Language.getInstance().getOrDefault(text), shown);
	}

	@Override
	public String toString() {
		return getString();
	}
}
