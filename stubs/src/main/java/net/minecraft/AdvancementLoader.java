// Stand-in for the game's server list of advancements; not the real game's class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class AdvancementLoader {
    private final Map<class_2960, class_161> advancements = new HashMap<>();

    public void add(class_161 advancement) { advancements.put(advancement.id(), advancement); }
    public class_161 method_12896(class_2960 id) { return advancements.get(id); }
}
