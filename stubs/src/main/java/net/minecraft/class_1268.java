// Stand-in for the game's hands; not the real game's class.
package net.minecraft;

public enum class_1268 { MAIN_HAND, OFF_HAND }
