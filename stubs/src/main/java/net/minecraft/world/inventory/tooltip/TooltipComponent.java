// Stand-in for Minecraft's extra tooltip image data (bundle contents and the like): a marker.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
