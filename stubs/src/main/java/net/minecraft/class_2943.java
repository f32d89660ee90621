// Stand-in for the game's tracked-data value types; not the real game's class.
package net.minecraft;

public final class class_2943 {
    public static final Class<Integer> field_13327 = Integer.class;
    public static final Class<Float> field_13320 = Float.class;
}
