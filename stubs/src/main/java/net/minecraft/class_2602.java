// Stand-in for the game's client-side packet listener type; not the real game's class.
package net.minecraft;

public interface class_2602 { }
