// Stand-in for the game's text formatting codes (only those the mod names); not the real game's class.
package net.minecraft;

public enum class_124 { field_1065, field_1061, field_1076, field_1067 }
