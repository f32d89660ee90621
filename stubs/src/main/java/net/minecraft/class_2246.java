// Stand-in for the game's blocks (only those the mod names); not the real game's class.
package net.minecraft;

import java.util.Map;

public enum class_2246 {
    field_10471, field_27114, field_10219, field_9978, field_10174, field_28681, field_10226, field_10156, field_10573, field_10315, field_10437, field_10010, field_42731, field_10272, field_22122;

    public class_2680 method_9564() { return new class_2680(this, Map.of()); }
}
