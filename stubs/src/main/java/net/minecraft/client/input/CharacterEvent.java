// Stand-in for Minecraft's typed-character event: a Unicode code point and modifier bits.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {
	public CharacterEvent(int codepoint) {
		this(codepoint, 0);
	}

	public String codepointAsString() {
		return Character.toString(codepoint);
	}
}
