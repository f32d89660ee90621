// Stand-in for the game's vertex formats (only the one the mod names); not the real game's class.
package net.minecraft;

public final class class_290 {
    public static final class_293 field_1576 = new class_293();
}
