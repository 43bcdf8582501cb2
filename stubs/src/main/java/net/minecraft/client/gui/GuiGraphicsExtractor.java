// Stand-in for Minecraft's GUI draw-call collector. Nothing is rendered: every call is recorded as a
// readable text line (positions with the pose transform applied), read back with lines().
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private final List<String> lines = new ArrayList<>();
	private int stratum;

	public List<String> lines() {
		return List.copyOf(lines);
	}

	public void clear() {
		lines.clear();
		stratum = 0;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	/** Later strata draw above earlier ones. */
	public void nextStratum() {
		lines.add("stratum " + ++stratum);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		lines.add("fill " + at(Math.min(x1, x2), Math.min(y1, y2)) + " to " + at(Math.max(x1, x2), Math.max(y1, y2))
			+ " " + color(color));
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

	/** Draws the stack size when above 1, at the slot's bottom-right corner like the real overlay. */
	public void itemDecorations(Font font, ItemStack stack, int x, int y) {
		if (!stack.isEmpty() && stack.getCount() != 1) {
			String count = Integer.toString(stack.getCount());
			text(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 0xFFFFFFFF, true);
		}
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		lines.add("text \"" + text + "\" at " + at(x, y) + " " + color(color) + (shadow ? " shadow" : "") + scale());
	}

	public void setTooltipForNextFrame(Font font, List<Component> tooltip, Optional<TooltipComponent> image,
									   int x, int y) {
		lines.add("tooltip [" + tooltip.stream().map(Component::getString).collect(Collectors.joining(" | ")) + "] at "
			+ at(x, y) + (image.isPresent() ? " +image" : ""));
	}

	private String at(float x, float y) {
		Vector2f p = pose.transformPosition(x, y, new Vector2f());
		return num(p.x) + "," + num(p.y);
	}

	private String scale() {
		return pose.m00() == 1.0F && pose.m11() == 1.0F ? ""
			: " scale " + (pose.m00() == pose.m11() ? num(pose.m00()) : num(pose.m00()) + "x" + num(pose.m11()));
	}

	private static String color(int argb) {
		return String.format(Locale.ROOT, "#%08X", argb);
	}

	private static String num(float value) {
		if (value == Math.rint(value)) {
			return Long.toString((long) value);
		}
		String s = String.format(Locale.ROOT, "%.2f", value);
		return s.replaceAll("0+$", "");
	}
}
