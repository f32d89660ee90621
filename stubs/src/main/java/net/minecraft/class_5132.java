// Stand-in for the game's default attribute container and its builder; not the real game's class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5132 {
    public static final class class_5133 {
        final Map<class_5134, Double> values = new LinkedHashMap<>();
        public class_5133 method_26868(class_5134 attribute, double value) { values.put(attribute, value); return this; }
    }
}
