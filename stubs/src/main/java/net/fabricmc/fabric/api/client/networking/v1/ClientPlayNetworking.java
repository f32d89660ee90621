// Stand-in for Fabric API's client networking: packets go straight to the server in this process; not the real Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ClientPlayNetworking {
    public interface PlayChannelHandler { void receive(class_310 client, Object handler, ByteBuffer buf, Object responseSender); }

    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static void registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { RECEIVERS.put(channel, handler); }
    public static boolean canSend(class_2960 channel) { return class_310.method_1551().field_1724 != null && ServerPlayNetworking.RECEIVERS.containsKey(channel); }

    /**
     * Calls the server's receiver at once on the calling thread with a null response sender, where
     * Fabric API runs receivers later on a network thread.
     */
    public static void send(class_2960 channel, ByteBuffer buf) {
        class_3222 player = class_310.method_1551().field_1724.server;
        ServerPlayNetworking.RECEIVERS.get(channel).receive(player.method_5682(), player, player.field_13987, buf, null);
    }
}
