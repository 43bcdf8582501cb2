// Stand-in for Minecraft's packet buffer that may write registry entries (here by id).
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
