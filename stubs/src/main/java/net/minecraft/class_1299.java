// Stand-in for the game's entity type: a factory and the entity's size; not the real game's class.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public interface EntityFactory<T extends class_1297> { T create(class_1299<T> type, class_1937 world); }

    /**
     * Its factory is null, so method_5883 on this type throws here; the game's player type has a
     * factory that returns null.
     */
    public static final class_1299<class_3222> PLAYER = class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", "player"), new class_1299<>(null, class_4048.method_18385(0.6f, 1.8f)));
    public static final class_1299<class_1531> field_6131 = class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", "armor_stand"), new class_1299<>(class_1531::new, class_4048.method_18385(0.5f, 2f)));

    private final EntityFactory<T> factory;
    private final class_4048 dimensions;
    public class_5132.class_5133 defaultAttributes;

    public class_1299(EntityFactory<T> factory, class_4048 dimensions) { this.factory = factory; this.dimensions = dimensions; }
    public T method_5883(class_1937 world) { return factory.create(this, world); }
    public class_4048 dimensions() { return dimensions; }
    @Override public String toString() { return String.valueOf(class_7923.field_41177.getId(this)); }
}
