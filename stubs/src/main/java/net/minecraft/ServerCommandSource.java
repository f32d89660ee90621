// Stand-in for the game's command source: the player who typed the command; not the real game's class.
package net.minecraft;

public record ServerCommandSource(class_3222 player) {
    public class_3222 method_9207() { return player; }
}
