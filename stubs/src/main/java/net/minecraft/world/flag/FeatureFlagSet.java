// Stand-in for Minecraft's set of enabled features.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<String> flags) {
	public boolean isSubsetOf(FeatureFlagSet other) {
		return other.flags.containsAll(flags);
	}
}
