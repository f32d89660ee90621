// Stand-in for the game's item-use result; not the real game's class.
package net.minecraft;

public record class_1271<T>(String result, T value) {
    public static <T> class_1271<T> method_29237(T value, boolean isClient) { return new class_1271<>(isClient ? "success" : "consume", value); }
    public static <T> class_1271<T> method_22431(T value) { return new class_1271<>("fail", value); }
    public static <T> class_1271<T> method_22428(T value) { return new class_1271<>("consume", value); }
}
