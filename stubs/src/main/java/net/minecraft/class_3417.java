// Stand-in for the game's sound events (only those the mod names); not the real game's class.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14649 = of("field_14649"), field_14671 = of("field_14671"), field_14703 = of("field_14703"), field_14869 = of("field_14869"),
            field_14981 = of("field_14981"), field_15195 = of("field_15195"), field_21866 = of("field_21866"), field_23116 = of("field_23116"),
            field_26980 = of("field_26980"), field_26982 = of("field_26982"), field_43154 = of("field_43154");

    private static class_3414 of(String name) { return class_3414.method_47908(new class_2960("minecraft", name)); }
}
