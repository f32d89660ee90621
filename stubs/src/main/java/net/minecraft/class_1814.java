// Stand-in for the game's item rarities (only those the mod names); not the real game's class.
package net.minecraft;

public enum class_1814 { field_8903, field_8907, field_8904 }
