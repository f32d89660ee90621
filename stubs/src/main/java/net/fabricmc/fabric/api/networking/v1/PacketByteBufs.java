// Stand-in for Fabric API's packet buffers; not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;

public final class PacketByteBufs {
    public static ByteBuffer create() { return ByteBuffer.allocate(0); }
}
