// Stand-in for the game's buffer renderer: it keeps the vertices drawn; no GPU; not the real game's class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_286 {
    public static final List<float[]> drawn = new ArrayList<>();

    public static void method_43433(class_287 buffer) { drawn.addAll(buffer.vertices); }
}
