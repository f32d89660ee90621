/*
 * Registers the mod's items and holds the logic behind their abilities. Each item is registered in
 * a static field initializer, so loading the class through init registers them in field order;
 * anonymous item subclasses route right-clicks to shared helpers such as shoot, dash and heal.
 * Dash and heal act only inside the garden and are gated by carrying the item, the item cooldown
 * manager and, for dash, a per-player protection deadline that immune reads. kit hands out the
 * whole equipment set, skipping items already carried (for armor, only earlier kit pieces count).
 */
package dev.nameless.item;

import dev.nameless.NamelessMod;
import dev.nameless.world.Garden;
import dev.nameless.world.GardenState;
import dev.nameless.world.Progression;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1839;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_7923;

public final class TrialItems {
    /**
     * One identifier per item registered below, with the same names, built the same way as the
     * registry ids.
     */
    public static final List<class_2960> RECIPES = Stream.of(
            "auric_ingot", "auric_blade", "genesis", "terminus", "divine_wings",
            "garden_bloom", "proof_of_creation", "trial_guide",
            "auric_helmet", "auric_chestplate", "auric_leggings", "auric_boots"
    ).map(NamelessMod::id).toList();

    /**
     * Player UUID mapped to the overworld tick until which immune returns true; only dash writes
     * it and only clearSession empties it, so stale entries just compare as expired.
     */
    private static final Map<UUID, Long> INVULNERABLE_UNTIL = new HashMap<>();

    /**
     * AuricMaterial reads INGOT only when its repair ingredient is asked for, not while this class
     * initializes.
     */
    public static final class_1792 INGOT = register("auric_ingot", new class_1792(new class_1792.class_1793().method_24359().method_7894(class_1814.field_8903)));
    public static final class_1792 HELMET = register("auric_helmet", new class_1738(AuricMaterial.INSTANCE, class_1738.class_8051.field_41934, settings()));
    public static final class_1792 CHESTPLATE = register("auric_chestplate", new class_1738(AuricMaterial.INSTANCE, class_1738.class_8051.field_41935, settings()));
    public static final class_1792 LEGGINGS = register("auric_leggings", new class_1738(AuricMaterial.INSTANCE, class_1738.class_8051.field_41936, settings()));
    public static final class_1792 BOOTS = register("auric_boots", new class_1738(AuricMaterial.INSTANCE, class_1738.class_8051.field_41937, settings()));

