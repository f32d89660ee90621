// Stand-in for the game's 2D draw context: it records the texts and filled rectangles drawn; no GPU; not the real game's class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final int width, height;

    public class_332(int width, int height) { this.width = width; this.height = height; }

    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public void method_25294(int x1, int y1, int x2, int y2, int color) { drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color)); }
    public void method_25300(TextRenderer renderer, String text, int centerX, int y, int color) { drawn.add(text); }
    public int method_25303(TextRenderer renderer, String text, int x, int y, int color) { drawn.add(text); return x + text.length() * 6; }
}
