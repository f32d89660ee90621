/*
 * Static helpers shared by the tests: start or restart the host, keep the current player, reach
 * the server, the garden world and its active deity, and send text commands whose replies are
 * collected. The player field is read again after each start and restart because the host replaces
 * its player each time.
 */
package dev.nameless;

import dev.nameless.client.NamelessClient;
import dev.nameless.entity.NamelessDeityEntity;
import dev.nameless.world.Garden;

import host.GameHost;
import net.minecraft.class_1792;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

// Drives the host example as a player does: each test starts a fresh server and client on a new save.
final class Game {
    static class_3222 player;

    static void start(MinecraftServer.Save on) throws Exception {
        // Reset before the host starts, so a flag set by an earlier test never reaches the new
        // client.
        NamelessClient.preferences = new NamelessClient.Preferences();
        GameHost.start(on, 0);
        player = GameHost.player;
    }

    static void start() throws Exception { start(new MinecraftServer.Save()); }
    /**
     * The restart replaces the player, so the field is refreshed.
     */
    static void reload() throws Exception { act("restart"); player = GameHost.player; }
    static MinecraftServer server() { return GameHost.server; }
    static class_3218 garden() { return server().method_3847(Garden.KEY); }
    static NamelessDeityEntity deity() { return Garden.active(garden()); }

    // Through the intro and the first two phases by their health thresholds, to the finale's 90th tick.
    static void toFinale() throws Exception {
        act("tick 200");
        // Each value is under the next floor of the three (66%, 30% and 7% of 1024). Each is
        // followed by 91 ticks, the 90-tick transition plus one.
        for (float health : new float[]{600, 300, 70}) { deity().method_6033(health); act("tick 91"); }
    }

    static String act(String... lines) throws Exception {
        StringBuilder out = new StringBuilder();
        // Replies are joined with newlines in command order, so a test can search the whole run
        // with contains.
        for (String line : lines) out.append(GameHost.act(line)).append('\n');
        return out.toString();
    }

    static int count(class_3222 who, class_1792 item) {
        int total = 0;
        // Adds the stack counts of every slot holding the item, so split stacks are summed.
        for (int i = 0; i < who.method_31548().method_5439(); i++) if (who.method_31548().method_5438(i).method_31574(item)) total += who.method_31548().method_5438(i).getCount();
        return total;
    }

    static class_3222 join(String name, double x, double z) {
        // Joins the new player and places them in the garden at y 65.
        class_3222 other = server().join(name, null);
        other.method_14251(garden(), x, 65, z, 0, 0);
        return other;
    }
}
