// Stand-in for Minecraft's id-to-value lookup.
package net.minecraft.util;

import java.util.function.*;

public final class ByIdMap {
	private ByIdMap() {
	}

	public static <T> IntFunction<T> continuous(ToIntFunction<T> toId, T[] values, OutOfBoundsStrategy strategy) {
		// Gaps stay null here; Minecraft throws on non-continuous ids.
		Object[] byId = new Object[values.length];
		for (T value : values) {
			byId[toId.applyAsInt(value)] = value;
		}
		return id -> {
			@SuppressWarnings("unchecked")
			T found = (T) byId[id >= 0 && id < byId.length ? id : switch (strategy) {
				case ZERO -> 0;
				case CLAMP -> id < 0 ? 0 : byId.length - 1;
			}];
			return found;
		};
	}

	public enum OutOfBoundsStrategy {
		ZERO, CLAMP
	}
}
