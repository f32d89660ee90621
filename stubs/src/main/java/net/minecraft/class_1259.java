// Stand-in for the game's boss bar colours and styles (only those the mod names); not the real game's class.
package net.minecraft;

public final class class_1259 {
    public enum class_1260 { field_5783, field_5780, field_5784 }
    public enum class_1261 { field_5795 }
}
