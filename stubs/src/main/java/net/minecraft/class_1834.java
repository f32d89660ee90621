// Stand-in for the game's tool materials (only the one the mod names); not the real game's class.
package net.minecraft;

public enum class_1834 { field_22033 }
