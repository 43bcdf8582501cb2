// Stand-in for Minecraft's neighbour-update orientation (never set here).
package net.minecraft.world.level.redstone;

public final class Orientation {
	private Orientation() {
	}
}
