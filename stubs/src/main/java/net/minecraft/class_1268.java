// Stand-in for the game's hands (only the one the host uses); not the real game's class.
package net.minecraft;

public enum class_1268 { MAIN_HAND }
