// Stand-in for the game's per-player advancement progress; done when every criterion is granted; not the real game's class.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PlayerAdvancementTracker {
    public record Progress(boolean done) { public boolean method_740() { return done; } }

    private final Map<class_161, Set<String>> granted = new HashMap<>();

    public Progress method_12882(class_161 advancement) { return new Progress(granted.getOrDefault(advancement, Set.of()).containsAll(advancement.criteria())); }

    public boolean method_12878(class_161 advancement, String criterion) {
        return advancement.criteria().contains(criterion) && granted.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion);
    }
}
