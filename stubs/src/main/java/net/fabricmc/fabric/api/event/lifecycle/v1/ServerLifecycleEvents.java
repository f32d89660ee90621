// Stand-in for Fabric API's server lifecycle events; not the real Fabric API.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public interface ServerStopped { void onServerStopped(MinecraftServer server); }

    public static final Event<ServerStopped> SERVER_STOPPED = new Event<>();
}
