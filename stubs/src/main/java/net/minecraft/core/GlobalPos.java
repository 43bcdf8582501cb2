// Stand-in for Minecraft's position in a given dimension.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.Level;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
	public static final Codec<GlobalPos> CODEC = Codec.of(
			g -> Map.of("dimension", g.dimension().identifier().toString(), "pos", List.of(g.pos().x(), g.pos().y(), g.pos().z())),
			d -> {
				Map<?, ?> map = (Map<?, ?>) d;
				List<?> p = (List<?>) map.get("pos");
				return of(dimension(Identifier.parse((String) map.get("dimension"))),
						new BlockPos(((Number) p.get(0)).intValue(), ((Number) p.get(1)).intValue(), ((Number) p.get(2)).intValue()));
			});

	/**
	 * The position goes out as three VarInts, unlike Minecraft, which writes a block position
	 * packed into one long.
	 */
	public static final StreamCodec<FriendlyByteBuf, GlobalPos> STREAM_CODEC = StreamCodec.of(
			(buf, g) -> {
				buf.writeIdentifier(g.dimension().identifier());
				for (int v : new int[] {g.pos().x(), g.pos().y(), g.pos().z()}) {
					ByteBufCodecs.VAR_INT.encode(buf, v);
				}
			},
			buf -> of(dimension(buf.readIdentifier()), new BlockPos(ByteBufCodecs.VAR_INT.decode(buf),
					ByteBufCodecs.VAR_INT.decode(buf), ByteBufCodecs.VAR_INT.decode(buf))));

	public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) {
		return new GlobalPos(dimension, pos);
	}

	private static ResourceKey<Level> dimension(Identifier id) {
		return ResourceKey.create(Registries.DIMENSION, id);
	}
}
