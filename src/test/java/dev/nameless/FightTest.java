/*
 * Plays the server side of the fight through Game: fighters join with join, hazards are placed
 * with HazardEntity.spawn, ticks advance through act, and the tests check health, state, phase and
 * chat. The tests follow the fight's timeline: a 200-tick intro, a new attack every 240 ticks,
 * 90-tick transitions, and phase changes when the deity's health goes under 66%, 30% and 7% of its
 * maximum. hazards() looks inside the garden's ARENA box, and fresh() keeps only hazards whose
 * time is still 0, which is how a test sees what the latest attack has just spawned.
 */
package dev.nameless;

import static dev.nameless.Game.act;
import static dev.nameless.Game.count;
import static dev.nameless.Game.deity;
import static dev.nameless.Game.garden;
import static dev.nameless.Game.join;
import static dev.nameless.Game.player;
import static dev.nameless.Game.server;
import static dev.nameless.Game.toFinale;
import static dev.nameless.entity.HazardEntity.BEAM;
import static dev.nameless.entity.HazardEntity.GALAXY;
import static dev.nameless.entity.HazardEntity.HAND;
import static dev.nameless.entity.HazardEntity.RING;
import static dev.nameless.entity.HazardEntity.STAR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.nameless.client.VictoryScreen;
import dev.nameless.entity.HazardEntity;
import dev.nameless.entity.NamelessDeityEntity;
import dev.nameless.item.TrialItems;
import dev.nameless.world.Garden;
import dev.nameless.world.GardenState;

