// Stand-in for the game's camera perspectives; not the real game's class.
package net.minecraft;

public enum class_5498 { FIRST_PERSON, field_26664 }
