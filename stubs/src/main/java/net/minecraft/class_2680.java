// Stand-in for the game's block state: a block and its property values; not the real game's class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2246 block, Map<String, Object> properties) {
    public class_2680 method_11657(String property, Object value) {
        Map<String, Object> changed = new HashMap<>(properties);
        changed.put(property, value);
        return new class_2680(block, changed);
    }
}
