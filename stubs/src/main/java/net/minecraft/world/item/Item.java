// Stand-in for Minecraft's item type.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
	private final ResourceKey<Item> id;
	private final int maxStackSize;
	private final FeatureFlagSet requiredFeatures;

	public Item(Properties properties) {
		if (properties.id == null) {
			throw new IllegalStateException("Item id not set");
		}
		this.id = properties.id;
		this.maxStackSize = properties.maxStackSize;
		this.requiredFeatures = properties.requiredFeatures;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public int getDefaultMaxStackSize() {
		return maxStackSize;
	}

	public FeatureFlagSet requiredFeatures() {
		return requiredFeatures;
	}

	/**
	 * A slash in the path stays here; Minecraft's turns it into a dot, so path a/b gives
	 * item.minecraft.a.b.
	 */
	public String getDescriptionId() {
		return "item." + id.identifier().namespace() + "." + id.identifier().path();
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	public void onCraftedBy(ItemStack stack, Player player) {
	}

	@Override
	public String toString() {
		return id.identifier().toString();
	}

	public static class Properties {
		private ResourceKey<Item> id;
		private int maxStackSize = 64;
		private FeatureFlagSet requiredFeatures = FeatureFlags.VANILLA_SET;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}
	}
}
