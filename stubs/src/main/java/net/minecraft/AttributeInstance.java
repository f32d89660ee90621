// Stand-in for the game's per-entity attribute value; not the real game's class.
package net.minecraft;

public final class AttributeInstance {
    double base;

    AttributeInstance(double base) { this.base = base; }
    public void method_6192(double value) { base = value; }
}
