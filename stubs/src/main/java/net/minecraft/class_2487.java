// Stand-in for the game's compound NBT tag: a map of named values; not the real game's class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10556(String key, boolean value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10548(String key, float value) { values.put(key, value); }
    public void method_10549(String key, double value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_25927(String key, UUID value) { values.put(key, value); }
    public void method_10566(String key, Object tag) { values.put(key, tag); }
    public boolean method_10545(String key) { return values.containsKey(key); }
    public boolean method_25928(String key) { return values.get(key) instanceof UUID; }
    /**
     * Only a stored boolean reads true; the game reads any nonzero number under the key as true.
     */
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public float method_10583(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; }
    public double method_10574(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public UUID method_25926(String key) { return (UUID) values.get(key); }
    Object get(String key) { return values.get(key); }

    // A list of the wrong element type reads as empty, as in the game (10 compounds, 8 strings).
    public class_2499 method_10554(String key, int type) {
        // Any type other than 10 is checked as a string list; the game checks the list's element
        // type for every type number.
        return values.get(key) instanceof class_2499 list && (list.isEmpty() || (type == 10 ? class_2487.class : class_2519.class).isInstance(list.get(0))) ? list : new class_2499();
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
