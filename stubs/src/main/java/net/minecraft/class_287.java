// Stand-in for the game's vertex buffer: it records each vertex (x, y, z, r, g, b, a, u, v); not the real game's class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    public final List<float[]> vertices = new ArrayList<>();
    private float[] vertex = new float[9];

    public void method_1328(class_293.class_5596 mode, class_293 format) { vertices.clear(); }
    public class_287 method_1326() { return this; }
    @Override public class_4588 method_22912(double x, double y, double z) { vertex[0] = (float) x; vertex[1] = (float) y; vertex[2] = (float) z; return this; }
    @Override public class_4588 method_1336(int red, int green, int blue, int alpha) { vertex[3] = red; vertex[4] = green; vertex[5] = blue; vertex[6] = alpha; return this; }
    @Override public class_4588 method_22913(float u, float v) { vertex[7] = u; vertex[8] = v; return this; }
    /**
     * Overlay, light and normal values are dropped and never reach the recorded vertex, unlike the
     * game's buffer.
     */
    @Override public class_4588 method_22917(int u, int v) { return this; }
    @Override public class_4588 method_22921(int u, int v) { return this; }
    @Override public class_4588 method_22914(float x, float y, float z) { return this; }
    @Override public void method_22901(int red, int green, int blue, int alpha) { }
    @Override public void method_35666() { }

    @Override public void method_1344() { vertices.add(vertex); vertex = new float[9]; }
}
