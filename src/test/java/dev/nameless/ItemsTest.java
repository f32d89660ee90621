/*
 * Checks the trial items through the host by spawning stand targets along +z at x 0.5, aiming the
 * player down +z with a look command, and using items. The weapons are judged by which targets are
 * removed and which keep their health of 20. The wings are judged by velocity, a reset field,
 * immunity and cooldown, and the bloom by health before and after use. The last two tests read
 * data instead: the status text for the armour, and the recipe JSON for each id in
 * TrialItems.RECIPES.
 */
package dev.nameless;

import static dev.nameless.Game.act;
import static dev.nameless.Game.player;
import static dev.nameless.Game.server;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.nameless.item.TrialItems;

import com.google.gson.JsonObject;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemsTest {
    @BeforeEach void start() throws Exception { Game.start(); }

    private static class_1531 stand(double z) {
        class_1531 stand = class_1299.field_6131.method_5883(server().method_30002());
        // The stand is centred at x 0.5 so that it lies on the line the look commands aim along.
        stand.method_5808(0.5, 65, z, 0, 0);
        server().method_30002().method_8649(stand);
        return stand;
    }

    /**
     * True while the item is on the player's cooldown.
     */
    private static boolean cooling(net.minecraft.class_1792 item) { return player.method_7357().method_7904(item); }

    @Test void genesisFiresEveryTenTicksHeldAtTheNearestLivingNonPlayerBeforeAnyBlock() throws Exception {
        class_1531[] stands = {stand(4), stand(6), stand(8), stand(10)};
        class_3222 other = server().join("Other", null);
        other.method_5814(0.5, 65, 3);
        // Held for 21 ticks, genesis fires at 0, 10 and 20 and removes the three nearest stands.
        // Other, at z 3, is nearer than all of them and still takes nothing.
        act("/nameless", "look 0.5 66.62 50", "use nameless:genesis 21");
        assertTrue(stands[0].method_31481() && stands[1].method_31481() && stands[2].method_31481());
        assertEquals(20, stands[3].method_6032());
        assertEquals(20, other.method_6032());
        // A block at z 9, in front of the stand at z 10, stops the next shot.
        server().method_30002().method_8652(new class_2338(0, 66, 9), class_2246.field_10471.method_9564(), 2);
        act("use nameless:genesis 1");
        assertEquals(20, stands[3].method_6032());
    }

    @Test void theBladeBeamsForThirtyThenCoolsDownTwelveTicks() throws Exception {
        class_1531 near = stand(5), far = stand(10);
        // The blade's 30 damage, the same 30 FightTest rescales, is more than a stand's 20, so one
        // beam removes a target. The second use comes too soon and does nothing.
        act("/nameless", "look 0.5 66.62 50", "use nameless:auric_blade", "use nameless:auric_blade");
        assertTrue(near.method_31481());
        assertEquals(20, far.method_6032());
        // After 12 ticks the blade works again and reaches the farther stand.
        act("tick 12", "use nameless:auric_blade");
        assertTrue(far.method_31481());
    }

    @Test void wingsDashOnlyInTheGardenWhileCarriedAliveAndOffCooldown() throws Exception {
        // Outside the garden the wings do nothing and start no cooldown.
        act("/nameless", "use nameless:divine_wings");
        assertFalse(cooling(TrialItems.DASH));
        act("use nameless:terminus", "look 0.5 66.62 100");
        // The dash must zero this field.
        player.field_6017 = 3;
        act("use nameless:divine_wings");
        // The dash gives 1.8 along the look direction, +z.
        assertEquals("0.00 0.00 1.80", player.method_18798().toString());
        assertEquals(0, player.field_6017);
        assertTrue(cooling(TrialItems.DASH));
        // Immunity lasts through the 9th tick after the dash and ends on the 10th.
        act("tick 9");
        assertTrue(TrialItems.immune(player));
        act("tick");
        assertFalse(TrialItems.immune(player));
        player.method_18799(class_243.field_1353);
        // On cooldown a dash leaves the velocity untouched.
        act("use nameless:divine_wings");
        assertEquals(class_243.field_1353, player.method_18798());
        // A spectator's use starts no cooldown.
        act("tick 26", "gamemode spectator", "use nameless:divine_wings", "gamemode survival");
        assertFalse(cooling(TrialItems.DASH));
        // Clearing slots 0 to 35 takes the wings away, and a direct dash then does nothing.
        for (int i = 0; i < 36; i++) player.method_31548().set(i, class_1799.EMPTY);
        TrialItems.dash(player);
        assertFalse(cooling(TrialItems.DASH));
    }

    @Test void bloomHealsEightOrTenWithTheFullSetAndNeverAtFullHealth() throws Exception {
        act("/nameless");
        player.method_6033(5);
        // Outside the garden the bloom does not heal.
        act("use nameless:garden_bloom", "use nameless:terminus");
        assertEquals(5, player.method_6032());
        player.method_6033(20);
        // At full health the bloom is not used and starts no cooldown.
        act("use nameless:garden_bloom");
        assertFalse(cooling(TrialItems.HEAL));
        player.method_6033(5);
        act("use nameless:garden_bloom");
        // With the full set worn, the heal is 10: from 5 to 15.
        assertEquals(15, player.method_6032());
        assertTrue(cooling(TrialItems.HEAL));
        // The cooldown blocks the second use, and 360 ticks later health is still 15.
        act("use nameless:garden_bloom", "tick 360");
        assertEquals(15, player.method_6032());
        // Without the head-slot piece the heal drops to 8: from 5 to 13.
        player.method_5673(class_1304.field_6169, class_1799.EMPTY);
        player.method_6033(5);
        act("use nameless:garden_bloom");
        assertEquals(13, player.method_6032());
    }

    @Test void theAuricArmourCountsOnlyWhenEachPieceIsWornInItsOwnSlot() throws Exception {
        act("/nameless");
        String status = act("status");
        // The four worn pieces give an armour bar of 24, and the status lists each piece's
        // protection and durability.
        assertTrue(status.contains("armour bar: 24"));
        assertTrue(status.contains("auric_helmet x1") && status.contains("(protection 4, durability 740)") && status.contains("(protection 9, durability 1080)"));
        assertTrue(TrialItems.fullArmor(player));
        class_1799 helmet = player.method_6118(class_1304.field_6169);
        // Swapping two pieces keeps all four worn but out of their own slots, and the set then no
        // longer counts.
        player.method_5673(class_1304.field_6169, player.method_6118(class_1304.field_6166));
        player.method_5673(class_1304.field_6166, helmet);
        assertFalse(TrialItems.fullArmor(player));
    }

    // The guide gives four ingots per craft and one of everything else.
    @Test void eachRecipeMakesTheModsItemOfItsNameInTheCountTheGuideGives() throws Exception {
        // Twelve recipe ids must each match a registered item and a recipe whose result is that
        // same id.
        assertEquals(12, TrialItems.RECIPES.size());
        Map<class_2960, JsonObject> recipes = MinecraftServer.data("recipes");
        for (class_2960 id : TrialItems.RECIPES) {
            JsonObject result = recipes.get(id).getAsJsonObject("result");
            assertNotNull(class_7923.field_41178.get(id), id.toString());
            assertEquals(id.toString(), result.get("item").getAsString());
            // The auric ingot recipe gives 4 and every other recipe gives 1.
            assertEquals(id.path().equals("auric_ingot") ? 4 : 1, result.get("count").getAsInt(), id.toString());
        }
    }
}
