// Stand-in for the game's damage source factory; not the real game's class.
package net.minecraft;

public final class DamageSources {
    public class_1282 method_48831() { return new class_1282("magic", null); }
    public class_1282 method_48802(class_1657 attacker) { return new class_1282("player", attacker); }
}
