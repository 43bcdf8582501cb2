// Stand-in for Minecraft's tooltip image data (bundle contents etc.): a marker.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
