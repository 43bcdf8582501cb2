// Stand-in for Minecraft's data component type: how a component value is synced (items are not saved here).
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
	private final StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

	private DataComponentType(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
		this.streamCodec = streamCodec;
	}

	public static <T> Builder<T> builder() {
		return new Builder<>();
	}

	public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
		return streamCodec;
	}

	public static final class Builder<T> {
		private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

		public Builder<T> persistent(Codec<T> codec) {
			return this;
		}

		public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
			this.streamCodec = streamCodec;
			return this;
		}

		/**
		 * Without networkSynchronized the stream codec stays null, where Minecraft derives one
		 * from the persistent codec.
		 */
		public DataComponentType<T> build() {
			return new DataComponentType<>(streamCodec);
		}
	}
}
