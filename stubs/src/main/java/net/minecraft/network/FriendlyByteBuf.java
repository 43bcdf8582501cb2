// Stand-in for Minecraft's packet buffer: a heap buffer with id helpers.
package net.minecraft.network;

import io.netty.buffer.*;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
	public FriendlyByteBuf() {
		super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
	}

	/**
	 * No length limit is checked here, unlike Minecraft, which rejects strings past its maximum.
	 */
	public void writeUtf(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		ByteBufCodecs.VAR_INT.encode(this, bytes.length);
		writeBytes(bytes);
	}

	public String readUtf() {
		byte[] bytes = new byte[ByteBufCodecs.VAR_INT.decode(this)];
		readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public void writeIdentifier(Identifier id) {
		writeUtf(id.toString());
	}

	public Identifier readIdentifier() {
		return Identifier.parse(readUtf());
	}
}
