// Stand-in for the game's use actions; not the real game's class.
package net.minecraft;

public enum class_1839 { NONE, field_8953 }
