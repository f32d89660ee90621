/*
 * Boss attack entity whose kind, timer and shape live in tracked data, so clients render the same
 * state the server simulates. A hazard is created through spawn, which sets its owner, damage and
 * shape. Its TIME counter then advances only on the server. Each server tick it is discarded once
 * it outlives its life, strays more than 95 blocks from the world origin in x and z, or loses a
 * live, non-victorious owner. After the warmup countdown it tests each participant with a
 * kind-specific shape and deals damage. Stars and lances move every tick and are spent on their
 * first hit.
 */
package dev.nameless.entity;

import dev.nameless.CombatMath;
import dev.nameless.NamelessMod;
import dev.nameless.item.TrialItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** A short-lived boss projectile. Its kind, timing and shape are synced to clients. */
public final class HazardEntity extends class_1297 {
    /**
     * Values stored in KIND: STAR and LANCE travel and hit along their path, BEAM is a fixed line,
     * RING widens over time, and HAND and GALAXY hit a circle for a short window.
     */
    public static final int STAR = 0, LANCE = 1, BEAM = 2, RING = 3, HAND = 4, GALAXY = 5;
    /**
     * Tracked entries are given defaults in method_5693 and overwritten by spawn or by loading
     * from NBT; only the server writes them.
     */
    private static final class_2940<Integer> KIND = class_2945.method_12791(HazardEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> TIME = class_2945.method_12791(HazardEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> WARMUP = class_2945.method_12791(HazardEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> LIFE = class_2945.method_12791(HazardEntity.class, class_2943.field_13327);
    private static final class_2940<Float> SIZE = class_2945.method_12791(HazardEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ANGLE = class_2945.method_12791(HazardEntity.class, class_2943.field_13320);

    /**
     * Resolved through the server world on every tick; if it is null or no longer resolves to a
     * living deity, the hazard removes itself.
     */
    private UUID owner;
    /**
     * Default used only if spawn does not replace it; it is saved and restored with the entity.
     */
    private float damage = 4f;

    public HazardEntity(class_1299<? extends HazardEntity> type, class_1937 world) {
        super(type, world);
        method_5875(true);
        field_5960 = true;
    }

    @Override
    protected void method_5693() {
        field_6011.method_12784(KIND, STAR);
        field_6011.method_12784(TIME, 0);
        field_6011.method_12784(WARMUP, 0);
        field_6011.method_12784(LIFE, 100);
        field_6011.method_12784(SIZE, 0.60f);
        field_6011.method_12784(ANGLE, 0f);
    }

    public int kind() { return field_6011.method_12789(KIND); }
    public int time() { return field_6011.method_12789(TIME); }
    public int warmup() { return field_6011.method_12789(WARMUP); }
    public int life() { return field_6011.method_12789(LIFE); }
    public float size() { return field_6011.method_12789(SIZE); }
    public float angle() { return field_6011.method_12789(ANGLE); }
    /**
     * Only rings grow, starting at 3 and adding size per tick after the warmup; with warmup 20,
     * size 0.5 and time 30, the radius is 3 + 10 * 0.5 = 8.
     */
    public float radius() { return kind() == RING ? 3f + Math.max(0, time() - warmup()) * size() : size(); }
    public boolean warning() { return time() < warmup(); }

    /** Spawns a hazard owned by the given deity, with damage scaled by the deity. */
    public static void spawn(NamelessDeityEntity owner, int kind, class_243 pos, class_243 velocity,
                             int warmup, int life, float size, float angle, float strength) {
        // The cast requires spawn to run on the server side.
        class_3218 world = (class_3218) owner.method_37908();
        HazardEntity hazard = NamelessMod.HAZARD.method_5883(world);
        if (hazard == null) return;
        hazard.owner = owner.method_5667();
        // For example, strength 6 with a damage scale of 1.5 gives 9 damage per hit.
        hazard.damage = strength * owner.damageScale();
        hazard.method_33574(pos);
        hazard.method_18799(velocity);
        // TIME is left at its default of 0, so the warmup counts from the moment of spawning.
        hazard.field_6011.method_12778(KIND, kind);
        hazard.field_6011.method_12778(WARMUP, warmup);
        hazard.field_6011.method_12778(LIFE, life);
        hazard.field_6011.method_12778(SIZE, size);
        hazard.field_6011.method_12778(ANGLE, angle);
        world.method_8649(hazard);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) {
            // Clients move stars and lances themselves once the synced warning ends, so that
            // travel looks smooth between position updates; other kinds never move.
            if ((kind() == STAR || kind() == LANCE) && !warning()) method_33574(method_19538().method_1019(method_18798()));
            return;
        }

        // TIME advances before any check, and every comparison below uses this new value.
        int next = time() + 1; field_6011.method_12778(TIME, next);
        class_3218 world = (class_3218) method_37908();
        // With life 100, the hazard is removed on the tick where next reaches 101.
        if (next > life() || Math.hypot(method_23317(), method_23321()) > 95) { method_31472(); return; }

        class_1297 ownerEntity = owner == null ? null : world.method_14190(owner);
        if (!(ownerEntity instanceof NamelessDeityEntity deity) || !ownerEntity.method_5805() || deity.isVictorious()) {
            method_31472();
            return;
        }

        if (next < warmup()) return; // The warning does no damage for the entire countdown.
        // The start position is captured before moving, so a star or lance tests the whole segment
        // it swept this tick and cannot pass through a player between ticks.
        class_243 origin = method_19538();
        if (kind() == STAR || kind() == LANCE) method_33574(method_19538().method_1019(method_18798()));
        // Sounds play once, on the first tick that can do damage.
        if (next == warmup()) {
            if (kind() == HAND || kind() == GALAXY) world.method_8396(null, method_24515(), class_3417.field_14649,
                    class_3419.field_15251, 0.65f, kind() == HAND ? 0.55f : 0.85f);
            if (kind() == BEAM) world.method_8396(null, method_24515(), class_3417.field_14703,
                    class_3419.field_15251, 0.25f, 1.8f);
        }
        boolean continuous = kind() == HAND || kind() == GALAXY;
        if (continuous && next > warmup() + 12) return; // Hands and galaxies only hit for 12 ticks after the warmup.

        // A copy: a hit that would kill sends the player out of the garden, and so out of this list.
        for (class_3222 player : List.copyOf(world.method_18456())) {
            // Players skipped here take no damage and, for stars and lances, do not use up the
            // projectile.
            if (!deity.isParticipant(player) || player.method_7337() || player.method_7325()
                    || !player.method_5805() || TrialItems.immune(player)) continue;
            // Horizontal offset from the hazard; the beam, ring and circle tests ignore height.
            double dx = player.method_23317() - method_23317(), dz = player.method_23321() - method_23321();
            boolean hit = false;
            if (kind() == STAR || kind() == LANCE) {
                class_238 box = player.method_5829(); class_243 c = box.method_1005();
                // With the default size 0.6, a hit needs the player's box centre within 1.15 of
                // the swept segment.
                double r = size() + .55;
                hit = CombatMath.segmentDistanceSquared(c.field_1352, c.field_1351, c.field_1350,
                        origin.field_1352, origin.field_1351, origin.field_1350, method_23317(), method_23318(), method_23321()) < r * r;
            } else if (kind() == BEAM) {
                // The beam is a flat line through the hazard centre, reaching 38 blocks each way
                // along angle(), with a half-thickness of size + 0.4.
                double ex = Math.cos(angle()) * 38, ez = Math.sin(angle()) * 38;
                hit = CombatMath.segmentDistanceSquared(dx, 0, dz, -ex, 0, -ez, ex, 0, ez) < (size() + .4) * (size() + .4);
            } else if (kind() == RING) {
                hit = CombatMath.ringHits(dx, dz, radius(), angle(), 0.42, 1.0);
            } else if (continuous) hit = dx * dx + dz * dz < (size() + .3) * (size() + .3);
            if (hit) {
                // Full armour cuts each hit to 80%, so 10 damage becomes 8.
                player.method_5643(method_48923().method_48831(), damage * (TrialItems.fullArmor(player) ? .8f : 1f));
                // Returning here stops the loop, so a star or lance hurts at most one player per
                // tick before it is removed.
                if (kind() == STAR || kind() == LANCE) { method_31472(); return; }
            }
        }
        // The particle burst fires once, at the same tick as the sounds, at a fixed height and
        // spread in proportion to the size.
        if (continuous && next == warmup()) world.method_14199(class_2398.field_11207, method_23317(), 65.3, method_23321(), 22,
                size() * .7, .6, size() * .7, 0.05);
    }

    @Override public boolean method_5732() { return false; }
    @Override public boolean method_5863() { return false; }
    @Override public boolean method_5640(double distance) { return distance < 65536; }
    @Override public class_2596<class_2602> method_18002() { return new class_2604(this); }

    @Override
    protected void method_5652(class_2487 nbt) {
        // The owner is written only when present; a hazard loaded without one removes itself on
        // its next server tick.
        if (owner != null) nbt.method_25927("Owner", owner);
        nbt.method_10548("Damage", damage); nbt.method_10569("Kind", kind()); nbt.method_10569("Time", time());
        nbt.method_10569("Warmup", warmup()); nbt.method_10569("Life", life());
        nbt.method_10548("Size", size()); nbt.method_10548("Angle", angle());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        owner = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
        damage = nbt.method_10583("Damage"); field_6011.method_12778(KIND, nbt.method_10550("Kind"));
        field_6011.method_12778(TIME, nbt.method_10550("Time")); field_6011.method_12778(WARMUP, nbt.method_10550("Warmup"));
        field_6011.method_12778(LIFE, nbt.method_10550("Life")); field_6011.method_12778(SIZE, nbt.method_10583("Size"));
        field_6011.method_12778(ANGLE, nbt.method_10583("Angle"));
    }
}
