/*
 * Wraps another vertex consumer and forwards each call, except that colour and texture coordinates
 * are rewritten so one 2×2 atlas can texture every shape. The colour call selects a quadrant, and
 * the following texture call maps into it. For that reason the colour call must come before the
 * texture call for the same vertex.
 */
package dev.nameless.client;

import dev.nameless.NamelessMod;

import net.minecraft.class_2960;
import net.minecraft.class_4588;

public final class MaterialConsumer implements class_4588 {
    public static final class_2960 TEXTURE = NamelessMod.id("textures/entity/divine_atlas.png");
    private final class_4588 out;
    private float u, v;
    public MaterialConsumer(class_4588 out) { this.out = out; }
    @Override public class_4588 method_22912(double x, double y, double z) { out.method_22912(x, y, z); return this; }
    // Picks an atlas quadrant from the vertex colour and replaces the colour with that material's tint.
    @Override public class_4588 method_1336(int r, int g, int b, int a) {
        u = 0; v = 0;
        // Example: 0xFFF4CE (255, 244, 206) fails the first two tests but passes the third, giving
        // u = 0.5 with a cream tint.
        if (r < 85 && g < 85) { v = .5f; r = 210; g = 200; b = 255; }
        else if (r > g * 1.35 && g < 160) { u = v = .5f; r = 255; g = 220; b = 230; }
        else if (r > b * 1.2 && g > b * 1.12) { u = .5f; r = 255; g = 245; b = 225; }
        out.method_1336(r, g, b, a); return this;
    }
    /**
     * Scaling by 0.492 plus 0.004 maps 0..1 to 0.004..0.496, keeping samples inside the chosen
     * quadrant and off its edges.
     */
    @Override public class_4588 method_22913(float s, float t) { out.method_22913(u + .004f + s * .492f, v + .004f + t * .492f); return this; }
    @Override public class_4588 method_22917(int s, int t) { out.method_22917(s, t); return this; }
    @Override public class_4588 method_22921(int s, int t) { out.method_22921(s, t); return this; }
    @Override public class_4588 method_22914(float x, float y, float z) { out.method_22914(x, y, z); return this; }
    @Override public void method_1344() { out.method_1344(); } @Override public void method_22901(int r,int g,int b,int a) { out.method_22901(r,g,b,a); } @Override public void method_35666() { out.method_35666(); }
}