    /**
     * Returns success with the swing flag true only on the client; only the server player sends
     * the open-guide message.
     */
    public static final class_1792 GUIDE = register("trial_guide", new class_1792(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907)) {
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            if (user instanceof class_3222 player) NamelessMod.send(player, NamelessMod.OPEN_GUIDE);
            return class_1271.method_29237(user.method_5998(hand), world.field_9236);
        }
    });
    public static final class_1792 TERMINUS = register("terminus", new class_1792(settings()) {
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            if (user.method_7357().method_7904(this)) return class_1271.method_22431(user.method_5998(hand));
            if (user instanceof class_3222 player) {
                // Inside the garden travel is always allowed, so a player can leave; outside it
                // the progression check must pass. The 40-tick (2 s) cooldown is set only after
                // travelling.
                if (!Garden.isGarden(world) && !Progression.canUseTerminus(player)) {
                    user.method_7353(class_2561.method_43470("Derrote o Ender Dragon para despertar o Terminus, ou use /nameless."), true);
                    return class_1271.method_22431(user.method_5998(hand));
                }
                Garden.travel(player);
                user.method_7357().method_7906(this, 40);
            }
            return class_1271.method_29237(user.method_5998(hand), world.field_9236);
        }
    });
    public static final class_1792 STAFF = register("genesis", new class_1792(settings()) {
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            user.method_6019(hand);
            return class_1271.method_22428(user.method_5998(hand));
        }
        public int method_7881(class_1799 stack) { return 72_000; }
        public class_1839 method_7853(class_1799 stack) { return class_1839.field_8953; }
        // Elapsed ticks are 72,000 minus the remaining use ticks, and a shot fires whenever that
        // is a multiple of 10; for example, remaining 71,990 gives 10. At 20 ticks per second,
        // holding use fires about two 22-damage, 90-block beams per second.
        public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
            if (user instanceof class_3222 player && (72_000 - remainingUseTicks) % 10 == 0) shoot(player, 22F, 90D);
        }
    });
    /**
     * Melee stats come from the sword constructor; a right-click fires a 30-damage, 64-block beam,
     * then starts a 12-tick cooldown.
     */
    public static final class_1792 BLADE = register("auric_blade", new class_1829(class_1834.field_22033, 13, -2.1F, settings()) {
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            if (user.method_7357().method_7904(this)) return class_1271.method_22431(user.method_5998(hand));
            if (user instanceof class_3222 player) {
                shoot(player, 30F, 64D);
                user.method_7357().method_7906(this, 12);
            }
            return class_1271.method_29237(user.method_5998(hand), world.field_9236);
        }
    });
    public static final class_1792 DASH = register("divine_wings", new class_1792(settings()) {
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            if (user instanceof class_3222 player) dash(player);
            return class_1271.method_29237(user.method_5998(hand), world.field_9236);
        }
    });
    public static final class_1792 HEAL = register("garden_bloom", new class_1792(settings()) {
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            if (user instanceof class_3222 player) heal(player);
            return class_1271.method_29237(user.method_5998(hand), world.field_9236);
        }
    });
    public static final class_1792 RELIC = register("proof_of_creation", new class_1792(new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8904).method_24359()));

    private static class_1792.class_1793 settings() { return new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904).method_24359(); }
    private static class_1792 register(String name, class_1792 item) { return class_2378.method_10230(class_7923.field_41178, NamelessMod.id(name), item); }

    /**
     * Calling it forces class initialization, which runs every register call above.
     */
    public static void init() {}

    /**
     * Drops every dash protection deadline at once.
     */
    public static void clearSession() {
        INVULNERABLE_UNTIL.clear();
    }

    public static boolean fullArmor(class_1657 player) {
        return player.method_6118(class_1304.field_6169).method_31574(HELMET)
                && player.method_6118(class_1304.field_6174).method_31574(CHESTPLATE)
                && player.method_6118(class_1304.field_6172).method_31574(LEGGINGS)
                && player.method_6118(class_1304.field_6166).method_31574(BOOTS);
    }

    /**
     * Scans every slot of the player inventory and returns at the first stack of the item.
     */
    public static boolean has(class_1657 player, class_1792 item) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_31574(item)) return true;
        }
        return false;
    }

    public static boolean immune(class_3222 player) {
        return Garden.isGarden(player.method_37908())
                && INVULNERABLE_UNTIL.getOrDefault(player.method_5667(), 0L) > player.method_5682().method_30002().method_8510();
    }

    public static void dash(class_3222 player) {
        // Returns silently for anyone outside the garden, dead or spectating, or anyone without
        // the wings or while they cool down.
        if (!Garden.isGarden(player.method_37908()) || !player.method_5805() || player.method_7325()) return;
        if (!has(player, DASH) || player.method_7357().method_7904(DASH)) return;
        // Replaces the current velocity with the look direction at speed 1.8; the flag below makes
        // the server send that velocity to the client.
        player.method_18799(player.method_5828(1F).method_1029().method_1021(1.80));
        player.field_6037 = true;
        // Clears accumulated fall distance so a fall before the dash does not add to later fall
        // damage.
        player.field_6017 = 0F;
        player.method_7357().method_7906(DASH, 36);
        // 10 ticks (0.5 s) of protection, against a 36-tick (1.8 s) cooldown.
        INVULNERABLE_UNTIL.put(player.method_5667(), player.method_5682().method_30002().method_8510() + 10L);
        player.method_51469().method_14199(class_2398.field_11207, player.method_23317(), player.method_23318() + 1D, player.method_23321(), 18, 0.30D, 0.50D, 0.30D, 0.13D);
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14869, class_3419.field_15248, 0.50F, 1.65F);
    }

    public static void heal(class_3222 player) {
        if (!Garden.isGarden(player.method_37908()) || !player.method_5805() || player.method_7325()) return;
        // Does nothing at full health, so the 360-tick (18 s) cooldown is spent only when healing
        // is possible.
        if (!has(player, HEAL) || player.method_7357().method_7904(HEAL) || player.method_6032() >= player.method_6063()) return;
        // 10 health (five hearts) with the full auric set, otherwise 8 (four).
        player.method_6025(fullArmor(player) ? 10F : 8F);
        player.method_7357().method_7906(HEAL, 360);
        player.method_51469().method_14199(class_2398.field_11201, player.method_23317(), player.method_23318() + 1D, player.method_23321(), 8, 0.40D, 0.50D, 0.40D, 0.03D);
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.80F, 1.00F);
    }

    /**
     * Hitscan beam from the eyes along the look vector: the block raycast sets how far it reaches,
     * then the closest living non-player entity whose slightly grown box the beam crosses takes
     * the damage.
     */
    private static void shoot(class_3222 player, float damage, double range) {
        class_3218 world = player.method_51469();
        class_243 origin = player.method_33571();
        class_243 end = origin.method_1019(player.method_5828(1F).method_1021(range));
        class_243 impact = world.method_17742(new class_3959(origin, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player)).method_17784();
        // Where the beam ends: the block hit, or the nearest entity crossed on the way
        class_243 beamEnd = impact;
        class_1309 target = null;
        // Distances are squared throughout; starting from the block impact means an entity behind
        // the wall is never picked.
        double nearest = origin.method_1025(impact);
        // The search box spans origin to impact grown by 3 blocks, and it excludes the shooter,
        // every player and dead entities.
        for (class_1309 entity : world.method_8390(class_1309.class, new class_238(origin, impact).method_1014(3D), e -> e != player && !(e instanceof class_1657) && e.method_5805())) {
            Optional<class_243> hit = entity.method_5829().method_1014(0.3D).method_992(origin, impact);
            if (hit.isPresent() && origin.method_1025(hit.get()) < nearest) {
                nearest = origin.method_1025(hit.get());
                beamEnd = hit.get();
                target = entity;
            }
        }
        // At most one entity is damaged, as a player attack.
        if (target != null) target.method_5643(player.method_48923().method_48802(player), damage);
        class_243 delta = beamEnd.method_1020(origin);
        // Two particles per block of beam, clamped to 1..85 steps. A 20-block beam gives 40 steps
        // and 41 particles, since i runs 0..steps; a 64-block one would give 128 and is capped at
        // 85. A zero-length beam still uses 1 step, so the division is never by zero.
        int steps = Math.min(85, Math.max(1, (int) (delta.method_1033() * 2D)));
        for (int i = 0; i <= steps; i++) {
            class_243 point = origin.method_1019(delta.method_1021((double) i / steps));
            world.method_14199(class_2398.field_11207, point.field_1352, point.field_1351, point.field_1350, 1, 0, 0, 0, 0);
        }
        world.method_8396(null, player.method_24515(), class_3417.field_26982, class_3419.field_15248, 0.22F, 1.2F + world.field_9229.method_43057() * 0.45F);
    }

    /**
     * Drops the stack at the player when the inventory insert reports failure.
     */
    public static void give(class_1657 player, class_1799 stack) {
        if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
    }

    public static void kit(class_3222 player) {
        // Refused while a fight is active in the garden the player stands in.
        if (Garden.isGarden(player.method_37908()) && Garden.active(player.method_51469()) != null) {
            player.method_7353(class_2561.method_43470("O equipamento só pode ser preparado antes do teste."), false); return;
        }
        GardenState state = GardenState.get(player.method_5682());
        // Records the player in the saved state's command-access set before any item is handed
        // out.
        state.commandAccess.add(player.method_5667());
        state.method_80();
        if (!has(player, GUIDE)) give(player, new class_1799(GUIDE));
        // Tools are added only if missing, each one marked Unbreakable.
        for (class_1792 item : new class_1792[]{BLADE, STAFF, TERMINUS, DASH, HEAL}) {
            if (!has(player, item)) {
                class_1799 stack = new class_1799(item);
                stack.method_7948().method_10556("Unbreakable", true);
                give(player, stack);
            }
        }
        // Parallel arrays: index i pairs each piece with its equipment slot, boots first.
        class_1792[] armor = {BOOTS, LEGGINGS, CHESTPLATE, HELMET};
        class_1304[] slots = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
        for (int i = 0; i < armor.length; i++) {
            boolean alreadyKit = false;
            for (int j = 0; j < player.method_31548().method_5439(); j++) {
                class_1799 inventoryStack = player.method_31548().method_5438(j);
                // Only kit-tagged copies count, so a crafted auric piece does not stop the kit
                // version from being given.
                if (inventoryStack.method_31574(armor[i]) && inventoryStack.method_7985() && inventoryStack.method_7969().method_10577("NamelessKit")) {
                    alreadyKit = true;
                }
            }
            if (alreadyKit) continue;
            class_1799 stack = new class_1799(armor[i]);
            stack.method_7948().method_10556("Unbreakable", true);
            stack.method_7948().method_10556("NamelessKit", true);
            stack.method_7977(class_2561.method_43470("Vestimenta Áurica").method_27692(class_124.field_1065));
            stack.method_7978(class_1893.field_9111, 3);
            // Index 0 is the boots, so only they get the second enchantment.
            if (i == 0) stack.method_7978(class_1893.field_9129, 4);
            // Equips into an empty slot; otherwise give puts the piece in the inventory or on the
            // ground.
            if (player.method_6118(slots[i]).method_7960()) player.method_5673(slots[i], stack);
            else give(player, stack);
        }
        if (!has(player, class_1802.field_8071)) give(player, new class_1799(class_1802.field_8071, 32));
        player.method_7353(class_2561.method_43470("Kit pronto! Equipe a armadura e use o Terminus com o botão direito.").method_27692(class_124.field_1065), false);
        player.method_7353(class_2561.method_43470("Gênesis: segure botão direito para disparar • R: esquiva • H: cura • Duplo Espaço: voo no jardim"), false);
        player.method_7353(class_2561.method_43470("/nameless mode story | normal | expert  •  /nameless help"), false);
    }
}
