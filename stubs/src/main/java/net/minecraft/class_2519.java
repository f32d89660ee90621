// Stand-in for the game's NBT string tag; not the real game's class.
package net.minecraft;

public record class_2519(String value) {
    public static class_2519 method_23256(String value) { return new class_2519(value); }
    @Override public String toString() { return '"' + value + '"'; }
}
