// Stand-in for the game's armour slots, each with its player inventory slot; not the real game's class.
package net.minecraft;

public enum class_1304 {
    field_6166(36), field_6172(37), field_6174(38), field_6169(39);

    final int slot;
    class_1304(int slot) { this.slot = slot; }
}
