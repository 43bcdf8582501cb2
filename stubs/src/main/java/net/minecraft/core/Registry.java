// Stand-in for Minecraft's registry: registers values under ids and looks them up both ways.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> ids = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		return register(registry, key.identifier(), value);
	}

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		if (registry.byId.putIfAbsent(id, value) != null) {
			throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key);
		}
		registry.ids.put(value, id);
		return value;
	}

	public Identifier getKey(T value) {
		return ids.get(value);
	}

	/**
	 * An unknown id gives null here, unlike Minecraft's defaulted item and block registries, which
	 * give their default.
	 */
	public T getValue(Identifier id) {
		return byId.get(id);
	}

	public boolean containsKey(Identifier id) {
		return byId.containsKey(id);
	}

	public Iterable<Identifier> keySet() {
		return byId.keySet();
	}
}
