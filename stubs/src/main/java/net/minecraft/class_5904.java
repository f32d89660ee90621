// Stand-in for the game's title packet; not the real game's class.
package net.minecraft;

public record class_5904(class_2561 text) implements class_2596<class_2602> { }
