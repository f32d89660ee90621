// Stand-in for the game's enchantments (only those the mod names); not the real game's class.
package net.minecraft;

public enum class_1893 { field_9111, field_9129 }
