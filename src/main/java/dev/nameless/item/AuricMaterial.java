/*
 * A single-instance armor material for the four auric armor pieces in TrialItems, giving per-slot
 * numbers through exhaustive enum switches plus fixed values, with repairs taken from
 * TrialItems.INGOT.
 */
package dev.nameless.item;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public enum AuricMaterial implements class_1741 {
    INSTANCE;

    /**
     * Per slot, as TrialItems pairs them: helmet 740, chestplate 1080, leggings 1010, boots 880.
     */
    public int method_48402(class_1738.class_8051 slot) {
        return switch (slot) {
            case field_41934 -> 740;
            case field_41935 -> 1080;
            case field_41936 -> 1010;
            case field_41937 -> 880;
        };
    }

    public int method_48403(class_1738.class_8051 slot) {
        return switch (slot) {
            case field_41934, field_41937 -> 4;
            case field_41935 -> 9;
            case field_41936 -> 7;
        };
    }

    public int method_7699() { return 22; }
    public class_3414 method_7698() { return class_3417.field_21866; }
    public class_1856 method_7695() { return class_1856.method_8091(TrialItems.INGOT); }
    public String method_7694() { return "nameless:auric"; }
    public float method_7700() { return 4.0F; }
    public float method_24355() { return 0.12F; }
}
