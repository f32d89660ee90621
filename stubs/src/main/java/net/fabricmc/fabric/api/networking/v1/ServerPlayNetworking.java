// Stand-in for Fabric API's server networking: packets go straight to the client in this process; not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.PlayerConnection;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    public interface PlayChannelHandler { void receive(MinecraftServer server, class_3222 player, PlayerConnection handler, ByteBuffer buf, Object responseSender); }

    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static void registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { RECEIVERS.put(channel, handler); }
    public static boolean canSend(class_3222 player, class_2960 channel) { return player.field_13987.client != null && ClientPlayNetworking.RECEIVERS.containsKey(channel); }
    /**
     * Calls the client's receiver at once on the calling thread with a null handler and response
     * sender, where Fabric API delivers the packet later on a network thread.
     */
    public static void send(class_3222 player, class_2960 channel, ByteBuffer buf) { ClientPlayNetworking.RECEIVERS.get(channel).receive(player.field_13987.client, null, buf, null); }
}
