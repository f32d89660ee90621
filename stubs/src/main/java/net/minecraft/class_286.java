// Stand-in for the game's buffer renderer: it counts the vertices drawn; no GPU; not the real game's class.
package net.minecraft;

public final class class_286 {
    public static int drawn;

    public static void method_43433(class_287 buffer) { drawn += buffer.vertices.size(); }
}
