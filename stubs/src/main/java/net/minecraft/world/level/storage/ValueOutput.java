// Stand-in for Minecraft's save output: named values encoded with their codecs into plain data.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.*;

import org.jetbrains.annotations.Nullable;

public class ValueOutput {
	private final Map<String, Object> data = new LinkedHashMap<>();

	public <T> void store(String key, Codec<T> codec, T value) {
		data.put(key, codec.encode(value));
	}

	public <T> void storeNullable(String key, Codec<T> codec, @Nullable T value) {
		if (value != null) {
			store(key, codec, value);
		}
	}

	public void discard(String key) {
		data.remove(key);
	}

	public Map<String, Object> data() {
		return data;
	}
}
