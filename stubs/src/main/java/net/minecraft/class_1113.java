// Stand-in for the game's sound instance attenuation types (only the one the mod names); not the real game's class.
package net.minecraft;

public interface class_1113 {
    enum class_1114 { field_5478 }
}
