// Stand-in for the game's per-player advancement progress, saved with the player; done when every criterion is granted; not the real game's class.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class PlayerAdvancementTracker {
    public record Progress(boolean done) { public boolean method_740() { return done; } }

    private final Map<class_161, Set<String>> granted = new HashMap<>();

    public Progress method_12882(class_161 advancement) { return new Progress(granted.getOrDefault(advancement, Set.of()).containsAll(advancement.criteria())); }

    /**
     * Only records the criterion, where the game's tracker also sends the progress to the player
     * and, once the advancement is done, gives its rewards and may announce it in chat.
     */
    public boolean method_12878(class_161 advancement, String criterion) {
        return advancement.criteria().contains(criterion) && granted.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion);
    }

    public Set<String> done() {
        Set<String> ids = new TreeSet<>();
        granted.keySet().forEach(advancement -> { if (method_12882(advancement).done()) ids.add(advancement.id().toString()); });
        return ids;
    }

    // Saved as one compound per granted criterion; read back against the server's advancements.
    class_2499 save() {
        class_2499 list = new class_2499();
        granted.forEach((advancement, criteria) -> criteria.forEach(criterion -> {
            class_2487 entry = new class_2487();
            entry.method_10582("id", advancement.id().toString());
            entry.method_10582("criterion", criterion);
            list.add(entry);
        }));
        return list;
    }

    void load(class_2499 list, AdvancementLoader advancements) {
        for (int i = 0; i < list.size(); i++) {
            class_161 advancement = advancements.method_12896(class_2960.method_12829(list.method_10602(i).method_10558("id")));
            if (advancement != null) method_12878(advancement, list.method_10602(i).method_10558("criterion"));
        }
    }
}
