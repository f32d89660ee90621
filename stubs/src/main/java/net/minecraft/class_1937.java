// Stand-in for the game's world base class: its key, time and entities; not the real game's class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5321<class_1937> key;

    protected class_1937(class_5321<class_1937> key, boolean isClient) { this.key = key; field_9236 = isClient; }

    public class_5321<class_1937> method_27983() { return key; }
    public abstract long method_8510();
    public abstract List<class_1297> method_18112();

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : method_18112()) if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) found.add(type.cast(entity));
        return found;
    }

    /**
     * Plays nothing here; the game's world sends the sound to nearby players.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { }
}
