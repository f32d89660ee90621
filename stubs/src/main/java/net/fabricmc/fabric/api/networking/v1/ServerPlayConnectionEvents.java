// Stand-in for Fabric API's play connection events; not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.PlayerConnection;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public interface Join { void onPlayReady(PlayerConnection handler, Object sender, MinecraftServer server); }

    public static final Event<Join> JOIN = new Event<>();
}
