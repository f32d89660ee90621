// Stand-in for the game's armour item; not the real game's class.
package net.minecraft;

public class class_1738 extends class_1792 {
    public enum class_8051 {
        field_41934(class_1304.field_6169), field_41935(class_1304.field_6174), field_41936(class_1304.field_6172), field_41937(class_1304.field_6166);

        public final class_1304 slot;
        class_8051(class_1304 slot) { this.slot = slot; }
    }

    private final class_1741 material;
    private final class_8051 type;

    /**
     * The game also sets the item's max damage from the material here; this stub does not.
     */
    public class_1738(class_1741 material, class_8051 type, class_1792.class_1793 settings) { super(settings); this.material = material; this.type = type; }
    public int protection() { return material.method_48403(type); }
    public int durability() { return material.method_48402(type); }
}
