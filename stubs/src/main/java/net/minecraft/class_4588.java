// Stand-in for the game's vertex consumer; not the real game's class.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z);
    class_4588 method_1336(int red, int green, int blue, int alpha);
    class_4588 method_22913(float u, float v);
    class_4588 method_22917(int u, int v);
    class_4588 method_22921(int u, int v);
    class_4588 method_22914(float x, float y, float z);
    void method_1344();
    void method_22901(int red, int green, int blue, int alpha);
    void method_35666();

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { Vector4f v = matrix.transform(new Vector4f(x, y, z, 1)); return method_22912(v.x, v.y, v.z); }
    default class_4588 method_23763(Matrix3f matrix, float x, float y, float z) { Vector3f n = matrix.transform(new Vector3f(x, y, z)); return method_22914(n.x, n.y, n.z); }
    default class_4588 method_22922(int overlay) { return method_22917(overlay & 0xFFFF, overlay >> 16 & 0xFFFF); }
    default class_4588 method_22916(int light) { return method_22921(light & 0xFFFF, light >> 16 & 0xFFFF); }
}
