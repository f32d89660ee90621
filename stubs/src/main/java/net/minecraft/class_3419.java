// Stand-in for the game's sound categories (only those the mod names); not the real game's class.
package net.minecraft;

public enum class_3419 { field_15248, field_15251, field_15253 }
