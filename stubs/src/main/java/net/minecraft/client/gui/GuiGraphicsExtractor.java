// Stand-in for Minecraft's GUI draw-call collector: each call becomes a text line (pose applied).
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Calls are only recorded as text, never drawn, and positions are resolved through the pose stack
 * at once, whereas Minecraft collects render state for drawing later.
 */
public class GuiGraphicsExtractor {
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private final List<String> lines = new ArrayList<>();
	private int stratum;

	public List<String> lines() { return List.copyOf(lines); }
	public Matrix3x2fStack pose() { return pose; }
	/** Later strata draw above earlier ones. */
	public void nextStratum() { lines.add("stratum " + ++stratum); }

	public void fill(int x1, int y1, int x2, int y2, int color) {
		lines.add("fill " + at(x1, y1) + " to " + at(x2, y2) + String.format(Locale.ROOT, " #%08X", color));
	}

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
					 int textureWidth, int textureHeight) {
		lines.add("blit " + texture + " at " + at(x, y) + " size " + width + "x" + height + " uv " + num(u) + "," + num(v)
			+ " of " + textureWidth + "x" + textureHeight + scale());
	}

	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		lines.add("sprite " + sprite + " at " + at(x, y) + " size " + width + "x" + height + scale());
	}

	public void item(ItemStack stack, int x, int y) {
		if (!stack.isEmpty()) {
			lines.add("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount() + " at " + at(x, y)
				+ scale());
		}
	}

	public void itemDecorations(Font font, ItemStack stack, int x, int y) {
		String count = Integer.toString(stack.getCount());
		// Only the stack count is shown, while Minecraft also draws the durability bar and the
		// cooldown overlay here.
		if (!stack.isEmpty() && stack.getCount() != 1) {
			text(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
		}
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		lines.add("text \"" + text + "\" at " + at(x, y) + String.format(Locale.ROOT, " #%08X", color)
			+ (shadow ? " shadow" : "") + scale());
	}

	public void setTooltipForNextFrame(Font font, List<Component> tooltip, Optional<TooltipComponent> image, int x, int y) {
		// The tooltip is recorded at once and keeps only line text and an image flag, while
		// Minecraft defers the tooltip to the end of the frame.
		lines.add("tooltip [" + String.join(" | ", tooltip.stream().map(Component::getString).toList()) + "] at "
			+ at(x, y) + (image.isPresent() ? " +image" : ""));
	}

	private String at(float x, float y) {
		Vector2f p = pose.transformPosition(x, y, new Vector2f());
		return num(p.x) + "," + num(p.y);
	}

	private String scale() { return pose.m00() == 1 ? "" : " scale " + num(pose.m00()); }

	private static String num(float value) {
		return value == Math.rint(value) ? Long.toString((long) value)
			: String.format(Locale.ROOT, "%.2f", value).replaceAll("0+$", "");
	}
}
