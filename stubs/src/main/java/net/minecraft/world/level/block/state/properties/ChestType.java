// Stand-in for Minecraft's chest half: single, or left/right of a double chest.
package net.minecraft.world.level.block.state.properties;

public enum ChestType {
	SINGLE, LEFT, RIGHT
}