import host.GameHost;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FightTest {
    @BeforeEach void start() throws Exception { Game.start(); }

    /**
     * Goes into the garden in the given game mode and starts the test; the caller advances ticks.
     */
    private static void fight(String mode) throws Exception { act("/nameless", "gamemode " + mode, "use nameless:terminus", "/start test"); }
    private static List<HazardEntity> hazards() { return garden().method_8390(HazardEntity.class, Garden.ARENA, hazard -> true); }
    /**
     * A hazard's time is 0 only on the tick it appears, so fresh() returns exactly the hazards
     * from the latest spawn.
     */
    private static List<HazardEntity> fresh() { return hazards().stream().filter(hazard -> hazard.time() == 0).toList(); }
    /**
     * A damage source that names the given player as attacker, which is what the deity checks
     * against its participants.
     */
    private static class_1282 attack(class_3222 by) { return by.method_48923().method_48802(by); }

    @Test void startGathersNearbyPlayersHealsThemAndScalesTheTotal() throws Exception {
        act("/nameless", "use nameless:terminus");
        // Far is 40 blocks out and Watcher is a spectator; the tests expect neither to be
        // gathered.
        class_3222 second = join("Second", 5, 5), far = join("Far", 40, 0), watcher = join("Watcher", 3, 3);
        watcher.setGameMode("spectator");
        player.method_6033(5);
        player.method_7344().method_7580(3);
        // Starting the test must clear this 100-tick cooldown as well as restore health and food.
        player.method_7357().method_7906(TrialItems.HEAL, 100);
        act("/start test", "tick");
        NamelessDeityEntity deity = deity();
        // 8160 is the scaled total for this start with two gathered fighters; the player 40 blocks
        // away and the spectator add nothing.
        assertEquals(8160, deity.trialMaxHealth());
        assertTrue(deity.isParticipant(second));
        assertFalse(deity.isParticipant(far) || deity.isParticipant(watcher));
        assertEquals(20, player.method_6032());
        assertEquals(20, player.method_7344().food);
        assertFalse(player.method_7357().method_7904(TrialItems.HEAL));
        // Only participants get the boss bar, which shows the phase and the scaled total.
        assertTrue(player.bossBars.iterator().next().toString().startsWith("NAMELESS DEITY  •  FASE 1 / 3  •  8160 / 8160"));
        assertTrue(far.bossBars.isEmpty() && watcher.bossBars.isEmpty());
    }

    @Test void theIntroLastsTwoHundredTicks() throws Exception {
        fight("survival");
        // The 199th tick is still intro, and the 200th starts the first attack.
        act("tick 199");
        assertEquals(NamelessDeityEntity.INTRO, deity().state());
        act("tick");
        assertEquals(NamelessDeityEntity.STARS, deity().state());
    }

    @Test void attacksTurnEvery240TicksTheTargetEveryTwoAndEachPhaseHasItsSequence() throws Exception {
        act("/nameless", "gamemode creative", "use nameless:terminus");
        class_3222 second = join("Second", 2, -18);
        second.setGameMode("creative");
        act("/start test", "tick 200");
        // Lifting the second fighter to y 75 makes the target show in spawn heights: stars at 65.8
        // and lances at 75.8, each 0.8 above a fighter.
        second.method_5814(2, 75, -18);
        act("tick");
        // The first attack tick spawns 22 stars at once.
        assertEquals(22, fresh().size());
        assertTrue(fresh().stream().allMatch(star -> star.kind() == STAR && star.method_23318() == 65.8));
        act("tick 240");
        assertEquals(NamelessDeityEntity.SWORDS, deity().state());
        assertTrue(fresh().stream().allMatch(lance -> lance.method_23318() == 75.8));
        act("tick 240");
        // Phase 1 runs stars, swords, two hands and then one beam, 240 ticks apart.
        assertEquals(List.of(HAND, HAND), fresh().stream().map(HazardEntity::kind).toList());
        act("tick 240");
        assertEquals(List.of(BEAM), fresh().stream().map(HazardEntity::kind).toList());
        // Going under the 66% floor starts a transition that clears every hazard on the same tick.
        deity().method_6033(600);
        assertTrue(act("tick").contains("[title] REALITY UNRAVELS"));
        assertEquals(NamelessDeityEntity.TRANSITION, deity().state());
        assertEquals(2, deity().phase());
        assertTrue(hazards().isEmpty());
        // A transition lasts 90 ticks before the phase 2 opener, WALLS.
        act("tick 90");
        assertEquals(NamelessDeityEntity.WALLS, deity().state());
        // 300 is under the phase 3 floor, so 91 ticks later (90 of transition plus one) ECLIPSE
        // begins.
        deity().method_6033(300);
        act("tick 91");
        assertEquals(NamelessDeityEntity.ECLIPSE, deity().state());
        // Four 240-tick attacks later (960 ticks) the phase 3 sequence is at SWORDS, which in this
        // phase also throws hands of size 3.7.
        act("tick 960");
        assertEquals(NamelessDeityEntity.SWORDS, deity().state());
        act("tick 30");
        assertTrue(fresh().stream().anyMatch(hand -> hand.kind() == HAND && hand.size() == 3.7f));
    }

    @Test void eachHazardWarnsThenHitsAParticipantByItsOwnShape() throws Exception {
        fight("survival");
        act("tick");
        NamelessDeityEntity deity = deity();
        double x = player.method_23317(), z = player.method_23321();
        // 5 × 1.15 × 0.8 = 4.6. The 0.8 goes away once the head slot is emptied below.
        float hit = 5 * 1.15f * 0.8f;
        // The arguments are kind, position, velocity, warmup, life, size, angle and damage, so
        // this star arms after 3 ticks.
        HazardEntity.spawn(deity, STAR, new class_243(x, 65.9, z), class_243.field_1353, 3, 100, 0.5f, 0, 5);
        // Two ticks into a 3-tick warmup there is no damage, and a hit on the third removes the
        // star.
        act("tick 2");
        assertEquals(20, player.method_6032());
        act("tick");
        assertEquals(20 - hit, player.method_6032(), 1e-4);
        assertTrue(hazards().isEmpty());
        act("tick 10");
        // Without the head-slot piece, the next hit is the full 5 × 1.15 = 5.75.
        player.method_5673(class_1304.field_6169, class_1799.EMPTY);
        // Two beams from 10 blocks away, a quarter turn apart, together take only one 5.75 hit.
        HazardEntity.spawn(deity, BEAM, new class_243(x + 10, 65, z), class_243.field_1353, 0, 1, 0.8f, 0, 5);
        HazardEntity.spawn(deity, BEAM, new class_243(x + 10, 65, z), class_243.field_1353, 0, 1, 0.8f, (float) Math.PI / 2, 5);
        act("tick");
        assertEquals(20 - hit - 5 * 1.15f, player.method_6032(), 1e-4);
        player.method_6033(20);
        // With the ring's angle at −π/2 the player, 10 blocks off in −z, takes nothing over its
        // 7-tick life; the same ring at angle 0 hits.
        HazardEntity.spawn(deity, RING, new class_243(x, 65, z + 10), class_243.field_1353, 0, 7, 1, (float) -Math.PI / 2, 5);
        act("tick 7");
        assertEquals(20, player.method_6032());
        HazardEntity.spawn(deity, RING, new class_243(x, 65, z + 10), class_243.field_1353, 0, 7, 1, 0, 5);
        act("tick 7");
        assertTrue(player.method_6032() < 20);
        player.method_6033(20);
        // Lets the hurt cooldown from the ring run out before the hand.
        act("tick 10");
        // A hand hits for its 13 ticks, and the game's hurt cooldown lets two of them land.
        HazardEntity.spawn(deity, HAND, new class_243(x + 1, 65, z), class_243.field_1353, 2, 40, 2, 0, 0.5f);
        act("tick 20");
        // The helmet is still off, so each hand tick is 0.5 × 1.15, and two land: 20 − 1.15.
        assertEquals(20 - 2 * 0.5f * 1.15f, player.method_6032(), 1e-4);
    }

    @Test void creativeSpectatorAndDashingPlayersAreSkipped() throws Exception {
        fight("creative");
        act("tick");
        class_243 at = player.method_19538();
        HazardEntity.spawn(deity(), HAND, at, class_243.field_1353, 0, 40, 2, 0, 5);
        // Three ticks in creative, three as spectator, then a dash right after going back to
        // survival. None of these phases takes damage while the hand lives.
        act("tick 3", "gamemode spectator", "tick 3", "gamemode survival", "use nameless:divine_wings", "tick 5");
        assertEquals(20, player.method_6032());
        // The dash's immunity ends within 10 ticks, so a new hand on the same spot hurts.
        act("tick 10");
        HazardEntity.spawn(deity(), HAND, at, class_243.field_1353, 0, 40, 2, 0, 5);
        act("tick");
        assertTrue(player.method_6032() < 20);
    }

    @Test void hazardsGoAtTheEndOfTheirLifeFarAwayOrWithTheirDeity() throws Exception {
        fight("creative");
        act("tick");
        // The first star has a 5-tick life, and the second sits 96 blocks out, which is removed on
        // the next tick.
        HazardEntity.spawn(deity(), STAR, new class_243(0, 65, 20), class_243.field_1353, 0, 5, 0.5f, 0, 5);
        HazardEntity.spawn(deity(), STAR, new class_243(96, 65, 0), class_243.field_1353, 0, 500, 0.5f, 0, 5);
        act("tick");
        assertEquals(1, hazards().size());
        act("tick 5");
        assertTrue(hazards().isEmpty());
        HazardEntity.spawn(deity(), HAND, new class_243(0, 65, 20), class_243.field_1353, 0, 500, 2, 0, 5);
        // Removing the deity takes its hazards with it on the next tick.
        deity().method_31472();
        act("tick");
        assertTrue(hazards().isEmpty());
    }

    @Test void theDeityTakesRescaledHitsFromFightersOnlyAndHoldsItsPhaseFloors() throws Exception {
        fight("creative");
        NamelessDeityEntity deity = deity();
        // During the intro the deity refuses any hit.
        assertFalse(deity.method_5643(attack(player), 48));
        act("tick 200");
        // A player who joined after the start is not a fighter, so neither of their damage sources
        // counts.
        class_3222 outsider = join("Outsider", 0, -45);
        assertFalse(deity.method_5643(attack(outsider), 48) || deity.method_5643(outsider.method_48923().method_48831(), 48));
        act("look deity", "use nameless:auric_blade");
        // The blade's 30 is rescaled from the 4800 trial total to the 1024 entity health: 1024 −
        // 30 × 1024 / 4800 = 1017.6.
        assertEquals(1024 - 30 * 1024 / 4800f, deity.method_6032(), 1e-3);
        act("tick 10");
        // Even a 4800 hit stops at the 66% floor, 675.84, and no further damage is taken during
        // the transition.
        deity.method_5643(attack(player), 4800);
        assertEquals(0.66f * 1024, deity.method_6032(), 1e-3);
        assertFalse(deity.method_5643(attack(player), 48));
        act("tick");
        assertFalse(deity.method_5643(attack(player), 48));
        // With 91 ticks since the floor, phase 2 has begun and takes damage again down to its 30%
        // floor, 307.2.
        act("tick 90");
        deity.method_5643(attack(player), 4800);
        assertEquals(0.30f * 1024, deity.method_6032(), 1e-3);
        act("tick 91");
        // 75 is just above the 7% floor of 71.68, which the next 4800 hit clamps to.
        deity.method_6033(75);
        deity.method_5643(attack(player), 4800);
        assertEquals(0.07f * 1024, deity.method_6032(), 1e-3);
        // The last floor opens the creation stage, and the deity is immune throughout it.
        assertTrue(act("tick").contains("[title] MOMENT OF CREATION"));
        assertFalse(deity.method_5643(attack(player), 48));
        // With the tick above, 600 ticks after the title the state is FINALE, and one more tick
        // brings victory.
        act("tick 599");
        assertEquals(NamelessDeityEntity.FINALE, deity.state());
        act("tick");
        assertTrue(deity.isVictorious());
    }

    @Test void theFinaleSendsAGalaxyUnderEachFighterThenRingsAndLasers() throws Exception {
        act("/nameless", "gamemode creative", "use nameless:terminus");
        class_3222 second = join("Second", 5, -18);
        second.setGameMode("creative");
        act("/start test");
        toFinale();
        act("tick 20");
        // Twenty ticks in, each fighter gets a galaxy centred on their x and z, plus one ring.
        assertEquals(List.of(GALAXY, GALAXY, RING), fresh().stream().map(HazardEntity::kind).toList());
        for (class_3222 fighter : List.of(player, second)) assertTrue(fresh().stream().anyMatch(galaxy -> galaxy.kind() == GALAXY && galaxy.method_23317() == fighter.method_23317() && galaxy.method_23321() == fighter.method_23321()));
        // Lasers follow 125 ticks later.
        act("tick 125");
        assertEquals(List.of(BEAM), fresh().stream().map(HazardEntity::kind).toList());
    }

    @Test void victoryRewardsFirstTimersOnceAndTheDeityLeaves() throws Exception {
        fight("creative");
        toFinale();
        // 510 ticks after toFinale the deity has won, and the rewards and the victory screen come
        // 50 ticks later.
        act("tick 510");
        assertTrue(deity().isVictorious());
        assertTrue(act("tick 50").contains("[chat] You have passed the test."));
        assertEquals(1, count(player, TrialItems.RELIC));
        assertEquals(500, player.experience);
        assertTrue(player.recipes.contains("nameless:proof_of_creation"));
        assertTrue(player.method_14236().method_12882(server().method_3851().method_12896(NamelessMod.id("passed_the_test"))).method_740());
        assertTrue(GameHost.client.field_1755 instanceof VictoryScreen);
        // The deity stays 160 ticks after the rewards and is gone on the next.
        act("tick 160");
        assertNotNull(deity());
        act("tick");
        assertNull(deity());
        // The player's id is stored in GardenState. That record is what keeps a second victory
        // from giving the relic and 500 experience again.
        assertTrue(GardenState.get(server()).completed.contains(player.method_5667()));
        act("click Contemplar o jardim");
        assertNull(GameHost.client.field_1755);
        act("/start test");
        toFinale();
        assertTrue(act("tick 560").contains("You have passed the test."));
        assertEquals(1, count(player, TrialItems.RELIC));
        assertEquals(500, player.experience);
    }

    @Test void theDeityLeavesWhenNobodyFightsOrOutsideTheGarden() throws Exception {
        fight("survival");
        // Leaving after the intro leaves no fighters; the deity stays 80 ticks and is gone on the
        // 81st, with its hazards.
        act("tick 201", "/nameless leave", "tick 80");
        assertNotNull(deity());
        act("tick");
        assertNull(deity());
        assertTrue(hazards().isEmpty());
        // A deity spawned in a world other than the garden is removed on its first tick.
        NamelessDeityEntity stray = NamelessMod.DEITY.method_5883(server().method_30002());
        server().method_30002().method_8649(stray);
        act("tick");
        assertTrue(stray.method_31481());
    }

    @Test void aReloadBringsBackTheDeityAndItsHazards() throws Exception {
        act("/nameless mode expert");
        fight("creative");
        // 30 ticks into the first attack, so the stars are mid-life when the host restarts.
        act("tick 230");
        NamelessDeityEntity deity = deity();
        HazardEntity star = hazards().get(0);
        // A snapshot of the deity's and the first star's saved fields, written as text, to compare
        // after the reload.
        String before = List.of(deity.method_5667(), deity.phase(), deity.state(), deity.clock(), deity.trialMaxHealth(), deity.damageScale(), hazards().size(),
                star.kind(), star.time(), star.warmup(), star.life(), star.size(), star.angle(), star.method_18798()).toString();
        // The restart replaces every entity object, so both are fetched again below.
        Game.reload();
        deity = deity();
        star = hazards().get(0);
        assertEquals(before, List.of(deity.method_5667(), deity.phase(), deity.state(), deity.clock(), deity.trialMaxHealth(), deity.damageScale(), hazards().size(),
                star.kind(), star.time(), star.warmup(), star.life(), star.size(), star.angle(), star.method_18798()).toString());
        assertTrue(deity.isParticipant(player));
        act("tick");
        assertFalse(hazards().isEmpty());
        // 230 + 1 + 209 = 440 = 200 + 240 ticks, which is when SWORDS begins: the clock carried on
        // after the reload.
        act("tick 209");
        assertEquals(NamelessDeityEntity.SWORDS, deity.state());
        assertTrue(act("status").contains("music: nameless:battle"));
        // Damage from the reloaded player counts, which shows the participant list survived.
        act("look deity", "use nameless:genesis 1");
        assertTrue(deity.trialHealth() < deity.trialMaxHealth());
    }
}
