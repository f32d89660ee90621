// Stand-in for the game's tracked-data key; not the real game's class.
package net.minecraft;

public final class class_2940<T> { }
