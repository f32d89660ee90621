// Stand-in for the game's entity spawn packet; not the real game's class.
package net.minecraft;

public record class_2604(class_1297 entity) implements class_2596<class_2602> { }
