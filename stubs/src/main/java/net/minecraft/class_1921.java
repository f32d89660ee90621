// Stand-in for the game's render layers: each one draws a texture; not the real game's class.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23580(class_2960 texture) { return new class_1921("method_23580", texture); }
    public static class_1921 method_23578(class_2960 texture) { return new class_1921("method_23578", texture); }
}
