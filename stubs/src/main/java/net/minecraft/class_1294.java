// Stand-in for the game's status effects (only the one the mod names); not the real game's class.
package net.minecraft;

public enum class_1294 { field_5906 }
