// Stand-in for the game's tessellator: one shared vertex buffer; not the real game's class.
package net.minecraft;

public final class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private final class_287 buffer = new class_287();

    public static class_289 method_1348() { return INSTANCE; }
    public class_287 method_1349() { return buffer; }
}
