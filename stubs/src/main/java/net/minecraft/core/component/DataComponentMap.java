// Stand-in for Minecraft's immutable set of data components.
package net.minecraft.core.component;

import java.util.*;

public record DataComponentMap(Map<DataComponentType<?>, Object> values) implements DataComponentGetter {
	public static Builder builder() {
		return new Builder();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) values.get(type);
	}

	public static final class Builder {
		private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

		public <T> Builder set(DataComponentType<T> type, T value) {
			// A null value makes build throw; Minecraft's builder drops the type instead.
			values.put(type, value);
			return this;
		}

		public DataComponentMap build() {
			return new DataComponentMap(Map.copyOf(values));
		}
	}
}
