// Stand-in for Fabric API's per-dimension sky and cloud renderers; not the real Fabric API.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

public final class DimensionRenderingRegistry {
    public interface SkyRenderer { void render(WorldRenderContext context); }
    public interface CloudRenderer { void render(WorldRenderContext context); }

    public static final Map<class_5321<class_1937>, SkyRenderer> SKY = new HashMap<>();
    public static final Map<class_5321<class_1937>, CloudRenderer> CLOUDS = new HashMap<>();

    public static void registerSkyRenderer(class_5321<class_1937> key, SkyRenderer renderer) { SKY.put(key, renderer); }
    public static void registerCloudRenderer(class_5321<class_1937> key, CloudRenderer renderer) { CLOUDS.put(key, renderer); }
}
