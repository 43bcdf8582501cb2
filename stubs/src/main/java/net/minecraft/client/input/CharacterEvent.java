// Stand-in for Minecraft's typed-character event: code point and modifier bits.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {
	public String codepointAsString() { return Character.toString(codepoint); }
}
