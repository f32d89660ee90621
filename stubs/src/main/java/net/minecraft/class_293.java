// Stand-in for the game's vertex format and draw modes (only the one the mod names); not the real game's class.
package net.minecraft;

public class class_293 {
    public enum class_5596 { field_27382 }
}
