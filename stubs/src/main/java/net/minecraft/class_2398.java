// Stand-in for the game's particle types (only those the mod names); not the real game's class.
package net.minecraft;

public enum class_2398 { field_11207, field_11201 }
