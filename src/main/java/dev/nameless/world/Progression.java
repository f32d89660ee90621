/*
 * Decides when players receive the guide, recipes and the Terminus, and who may use the Terminus.
 * tick runs per player and uses the return value of Set.add as a one-time guard. It saves state
 * only when something was granted.
 */
package dev.nameless.world;

import dev.nameless.NamelessMod;
import dev.nameless.item.TrialItems;

import net.minecraft.class_124;
import net.minecraft.class_161;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class Progression {
    /**
     * True only if the dragon advancement exists and this player has completed it.
     */
    public static boolean dragonDefeated(class_3222 p) {
        class_161 advancement = p.method_5682().method_3851().method_12896(new class_2960("minecraft", "end/kill_dragon"));
        return advancement != null && p.method_14236().method_12882(advancement).method_740();
    }
    public static boolean canUseTerminus(class_3222 p) {
        GardenState s = GardenState.get(p.method_5682());
        // Any one of three conditions is enough: a command grant, a completed test, or a dragon
        // kill.
        return s.commandAccess.contains(p.method_5667()) || s.completed.contains(p.method_5667()) || dragonDefeated(p);
    }
    public static void tick(class_3222 p) {
        GardenState state = GardenState.get(p.method_5682());
        boolean dirty = false;
        // add returns false once the UUID is present, and the set is saved, so the guide is given
        // only once per player.
        if (state.guideGiven.add(p.method_5667())) {
            TrialItems.give(p, new class_1799(TrialItems.GUIDE));
            // The Terminus and proof_of_creation recipes are unlocked separately.
            class_2960[] recipeIds = TrialItems.RECIPES.stream()
                    .filter(id -> !id.method_12832().equals("terminus"))
                    .filter(id -> !id.method_12832().equals("proof_of_creation"))
                    .toArray(class_2960[]::new);
            p.method_7335(recipeIds);
            p.method_7353(class_2561.method_43470("Você recebeu O Último Teste. Use o livro para começar.").method_27692(class_124.field_1065), false);
            dirty = true;
        }
        // The dragon check comes first, so terminusGranted only records players who have killed
        // the dragon. The item is not given again if the player already holds one.
        if (dragonDefeated(p) && state.terminusGranted.add(p.method_5667())) {
            if (!TrialItems.has(p, TrialItems.TERMINUS)) TrialItems.give(p, new class_1799(TrialItems.TERMINUS));
            p.method_7335(new class_2960[]{NamelessMod.id("terminus")});
            Garden.title(p, "UM ÚLTIMO TESTE", "O Terminus despertou. Use-o para entrar no jardim.", 20, 90, 25);
            dirty = true;
        }
        if (dirty) state.method_80();
    }
}
