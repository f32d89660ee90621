// Stand-in for the game's items (only those the mod names); not the real game's class.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8360 = class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "written_book"), new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8071 = class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "field_8071"), new class_1792(new class_1792.class_1793()));
}
