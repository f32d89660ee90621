// Stand-in for the game's damage source; not the real game's class.
package net.minecraft;

public record class_1282(String name, class_1297 attacker) {
    public class_1297 method_5529() { return attacker; }
}
