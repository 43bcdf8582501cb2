// Stand-in for Minecraft's read access to data components.
package net.minecraft.core.component;

import org.jetbrains.annotations.Nullable;

public interface DataComponentGetter {
	@Nullable
	<T> T get(DataComponentType<? extends T> type);
}
