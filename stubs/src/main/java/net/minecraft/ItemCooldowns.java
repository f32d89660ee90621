// Stand-in for the game's per-player item cooldowns; not the real game's class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ItemCooldowns {
    private final Map<class_1792, int[]> entries = new LinkedHashMap<>();

    public boolean method_7904(class_1792 item) { return method_7905(item, 0) > 0; }
    public float method_7905(class_1792 item, float tickDelta) { int[] entry = entries.get(item); return entry == null ? 0 : Math.max(0, (entry[0] - tickDelta) / entry[1]); }
    /**
     * Zero or less drops the entry here, where the game stores it regardless and its server side
     * notifies the client.
     */
    public void method_7906(class_1792 item, int duration) { if (duration > 0) entries.put(item, new int[]{duration, duration}); else entries.remove(item); }
    void tick() { entries.values().removeIf(entry -> --entry[0] <= 0); }

    @Override public String toString() {
        StringBuilder text = new StringBuilder();
        entries.forEach((item, entry) -> text.append(text.length() > 0 ? ", " : "").append(item).append(' ').append(entry[0]));
        return text.toString();
    }
}
