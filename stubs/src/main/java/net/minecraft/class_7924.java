// Stand-in for the game's registry keys; not the real game's class.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = new class_5321<>(new class_2960("minecraft", "root"), new class_2960("minecraft", "dimension"));
}
