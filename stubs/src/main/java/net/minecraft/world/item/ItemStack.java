// Stand-in for Minecraft's item stack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public final class ItemStack implements DataComponentGetter {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

	/** Count; if not empty, item id and synced components. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of((buf, stack) -> {
		ByteBufCodecs.VAR_INT.encode(buf, stack.isEmpty() ? 0 : stack.count);
		if (stack.isEmpty()) {
			return;
		}
		// Minecraft writes the item as a numeric registry id and components as an added/removed
		// patch; this stub writes identifiers and only present components.
		buf.writeIdentifier(BuiltInRegistries.ITEM.getKey(stack.item));
		List<DataComponentType<?>> synced = stack.components.keySet().stream().filter(t -> t.streamCodec() != null).toList();
		ByteBufCodecs.VAR_INT.encode(buf, synced.size());
		for (DataComponentType type : synced) {
			buf.writeIdentifier(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type));
			((StreamCodec) type.streamCodec()).encode(buf, stack.components.get(type));
		}
	}, buf -> {
		int count = ByteBufCodecs.VAR_INT.decode(buf);
		if (count <= 0) {
			return EMPTY;
		}
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(buf.readIdentifier()), count);
		for (int i = ByteBufCodecs.VAR_INT.decode(buf); i > 0; i--) {
			DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(buf.readIdentifier());
			stack.components.put(type, type.streamCodec().decode(buf));
		}
		return stack;
	});

	public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = StreamCodec.of((buf, list) -> {
		ByteBufCodecs.VAR_INT.encode(buf, list.size());
		list.forEach(stack -> OPTIONAL_STREAM_CODEC.encode(buf, stack));
	}, buf -> {
		List<ItemStack> list = new ArrayList<>();
		for (int i = ByteBufCodecs.VAR_INT.decode(buf); i > 0; i--) {
			list.add(OPTIONAL_STREAM_CODEC.decode(buf));
		}
		return list;
	});

	@Nullable
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(@Nullable ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int amount) {
		count += amount;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	/**
	 * Always the item's default here; Minecraft reads the stack's max-stack-size component, which
	 * can override it.
	 */
	public int getMaxStackSize() {
		return getItem().getDefaultMaxStackSize();
	}

	public ItemStack copy() {
		return copyWithCount(count);
	}

	public ItemStack copyWithCount(int newCount) {
		if (isEmpty()) {
			return EMPTY;
		}
		ItemStack copy = new ItemStack(item, newCount);
		copy.components.putAll(components);
		return copy;
	}

	/** Takes up to amount off into a new stack. */
	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		ItemStack part = copyWithCount(taken);
		shrink(taken);
		return part;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) components.get(type);
	}

	public <T> void set(DataComponentType<T> type, @Nullable T value) {
		if (value == null) {
			components.remove(type);
		} else {
			components.put(type, value);
		}
	}

	public Component getHoverName() {
		// Custom or item-name components are not consulted here, unlike Minecraft.
		return Component.translatable(getItem().getDescriptionId());
	}

	public Optional<TooltipComponent> getTooltipImage() {
		// Always empty in this stub, whereas Minecraft asks the item, for example for bundle
		// contents.
		return Optional.empty();
	}

	public boolean isItemEnabled(FeatureFlagSet enabled) {
		return isEmpty() || getItem().requiredFeatures().isSubsetOf(enabled);
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem();
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
	}

	public static int hashItemAndComponents(ItemStack stack) {
		return Objects.hash(stack.getItem(), stack.isEmpty() ? Map.of() : stack.components);
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	public static boolean listMatches(List<ItemStack> a, List<ItemStack> b) {
		if (a.size() != b.size()) {
			return false;
		}
		for (int i = 0; i < a.size(); i++) {
			if (!matches(a.get(i), b.get(i))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem() + (components.isEmpty() ? "" : " " + components.values());
	}
}
