// Stand-in for Minecraft's basic network codecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.function.*;

public final class ByteBufCodecs {
	/** Seven bits a byte, the high bit set while more bytes follow. */
	public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
		int v = value;
		while ((v & ~0x7F) != 0) {
			buf.writeByte(v & 0x7F | 0x80);
			v >>>= 7;
		}
		buf.writeByte(v);
	}, buf -> {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = buf.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return value;
			}
		}
	});

	private ByteBufCodecs() {
	}

	public static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
		return StreamCodec.of((buf, value) -> VAR_INT.encode(buf, toId.applyAsInt(value)), buf -> byId.apply(VAR_INT.decode(buf)));
	}
}
