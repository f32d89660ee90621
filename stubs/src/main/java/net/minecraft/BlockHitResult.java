// Stand-in for the game's raycast result; not the real game's class.
package net.minecraft;

public record BlockHitResult(class_243 pos) {
    public class_243 method_17784() { return pos; }
}
