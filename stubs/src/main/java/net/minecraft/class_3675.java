// Stand-in for the game's input types (only the one the mod names); not the real game's class.
package net.minecraft;

public final class class_3675 {
    public enum class_307 { field_1668 }
}
