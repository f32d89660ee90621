// Stand-in for the game's server: its worlds, players, ticks, commands, advancements, recipes and an in-memory save; not the real server.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.AdvancementLoader;
import net.minecraft.PlayerManager;
import net.minecraft.ServerCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_161;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Stands in for a server with no thread or loop of its own, unlike the game's server: time moves
 * only when tick() is called, which raises the count, drains the tasks queued by execute, ticks
 * each world and then fires the end-tick listeners. The constructor needs the Save first. It
 * builds the overworld plus one world per dimension JSON found on the classpath, loads
 * advancements and recipes from that data, and registers commands from the callbacks. Finally it
 * puts each saved entity back into its world, and an unknown world id falls back to the overworld.
 * stop() refills the same Save, so a later server started on it resumes from there.
 */
public class MinecraftServer {
    // What a stopped server leaves behind, for the next server started on it.
    public static final class Save {
        final Map<String, class_2487> states = new HashMap<>();
        final List<class_2487> entities = new ArrayList<>();
        final Map<UUID, class_2487> players = new HashMap<>();
        final Map<class_5321<class_1937>, Map<class_2338, class_2680>> blocks = new HashMap<>();
    }

    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", "overworld"));
    public final Set<class_2960> recipes;
    private final Save save;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final PlayerManager players = new PlayerManager();
    private final AdvancementLoader advancements = new AdvancementLoader();
    private final CommandDispatcher<ServerCommandSource> commands = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int ticks;

    public MinecraftServer(Save save) {
        this.save = save;
        List<class_5321<class_1937>> keys = new ArrayList<>(List.of(OVERWORLD));
        for (class_2960 id : data("dimension").keySet()) keys.add(class_5321.method_29179(class_7924.field_41223, id));
        for (class_5321<class_1937> key : keys) worlds.put(key, new class_3218(this, key, save.states, save.blocks.computeIfAbsent(key, k -> new HashMap<>())));
        advancements.add(new class_161(new class_2960("minecraft", "end/kill_dragon"), Set.of("killed_dragon")));
        data("advancements").forEach((id, json) -> advancements.add(new class_161(id, json.getAsJsonObject("criteria").keySet())));
        recipes = data("recipes").keySet();
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.handlers()) callback.register(commands, null, null);
        for (class_2487 nbt : save.entities) {
            class_3218 world = world(nbt.method_10558("World"));
            world.load(class_7923.field_41177.get(class_2960.method_12829(nbt.method_10558("id"))).method_5883(world), nbt);
        }
    }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3218 method_30002() { return worlds.get(OVERWORLD); }
    public PlayerManager method_3760() { return players; }
    public AdvancementLoader method_3851() { return advancements; }
    public int method_3780() { return ticks; }
    public void execute(Runnable task) { tasks.add(task); }

    private class_3218 world(String id) {
        for (class_3218 world : worlds.values()) if (world.method_27983().method_29177().toString().equals(id)) return world;
        return method_30002();
    }

    // A player joins in the overworld, or where the save last had them; the client, if any, is linked before JOIN fires.
    public class_3222 join(String name, class_310 client) {
        class_3222 player = new class_3222(this, method_30002(), name);
        class_2487 saved = save.players.get(player.method_5667());
        if (saved != null) world(saved.method_10558("World")).load(player, saved);
        else {
            class_2338 spawn = method_30002().method_43126();
            player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264() + 1, spawn.method_10260() + 0.5, 0, 0);
            method_30002().method_8649(player);
        }
        players.method_14571().add(player);
        if (client != null) client.connect(player);
        for (ServerPlayConnectionEvents.Join listener : ServerPlayConnectionEvents.JOIN.handlers()) listener.onPlayReady(player.field_13987, null, this);
        return player;
    }

    public void command(class_3222 player, String line) {
        try {
            commands.execute(line, new ServerCommandSource(player));
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061), false);
        }
    }

    public void tick() {
        ticks++;
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (class_3218 world : worlds.values()) world.tick();
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.handlers()) listener.onEndTick(this);
    }

    public void stop() {
        save.entities.clear();
        for (class_3218 world : worlds.values()) world.save(save.players, save.entities);
        for (ServerLifecycleEvents.ServerStopped listener : ServerLifecycleEvents.SERVER_STOPPED.handlers()) listener.onServerStopped(this);
    }

    // Every data/<namespace>/<kind>/<path>.json in the classpath's folders, by namespace:path.
    public static Map<class_2960, JsonObject> data(String kind) {
        Map<class_2960, JsonObject> found = new LinkedHashMap<>();
        Pattern pattern = Pattern.compile("data/([^/]+)/" + kind + "/(.+)\\.json");
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("data"))) {
                List<String> names = new ArrayList<>();
                Path root = Path.of(url.toURI()).getParent();
                try (var files = Files.walk(root.resolve("data"))) { files.forEach(file -> names.add(root.relativize(file).toString().replace('\\', '/'))); }
                for (String name : names) {
                    Matcher match = pattern.matcher(name);
                    if (match.matches()) try (var reader = new InputStreamReader(loader.getResourceAsStream(name), StandardCharsets.UTF_8)) {
                        found.put(new class_2960(match.group(1), match.group(2)), JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the game data", e);
        }
        return found;
    }
}
