// Stand-in for the game's leaves block (only the property the mod names); not the real game's class.
package net.minecraft;

public final class class_2397 {
    public static final String field_11200 = "field_11200";
}
