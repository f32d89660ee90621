// Stand-in for the game's network packet type; not the real game's class.
package net.minecraft;

public interface class_2596<T> { }
