// Stand-in for the game's entity attributes (only those the mod names); not the real game's class.
package net.minecraft;

public enum class_5134 { field_23716, field_23719, field_23718, field_23717 }
