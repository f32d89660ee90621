// Stand-in for the game's per-world store of saved states; not the real game's class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class PersistentStateManager {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved;
    private final String prefix;

    PersistentStateManager(Map<String, class_2487> saved, String prefix) { this.saved = saved; this.prefix = prefix; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> creator, String id) {
        return (T) loaded.computeIfAbsent(id, key -> saved.containsKey(prefix + key) ? reader.apply(saved.get(prefix + key)) : creator.get());
    }

    // Writes the states marked dirty into the save.
    void save() {
        loaded.forEach((id, state) -> { if (state.dirty) { saved.put(prefix + id, state.method_75(new class_2487())); state.dirty = false; } });
    }
}
