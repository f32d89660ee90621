/*
 * Exercises the mod's server side through the static helpers in Game. Each test starts the game,
 * then drives the shared player with act lines: slash commands, "use" of an item, "tick", "grant"
 * of an advancement and "hurt". It then checks the chat, title and action-bar text shown,
 * positions, item counts and the persisted GardenState. The tests match exact Portuguese and
 * English messages, so rewording any of them breaks the test that expects it.
 */
package dev.nameless;

import static dev.nameless.Game.act;
import static dev.nameless.Game.count;
import static dev.nameless.Game.deity;
import static dev.nameless.Game.player;
import static dev.nameless.Game.server;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.nameless.entity.HazardEntity;
import dev.nameless.item.TrialItems;
import dev.nameless.world.Garden;
import dev.nameless.world.GardenState;

import java.util.stream.IntStream;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerTest {
    /**
     * The imported player, server and deity all come from Game, so every test reads them only
     * after this start has run.
     */
    @BeforeEach void start() throws Exception { Game.start(); }

    /**
     * world yields the dimension id, such as "minecraft:overworld". where appends the position
     * text, giving strings like "minecraft:overworld 10.00 70.00 20.00".
     */
    private static String world(class_3222 who) { return who.method_37908().method_27983().method_29177().toString(); }
    private static String where(class_3222 who) { return world(who) + " " + who.method_19538(); }
    /**
     * Slots 0 to 40 are joined in order, so two results are equal only when every one of those
     * slots shows the same stack.
     */
    private static String inventory() { return IntStream.range(0, 41).mapToObj(i -> player.method_31548().method_5438(i).toString()).toList().toString(); }

    @Test void kitHandsOutTheGearOnceAndNotDuringATest() throws Exception {
        assertTrue(act("/nameless").contains("[chat] Kit pronto!"));
        // Exactly one of each is required, so a kit that hands out any of these twice fails here.
        for (var item : new net.minecraft.class_1792[]{TrialItems.BLADE, TrialItems.STAFF, TrialItems.TERMINUS, TrialItems.DASH, TrialItems.HEAL}) assertEquals(1, count(player, item));
        class_1799 boots = player.method_6118(class_1304.field_6166);
        assertTrue(boots.method_31574(TrialItems.BOOTS) && boots.method_7969().method_10577("NamelessKit") && boots.method_7969().method_10577("Unbreakable"));
        assertEquals(2, boots.method_7969().method_10554("Enchantments", 10).size());
        assertTrue(player.method_6118(class_1304.field_6169).method_31574(TrialItems.HELMET));
        assertEquals(32, count(player, class_1802.field_8071));
        assertTrue(GardenState.get(server()).commandAccess.contains(player.method_5667()));
        // Snapshot the inventory, so the repeated /nameless below must leave every slot unchanged.
        String carried = inventory();
        act("/nameless");
        assertEquals(carried, inventory());
        // After the trial has begun, the same command is refused instead of handing out gear.
        act("use nameless:terminus", "/start test");
        assertTrue(act("/nameless").contains("O equipamento só pode ser preparado antes do teste."));
    }

    @Test void guideAndHelp() throws Exception {
        act("/nameless guide");
        // The progression test shows that joining already gives one guide, so a count of 2 means
        // this command added exactly one.
        assertEquals(2, count(player, TrialItems.GUIDE));
        assertTrue(act("/nameless help").startsWith("[chat] /nameless: kit • Terminus"));
    }

    @Test void leaveTakesThePlayerBackToTheOriginOrTheSpawn() throws Exception {
        assertTrue(act("/nameless leave").contains("Você já está fora do Jardim Eterno."));
        // Position, flight permission and a fly speed of 0.1 are set before entering, so the leave
        // below can be checked to restore each of them.
        player.method_5808(10, 70, 20, 45, 0);
        player.method_31549().field_7478 = true;
        player.method_31549().method_7248(0.1f);
        act("/nameless", "use nameless:terminus", "/nameless leave");
        assertEquals("minecraft:overworld 10.00 70.00 20.00", where(player));
        assertTrue(player.method_31549().field_7478);
        assertEquals(0.1f, player.method_31549().method_7252());
        assertTrue(player.effects.containsKey(class_1294.field_5906));
        // With origins cleared, leave has no saved place and falls back to 0.5 65 0.5. Flight is
        // then off and the speed is 0.05.
        act("tick 40", "use nameless:terminus");
        GardenState.get(server()).origins.clear();
        act("/nameless leave");
        assertEquals("minecraft:overworld 0.50 65.00 0.50", where(player));
        assertFalse(player.method_31549().field_7478);
        assertEquals(0.05f, player.method_31549().method_7252());
    }

    @Test void modeIsSavedPerPlayerAndUsedByTheNextTest() throws Exception {
        assertTrue(act("/nameless mode expert").contains("Próximo teste: expert"));
        // "expert" is stored as 2 under the player's id, and the next /start test reads it to give
        // a damage scale of 1.65.
        assertEquals(2, GardenState.get(server()).difficulties.get(player.method_5667()));
        act("/nameless", "use nameless:terminus", "/start test");
        assertEquals(1.65f, deity().damageScale());
        // A change of difficulty is refused once the test runs, and the stored 2 is left as it
        // was.
        assertTrue(act("/nameless mode story").contains("Escolha a dificuldade antes do teste."));
        assertEquals(2, GardenState.get(server()).difficulties.get(player.method_5667()));
    }

    @Test void startTestRefusesInOrderThenSummonsTheDeity() throws Exception {
        // The refusals come in a fixed order. Being outside the garden is reported even to a
        // spectator, and spectator mode is reported before the player's position.
        act("gamemode spectator");
        assertTrue(act("/start test").contains("Use o Terminus para entrar no Jardim Eterno primeiro."));
        act("/nameless", "use nameless:terminus");
        assertTrue(act("/start test").contains("Saia do modo espectador"));
        act("gamemode survival");
        // z -31.5 lies outside the golden circle, while z -18.5 is the arrival point the Terminus
        // uses, which counts as inside.
        player.method_5814(0.5, 65, -31.5);
        assertTrue(act("/start test").contains("Entre no círculo dourado"));
        player.method_5814(0.5, 65, -18.5);
        act("/start test");
        assertEquals("0.00 71.00 0.00", deity().method_19538().toString());
        assertEquals(0, deity().state());
        // Even from outside the circle the answer is "already begun", so the running-test check
        // comes before the circle check.
        player.method_5814(0.5, 65, -31.5);
        assertTrue(act("/start test").contains("O teste já começou."));
    }

    @Test void terminusNeedsProgressionThenTravelsBuildingTheGardenOnce() throws Exception {
        // The Terminus is put straight into the inventory, so only the missing dragon advancement
        // can cause the refusal.
        player.method_31548().method_7394(new class_1799(TrialItems.TERMINUS));
        assertTrue(act("use nameless:terminus").contains("[actionbar] Derrote o Ender Dragon para despertar o Terminus"));
        // A refused use leaves the Terminus unmarked, whereas the successful use below marks it.
        assertFalse(player.method_7357().method_7904(TrialItems.TERMINUS));
        String out = act("grant minecraft:end/kill_dragon", "use nameless:terminus");
        assertTrue(out.contains("O Terminus está abrindo o Jardim Eterno") && out.contains("[title] ETERNAL GARDEN"));
        assertEquals("nameless:eternal_garden 0.50 65.00 -18.50", where(player));
        assertTrue(player.method_31549().field_7478);
        assertEquals(0.07f, player.method_31549().method_7252());
        // A block at 0 64 0 shows the garden was built on the first trip.
        assertNotNull(Game.garden().blockAt(new class_2338(0, 64, 0)));
        assertTrue(player.method_7357().method_7904(TrialItems.TERMINUS));
        // The origin is recorded as the overworld, and the next use returns the player there.
        assertEquals("minecraft:overworld", GardenState.get(server()).origins.get(player.method_5667()).dimension());
        act("tick 40", "use nameless:terminus");
        assertEquals("minecraft:overworld", world(player));
        // The third use shows no "abrindo" opening text, because the garden is already built.
        assertFalse(act("tick 40", "use nameless:terminus").contains("abrindo"));
    }

    @Test void aSecondPlayerIsTurnedAwayWhileATestRuns() throws Exception {
        act("/nameless", "use nameless:terminus", "/start test");
        // A second player joined with no client. Its command is sent without the slash, and the
        // item's use is called directly, so the refusal appears only in that player's shown lines.
        class_3222 second = server().join("Second", null);
        server().command(second, "nameless");
        TrialItems.TERMINUS.method_7836(second.method_37908(), second, class_1268.MAIN_HAND);
        assertTrue(second.shown.contains("[chat] Já existe um teste em andamento. Aguarde a luta terminar."));
        assertEquals("minecraft:overworld", world(second));
    }

    @Test void aGardenThatDidNotLoadGivesTheRedLine() {
        // This server returns null only for the garden's dimension key, so the Terminus finds no
        // garden and must report that the dimension did not load.
        MinecraftServer broken = new MinecraftServer(new MinecraftServer.Save()) {
            @Override public class_3218 method_3847(class_5321<class_1937> key) { return key.equals(Garden.KEY) ? null : super.method_3847(key); }
        };
        class_3222 lost = broken.join("Lost", null);
        broken.command(lost, "nameless");
        TrialItems.TERMINUS.method_7836(lost.method_37908(), lost, class_1268.MAIN_HAND);
        assertTrue(lost.shown.contains("[chat] A dimensão não carregou. Reinicie o jogo com o mod instalado."));
    }

    @Test void progressionGivesTheGuideOnceThenTheTerminusAfterTheDragon() throws Exception {
        // The empty action runs nothing and only collects what the start already showed: the guide
        // is handed out on joining.
        assertTrue(act("").contains("[chat] Você recebeu O Último Teste."));
        assertEquals(1, count(player, TrialItems.GUIDE));
        assertEquals(10, player.recipes.size());
        // Eighty more ticks give no second guide, so the grant is remembered per player.
        assertFalse(act("tick 80").contains("Você recebeu"));
        assertEquals(1, count(player, TrialItems.GUIDE));
        // After the dragon advancement, 40 ticks are enough for the title and the Terminus to
        // arrive. Later ticks neither repeat them nor add a second Terminus.
        assertTrue(act("grant minecraft:end/kill_dragon", "tick 40").contains("[title] UM ÚLTIMO TESTE"));
        assertEquals(1, count(player, TrialItems.TERMINUS));
        assertTrue(player.recipes.contains("nameless:terminus"));
        assertFalse(act("tick 80").contains("UM ÚLTIMO TESTE"));
        assertEquals(1, count(player, TrialItems.TERMINUS));
    }

    @Test void theGardenKeepsPlayersFlyingFedInsideAndOnTheLine() throws Exception {
        act("/nameless", "use nameless:terminus");
        // Flight is switched off and the player is moved below the floor, so one tick must restore
        // flight and put the player back at 0.5 66 -18.5.
        player.method_31549().field_7478 = false;
        player.method_5814(3, 50, 3);
        act("tick");
        assertTrue(player.method_31549().field_7478);
        assertEquals("0.50 66.00 -18.50", player.method_19538().toString());
        act("/start test", "tick");
        // Once the test starts, a single tick puts the player at z -20.
        assertEquals(-20, player.method_23321());
        act("tick 200");
        // At x 45, y 95, one tick pulls the player to x 30, y 87 with the closing-edge message.
        // The same tick raises the food value to 11.
        player.method_5814(45, 95, 0);
        player.method_7344().method_7580(10);
        assertTrue(act("tick").contains("[actionbar] A borda do teste se fecha."));
        assertEquals("30.00 87.00 0.00", player.method_19538().toString());
        assertEquals(11, player.method_7344().food);
    }

    @Test void dyingInTheGardenIsCancelledButNotElsewhere() throws Exception {
        act("/nameless", "use nameless:terminus");
        // Lethal damage inside the garden ends in the failure title and a return to the overworld
        // spawn at full health 20, with no death message.
        String out = act("hurt 100");
        assertTrue(out.contains("[title] You have failed the test.") && !out.contains("died"));
        assertEquals("minecraft:overworld 0.50 65.00 0.50", where(player));
        assertEquals(20, player.method_6032());
        // Away from the garden the same hurt is an ordinary death, with "Player died" and no
        // failure title.
        player.method_5814(7, 65, 7);
        out = act("tick 10", "hurt 100");
        assertTrue(out.contains("Player died") && !out.contains("failed"));
        assertEquals("minecraft:overworld 0.50 65.00 0.50", where(player));
        // A beam that would kill sends the player out the same way, and goes on to hit the next fighter.
        act("tick 40", "use nameless:terminus");
        // The second player stands near the beam's path. The beam must still reach them after the
        // first player is sent out.
        class_3222 second = Game.join("Second", 3, -18);
        act("/start test", "tick 200");
        // At 1 health, the beam's hit is lethal for the first player.
        player.method_6033(1);
        HazardEntity.spawn(deity(), HazardEntity.BEAM, new class_243(0, 65, -20), class_243.field_1353, 0, 1, 0.8f, 0, 5);
        assertTrue(act("tick").contains("[title] You have failed the test."));
        assertEquals("minecraft:overworld", world(player));
        assertTrue(second.method_6032() < 20);
    }

    @Test void stoppingTheServerClearsDashImmunity() throws Exception {
        act("/nameless", "use nameless:terminus", "use nameless:divine_wings");
        // Using the divine wings grants immunity. Reloading keeps the player in the garden but
        // clears that immunity.
        assertTrue(TrialItems.immune(player));
        Game.reload();
        assertEquals("nameless:eternal_garden", world(player));
        assertFalse(TrialItems.immune(player));
    }

    @Test void gardenStateIsSavedAndReadBack() throws Exception {
        act("/nameless", "/nameless mode expert", "grant minecraft:end/kill_dragon", "tick 40", "use nameless:terminus");
        // completed is filled in by hand, since no fight is won here, so that the reload proves it
        // is saved too.
        GardenState.get(server()).completed.add(player.method_5667());
        Game.reload();
        // After the reload the garden block is still found, so the built garden survives as well
        // as the flag.
        assertNotNull(Game.garden().blockAt(new class_2338(0, 64, 0)));
        GardenState state = GardenState.get(server());
        var id = player.method_5667();
        assertTrue(state.built && state.completed.contains(id) && state.guideGiven.contains(id) && state.terminusGranted.contains(id) && state.commandAccess.contains(id));
        assertEquals(2, state.difficulties.get(id));
        assertEquals("minecraft:overworld", state.origins.get(id).dimension());
        // y 65 is the height the player stood at in the overworld when using the Terminus.
        assertEquals(65, state.origins.get(id).y());
    }
}
