// Stand-in for Fabric API's entity type builder; not the real Fabric API.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

public final class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1299.EntityFactory<T> factory;
    private class_4048 dimensions = class_4048.method_18385(1, 1);

    private FabricEntityTypeBuilder(class_1299.EntityFactory<T> factory) { this.factory = factory; }

    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 group, class_1299.EntityFactory<T> factory) { return new FabricEntityTypeBuilder<>(factory); }
    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) { this.dimensions = dimensions; return this; }
    /**
     * This setter, the next two and the group given to create store nothing, so none of them reach
     * the built type.
     */
    public FabricEntityTypeBuilder<T> trackRangeBlocks(int blocks) { return this; }
    public FabricEntityTypeBuilder<T> trackedUpdateRate(int ticks) { return this; }
    public FabricEntityTypeBuilder<T> fireImmune() { return this; }
    public class_1299<T> build() { return new class_1299<>(factory, dimensions); }
}
