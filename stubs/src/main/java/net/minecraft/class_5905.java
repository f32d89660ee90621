// Stand-in for the game's title timing packet; not the real game's class.
package net.minecraft;

public record class_5905(int fadeIn, int stay, int fadeOut) implements class_2596<class_2602> { }
