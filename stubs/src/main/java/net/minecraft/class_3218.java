// Stand-in for the game's server world: its blocks, entities, saved states and ticking; not the real game's class.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * Keeps blocks in one map and entities and players in plain lists, where the game's server world
 * holds them in chunks through an entity manager.
 */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();
    private final List<class_3222> players = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2680> savedBlocks;
    private final PersistentStateManager states;
    private long time;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Map<String, class_2487> savedStates, Map<class_2338, class_2680> savedBlocks) {
        super(key, false);
        this.server = server;
        this.savedBlocks = savedBlocks;
        blocks.putAll(savedBlocks);
        states = new PersistentStateManager(savedStates, key.method_29177() + "/");
    }

    public MinecraftServer server() { return server; }
    public PersistentStateManager method_17983() { return states; }
    @Override public long method_8510() { return time; }
    @Override public List<class_1297> method_18112() { return entities; }
    // The world's own list of its players, as method_18112 hands out its own entities.
    public List<class_3222> method_18456() { return players; }
    public class_2338 method_43126() { return new class_2338(0, 64, 0); }
    public class_2680 blockAt(class_2338 pos) { return blocks.get(pos); }
    /**
     * The flags are ignored and the answer is always true, whereas the game's world sends updates
     * by the flags and answers false when nothing changes.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { blocks.put(pos, state); return true; }
    /**
     * Sends nothing, while the game's world sends the particles to the players near them.
     */
    public void method_14199(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> found = new ArrayList<>();
        for (class_3222 player : players) if (predicate.test(player)) found.add(player);
        return found;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : entities) if (entity.method_5667().equals(uuid)) return entity;
        return null;
    }

    /**
     * Accepts every entity, even one already added, whereas the game's world refuses an entity
     * whose UUID it already holds and answers false.
     */
    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        if (entity instanceof class_3222 player) players.add(player);
        for (class_1297 other : entities) {
            if (other != entity && other instanceof class_3222 player) entity.method_5837(player);
            if (other != entity && entity instanceof class_3222 player) other.method_5837(player);
        }
        return true;
    }

    void leave(class_1297 entity) {
        entities.remove(entity);
        players.remove(entity);
        if (entity instanceof class_3222 player) for (class_1297 other : entities) other.method_5742(player);
    }

    // Walks the segment in sixteenths of a block and stops in the first block it enters.
    public BlockHitResult method_17742(class_3959 context) {
        class_243 delta = context.end().method_1020(context.start());
        int steps = (int) Math.ceil(delta.method_1033() * 16);
        for (int i = 1; i <= steps; i++) {
            class_243 point = context.start().method_1019(delta.method_1021((double) i / steps));
            if (blocks.containsKey(new class_2338((int) Math.floor(point.field_1352), (int) Math.floor(point.field_1351), (int) Math.floor(point.field_1350)))) return new BlockHitResult(point);
        }
        return new BlockHitResult(context.end());
    }

    public void tick() {
        for (class_1297 entity : List.copyOf(entities)) if (!entity.method_31481() && entity.method_37908() == this) { entity.field_6012++; entity.method_5773(); }
        entities.removeIf(class_1297::method_31481);
        for (class_3222 player : method_18456()) { player.method_33574(player.method_19538().method_1019(player.method_18798())); player.method_18799(player.method_18798().method_1021(0.91)); }
        time++;
    }

    // Saving: the states marked dirty, the blocks, and each entity as its position, motion, uuid, type and own data.
    public void save(Map<UUID, class_2487> players, List<class_2487> others) {
        states.save();
        savedBlocks.clear();
        savedBlocks.putAll(blocks);
        for (class_1297 entity : entities) {
            class_2487 nbt = new class_2487();
            nbt.method_10582("World", method_27983().method_29177().toString());
            nbt.method_10582("id", entity.type().toString());
            nbt.method_25927("UUID", entity.method_5667());
            nbt.method_10549("X", entity.method_23317()); nbt.method_10549("Y", entity.method_23318()); nbt.method_10549("Z", entity.method_23321());
            nbt.method_10548("Yaw", entity.method_36454()); nbt.method_10548("Pitch", entity.method_36455());
            class_243 motion = entity.method_18798();
            nbt.method_10549("MotionX", motion.field_1352); nbt.method_10549("MotionY", motion.field_1351); nbt.method_10549("MotionZ", motion.field_1350);
            entity.method_5652(nbt);
            if (entity instanceof class_3222) players.put(entity.method_5667(), nbt); else others.add(nbt);
        }
    }

    public void load(class_1297 entity, class_2487 nbt) {
        entity.setUuid(nbt.method_25926("UUID"));
        entity.method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        entity.method_18799(new class_243(nbt.method_10574("MotionX"), nbt.method_10574("MotionY"), nbt.method_10574("MotionZ")));
        entity.method_5749(nbt);
        method_8649(entity);
    }
}
