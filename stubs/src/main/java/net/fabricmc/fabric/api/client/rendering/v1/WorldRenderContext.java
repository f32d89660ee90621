// Stand-in for Fabric API's world render context; not the real Fabric API.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.ClientWorld;
import net.minecraft.class_4587;

public record WorldRenderContext(class_4587 matrixStack, float tickDelta, ClientWorld world) { }
