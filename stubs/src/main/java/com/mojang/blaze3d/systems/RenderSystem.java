// Stand-in for the game's render state calls; no GPU here, so each call is taken and does nothing; not the real game's class.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    public static void disableDepthTest() { }
    public static void enableDepthTest() { }
    public static void depthMask(boolean mask) { }
    public static void disableCull() { }
    public static void enableCull() { }
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void setShader(Supplier<?> shader) { }
    public static void setShaderColor(float red, float green, float blue, float alpha) { }
}
