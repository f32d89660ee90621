// Stand-in for Fabric API's living entity events; not the real Fabric API.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    public interface AllowDeath { boolean allowDeath(class_1309 entity, class_1282 source, float amount); }

    public static final Event<AllowDeath> ALLOW_DEATH = new Event<>();
}
