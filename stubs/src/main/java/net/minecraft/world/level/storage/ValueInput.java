// Stand-in for Minecraft's save input: reads what a ValueOutput stored.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.*;

public class ValueInput {
	private final Map<String, Object> data;

	public ValueInput(Map<String, Object> data) {
		this.data = data;
	}

	public <T> Optional<T> read(String key, Codec<T> codec) {
		return Optional.ofNullable(data.get(key)).map(codec::decode);
	}
}
