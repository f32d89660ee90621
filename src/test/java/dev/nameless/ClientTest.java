/*
 * Plays the client side of the trial through the Game helpers, sending text commands to GameHost
 * and checking the lines it reports, the rendered frame, the status text and the preferences JSON
 * on disk. Each test begins with a fresh server, client and default in-memory preferences. The
 * tests cover the dash and heal keys, F8 as the reduced-effects toggle and as the cinematic camera
 * toggle, the guide book, the victory screen's delayed buttons, the HUD at several widths, music
 * cross-fades and the spawn cinematic. One test runs GameHost in a separate JVM so that the
 * preferences are loaded at start from a file it prepares.
 */
package dev.nameless;

import static dev.nameless.Game.act;
import static dev.nameless.Game.deity;
import static dev.nameless.Game.player;
import static dev.nameless.Game.server;
import static dev.nameless.Game.toFinale;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.nameless.client.NamelessClient;
import dev.nameless.client.SpawnCinematic;
import dev.nameless.client.VictoryScreen;
import dev.nameless.item.TrialItems;
import dev.nameless.world.Garden;
import dev.nameless.world.GardenState;

import host.GameHost;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3872;
import net.minecraft.class_5498;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * The client's preferences file. Tests read it as raw JSON text to prove that a change reached
     * disk and not only NamelessClient.preferences.
     */
    private static final Path PREFERENCES = FabricLoader.getInstance().getConfigDir().resolve("nameless-client.json");
    private class_310 client;

    /**
     * Game.start replaces the host's client, so the field must be read again from GameHost before
     * every test.
     */
    @BeforeEach void start() throws Exception { Game.start(); client = GameHost.client; }

    /**
     * Renders a new frame on each call, so a test that changes client.width or an option calls
     * this again rather than reusing an earlier list.
     */
    private static List<String> frame() { return GameHost.client.render(); }
    /**
     * Keeps the text between "music: " and the two spaces before "camera"; for example "music:
     * nameless:battle at 0.68  camera …" gives "nameless:battle at 0.68". If the pattern fails to
     * match, the whole status comes back unchanged and the assertion shows it.
     */
    private static String music() throws Exception { return act("status").replaceAll("(?s).*music: (.*?)  camera.*", "$1"); }

    @Test void keysDashAndHealOnlyInTheGardenWithNoScreenAndF8TogglesReducedEffects() throws Exception {
        // The first R press comes before the terminus is used, and the second comes while the
        // guide's screen is open, so neither may start a dash.
        act("/nameless", "look 0.5 66.62 100", "key R", "tick 2", "use nameless:terminus", "use nameless:trial_guide", "tick", "key R", "tick 2");
        assertFalse(player.method_7357().method_7904(TrialItems.DASH));
        // Once Done closes the guide screen, the same key does start the dash.
        act("click Done", "key R", "tick 2");
        assertTrue(player.method_7357().method_7904(TrialItems.DASH));
        // Starting at 10, a single heal must bring the player to exactly 20.
        player.method_6033(10);
        act("key H", "tick 2");
        assertEquals(20, player.method_6032());
        // Outside the intro F8 switches reduced effects on, and it also writes them to the file.
        // During the spawn cinematic the same key toggles the camera instead.
        assertTrue(act("key F8", "tick").contains("[actionbar] Efeitos suaves: ativados"));
        assertTrue(NamelessClient.preferences.reducedEffects);
        assertTrue(Files.readString(PREFERENCES).contains("\"reducedEffects\": true"));
    }

    // The preferences are read once, when the client starts, so each case starts the host example afresh.
    @Test void preferencesAreReadAtStartKeepTheDefaultsWhenUnreadableAndAreWrittenOnChange() throws Exception {
        // The four cases are valid JSON with a setting, truncated JSON, a JSON null, and no file
        // at all. F8 must write reducedEffects in every case.
        for (String content : new String[]{"{\"completed\": true}", "{", "null", ""}) {
            Path game = Files.createTempDirectory("game"), file = game.resolve("run/config/nameless-client.json");
            Files.createDirectories(file.getParent());
            // An empty string stands for "write nothing", which covers the missing-file case.
            if (!content.isEmpty()) Files.writeString(file, content);
            // Starts the host's main with the same java executable and classpath. It works in the
            // temporary directory so that the run/config prepared above is the one it reads.
            Process host = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(), "-cp", System.getProperty("java.class.path"), "host.GameHost")
                    .directory(game.toFile()).redirectErrorStream(true).start();
            // The commands go in on stdin, and closing the stream ends the input after quit.
            host.getOutputStream().write("key F8\ntick\nquit\n".getBytes());
            host.getOutputStream().close();
            // Reading to end of stream waits for the child to finish before the file is checked.
            host.getInputStream().readAllBytes();
            // content.contains("true") holds only for the first case, so that case must keep
            // "completed": true, and the three unreadable or absent ones must write "completed":
            // false.
            assertTrue(Files.readString(file).contains("\"reducedEffects\": true") && Files.readString(file).contains("\"completed\": " + content.contains("true")));
        }
    }

    @Test void theGuideOpensTheBookOfItsPages() throws Exception {
        act("use nameless:trial_guide", "tick");
        assertTrue(client.field_1755 instanceof class_3872);
        // The guide item opens a class_3872 screen whose first page, of 12, carries the title
        // checked here.
        assertTrue(frame().containsAll(List.of("screen: Page 1 of 12", "screen: ÚLTIMO TESTE")));
        // Clicking > turns to the next page.
        act("click >");
        assertTrue(frame().contains("screen: PROGRESSÃO"));
    }

    @Test void victoryOpensTheScreenWhoseButtonsWaitAHundredTicksThenTakeThePlayerHome() throws Exception {
        act("/nameless", "gamemode creative", "use nameless:terminus", "/start test", "tick 10");
        // A RETURN packet sent by the client brings the player back into the garden after one
        // tick.
        NamelessClient.send(NamelessMod.RETURN);
        act("tick");
        assertEquals(Garden.KEY, player.method_37908().method_27983());
        toFinale();
        // toFinale stops at the finale's 90th tick. FightTest shows victory 510 ticks later and
        // the chat message 50 ticks after that, so the screen is open within these 560 ticks.
        act("tick 560");
        assertTrue(client.field_1755 instanceof VictoryScreen);
        assertTrue(NamelessClient.preferences.completed && Files.readString(PREFERENCES).contains("\"completed\": true"));
        // The victory screen stops all music.
        assertEquals("none", music());
        // Before 100 ticks on the screen, the button does nothing and Escape cannot close it.
        assertTrue(act("click Voltar ao meu mundo").contains("[host] the button is off"));
        assertTrue(act("key Escape").contains("[host] the screen stays open"));
        // After the wait, the button closes the screen and moves the player to the overworld.
        act("tick 100", "click Voltar ao meu mundo", "tick");
        assertNull(client.field_1755);
        assertEquals("minecraft:overworld", player.method_37908().method_27983().method_29177().toString());
        // A screen opened directly keeps the same 100-tick lock, and after it Escape closes the
        // screen.
        client.method_1507(new VictoryScreen());
        act("tick 100", "key Escape");
        assertNull(client.field_1755);
    }

    @Test void closeTestClosesTheVictoryScreenAndSyncCompleteSavesCompletion() throws Exception {
        act("/nameless", "use nameless:terminus");
        client.method_1507(new VictoryScreen());
        // Leaving the test closes an open victory screen.
        act("/nameless leave", "tick");
        assertNull(client.field_1755);
        // Completion is recorded only on the server here. Entering the garden again with the
        // terminus is what brings it into the client preferences.
        GardenState.get(server()).completed.add(player.method_5667());
        act("tick 40", "use nameless:terminus", "tick");
        assertTrue(NamelessClient.preferences.completed);
    }

    @Test void theTitleScreenNamesACompletedTest() throws Exception {
        // Each GameHost.start with an explicit save returns the first frame's lines. The title
        // line appears only once the in-memory completed flag is set.
        assertFalse(GameHost.start(new MinecraftServer.Save(), 0).contains("screen: You have passed the test."));
        NamelessClient.preferences.completed = true;
        assertTrue(GameHost.start(new MinecraftServer.Save(), 0).contains("screen: You have passed the test."));
    }

    @Test void theHudShowsTheGardenLineTheIntroThenTheAttackPanelBySize() throws Exception {
        act("/nameless", "gamemode creative", "use nameless:terminus", "tick 10");
        // The bar from x 10 to 110 is 100 wide, and the R and H lines list the key hints.
        assertTrue(frame().containsAll(List.of("hud: ETERNAL GARDEN  •  /start test", "hud: R · Esquiva", "hud: H · Cura", "hud: fill 10,220 to 110,222 #FFD4BAF4")));
        // Nineteen ticks after a dash, the same bar is only 50 wide.
        act("key R", "tick 19");
        assertTrue(frame().contains("hud: fill 10,220 to 60,222 #FFD4BAF4"));
        act("/start test", "tick 10");
        // During the intro the frame gets two 33-pixel bands at the top and bottom of a 480 × 270
        // frame, plus the intro title and countdown.
        assertTrue(frame().containsAll(List.of("hud: O JARDIM OBSERVA", "hud: O teste começa em 10 s  •  F8: câmera fixa", "hud: fill 0,0 to 480,33 #EE05050D", "hud: fill 0,237 to 480,270 #EE05050D")));
        // With the 10 ticks above, this is 681 ticks after /start: the 200-tick intro plus two
        // 240-tick attacks makes 680, so the hands attack has just begun.
        act("tick 671");
        assertTrue(frame().containsAll(List.of("hud: MÃOS DIVINAS", "hud: Saia dos círculos antes do impacto", "hud: 11.9 s", "hud: IMPACTOS PRÓXIMOS", "hud: Mão divina 1.8s", "hud: ARENA")));
        // At width 400 the arena and impacts panels are dropped.
        client.width = 400;
        assertFalse(frame().contains("hud: ARENA") || frame().contains("hud: IMPACTOS PRÓXIMOS"));
        // Emptying inventory slot 4 removes the R hint, so the hint depends on that slot's item
        // and not only on the width.
        player.method_31548().set(4, class_1799.EMPTY);
        assertFalse(frame().contains("hud: R · Esquiva"));
        // At width 350 the H hint goes too.
        client.width = 350;
        assertFalse(frame().contains("hud: H · Cura"));
        client.width = 480;
        // With this option flag set, no hud line is drawn at all; an open VictoryScreen below
        // hides them the same way.
        client.field_1690.field_1842 = true;
        assertTrue(frame().stream().noneMatch(line -> line.startsWith("hud:")));
        client.field_1690.field_1842 = false;
        client.method_1507(new VictoryScreen());
        assertTrue(frame().stream().noneMatch(line -> line.startsWith("hud:")));
    }

    @Test void musicFollowsTheFightAndCrossFades() throws Exception {
        act("/nameless", "gamemode creative", "use nameless:terminus", "/start test", "tick 50");
        // At tick 50 the fight is still in its 200-tick intro, yet the battle track is already
        // playing at 0.68.
        assertEquals("nameless:battle at 0.68", music());
        act("tick 150");
        // Setting 600 of the 1024 health puts it under the 66% floor and starts phase 2.
        deity().method_6033(600);
        act("tick 10");
        // Ten ticks into the change both tracks play at partial levels, which is the cross-fade.
        assertTrue(music().matches("nameless:battle at 0\\.\\d+, nameless:ascension at 0\\.\\d+"), music());
        act("tick 40");
        // After 50 ticks the new track plays alone at 0.68.
        assertEquals("nameless:ascension at 0.68", music());
        act("tick 41");
        // 300 and then 70 go under the 30% and 7% floors (307.2 and 71.68 of 1024), which leads to
        // the creation track.
        deity().method_6033(300);
        act("tick 91");
        deity().method_6033(70);
        act("tick 60");
        assertEquals("nameless:creation at 0.68", music());
        // Leaving the test silences the music within 10 ticks.
        act("/nameless leave", "tick 10");
        assertEquals("none", music());
    }

    @Test void theSpawnCinematicMovesTheCameraDuringTheIntroAndRestoresIt() throws Exception {
        act("/nameless", "use nameless:terminus", "/start test", "tick 20");
        // During the intro the camera is a class_1531 entity, the same class ItemsTest spawns as
        // targets, and the hand is hidden.
        assertTrue(client.camera instanceof class_1531);
        assertEquals(class_5498.field_26664, client.field_1690.method_31044());
        assertFalse(client.field_1773.renderHand);
        // The horizontal distance of the camera from the origin places it on a circle of roughly
        // 21.5 to 27 blocks at tick 20.
        double radius = Math.hypot(client.camera.method_23317(), client.camera.method_23321());
        assertTrue(radius > 21.5 && radius < 27, "radius " + radius);
        // Input set by hand is zeroed on the next tick, so the player cannot move during the
        // cinematic.
        client.field_1724.field_3913.field_3905 = 1;
        act("tick");
        assertEquals(0, client.field_1724.field_3913.field_3905);
        // F8 switches the cinematic off, and the camera goes back to the player; a second press
        // resumes it.
        act("key F8", "tick");
        assertFalse(SpawnCinematic.active());
        assertEquals(client.field_1724, client.camera);
        act("key F8", "tick");
        assertTrue(SpawnCinematic.active());
        // 203 ticks after /start the 200-tick intro is over, so the camera, first-person view and
        // hand are restored.
        act("tick 180");
        assertEquals(client.field_1724, client.camera);
        assertEquals(class_5498.FIRST_PERSON, client.field_1690.method_31044());
        assertTrue(client.field_1773.renderHand);
    }
}
