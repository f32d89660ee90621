/*
 * Holds save data in the overworld's storage under "nameless_garden": the build flag, one return
 * point per player, and per-player flags and difficulty. read rebuilds it from NBT and method_75
 * writes it back. Callers change the public collections directly, so they must call method_80 for
 * a change to be saved.
 */
package dev.nameless.world;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.server.MinecraftServer;

public final class GardenState extends class_18 {
    public boolean built;
    public final Map<UUID, Origin> origins = new HashMap<>();
    public final Set<UUID> completed = new HashSet<>();
    public final Set<UUID> guideGiven = new HashSet<>();
    public final Set<UUID> terminusGranted = new HashSet<>();
    public final Set<UUID> commandAccess = new HashSet<>();
    public final Map<UUID, Integer> difficulties = new HashMap<>();
    /**
     * Snapshot of where a player stood before entering, plus their flight permission and speed, so
     * leave can restore them.
     */
    public record Origin(String dimension, double x, double y, double z, float yaw, float pitch, boolean flight, float flySpeed) { }

    /**
     * Loads the saved data, or creates it empty when none exists.
     */
    public static GardenState get(MinecraftServer server) { return server.method_30002().method_17983().method_17924(GardenState::read, GardenState::new, "nameless_garden"); }
    public static GardenState read(class_2487 nbt) {
        GardenState s = new GardenState(); s.built = nbt.method_10577("Built");
        // Type 10 selects compound entries in the list.
        class_2499 o = nbt.method_10554("Origins", 10);
        for (int i=0;i<o.size();i++){class_2487 n=o.method_10602(i); s.origins.put(n.method_25926("UUID"), new Origin(n.method_10558("Dimension"),n.method_10574("X"),n.method_10574("Y"),n.method_10574("Z"),n.method_10583("Yaw"),n.method_10583("Pitch"),n.method_10577("Flight"),n.method_10583("FlySpeed")));}
        class_2499 players = nbt.method_10554("Players", 10);
        for (int i=0;i<players.size();i++) {
            class_2487 n = players.method_10602(i); UUID id = n.method_25926("UUID");
            // Every player entry carries a difficulty, so after a reload this map holds each saved
            // player. That includes players who only had a flag set and were written with the
            // default of 1.
            s.difficulties.put(id, n.method_10550("Difficulty"));
            if (n.method_10577("Completed")) s.completed.add(id);
            if (n.method_10577("GuideGiven")) s.guideGiven.add(id);
            if (n.method_10577("TerminusGranted")) s.terminusGranted.add(id);
            if (n.method_10577("CommandAccess")) s.commandAccess.add(id);
        }
        return s;
    }
    @Override public class_2487 method_75(class_2487 nbt) {
        nbt.method_10556("Built", built); class_2499 o=new class_2499();
        origins.forEach((id,p)->{class_2487 n=new class_2487();n.method_25927("UUID",id);n.method_10582("Dimension",p.dimension());n.method_10549("X",p.x());n.method_10549("Y",p.y());n.method_10549("Z",p.z());n.method_10548("Yaw",p.yaw());n.method_10548("Pitch",p.pitch());n.method_10556("Flight",p.flight());n.method_10548("FlySpeed",p.flySpeed());o.add(n);});
        nbt.method_10566("Origins", o);
        // The player list is the union of every per-player collection, giving one entry per UUID.
        // Difficulty is written as 1 for players without one.
        Set<UUID> all = new HashSet<>(difficulties.keySet()); all.addAll(completed); all.addAll(guideGiven); all.addAll(terminusGranted); all.addAll(commandAccess);
        class_2499 players = new class_2499();
        for (UUID id : all) {
            class_2487 n = new class_2487(); n.method_25927("UUID", id); n.method_10569("Difficulty", difficulties.getOrDefault(id, 1));
            n.method_10556("Completed", completed.contains(id)); n.method_10556("GuideGiven", guideGiven.contains(id));
            n.method_10556("TerminusGranted", terminusGranted.contains(id)); n.method_10556("CommandAccess", commandAccess.contains(id));
            players.add(n);
        }
        nbt.method_10566("Players", players); return nbt;
    }
}
