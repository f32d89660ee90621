// The host example: it plays the game's part for the mod (loads its entrypoints, starts the stand-in server and client, joins one player) and takes one action per typed line; not the real game.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.PlayerAbilities;
import net.minecraft.PlayerInventory;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1268;
import net.minecraft.class_161;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4185;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class GameHost {
    public static MinecraftServer server;
    public static class_310 client;
    public static class_3222 player;
    private static MinecraftServer.Save save;
    private static boolean loaded;

    public static void main(String[] args) throws Exception {
        for (String line : start(new MinecraftServer.Save(), 0)) System.out.println("[frame] " + line);
        print(act(""));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                print(act(line));
            } catch (RuntimeException e) {
                System.out.println("[host] cannot do \"" + line.trim() + "\": " + e);
            }
            if (line.trim().equals("quit")) return;
        }
        server.stop();
    }

    private static void print(String output) { if (!output.isEmpty()) System.out.println(output); }

    // The mod loads once per process, as in the game; each start shows the title screen, ticks the client alone on it
    // for the given ticks, then starts a new server on the save and joins the client to it.
    public static List<String> start(MinecraftServer.Save save, int titleTicks) throws Exception {
        if (!loaded) { loaded = true; loadEntrypoints(); }
        GameHost.save = save;
        client = class_310.method_1551();
        List<String> frame = client.start();
        for (int i = 0; i < titleTicks; i++) client.tick();
        server = new MinecraftServer(save);
        player = server.join("Player", client);
        return frame;
    }

    // Runs the "main" entrypoints named in each fabric.mod.json on the classpath, then the "client" ones, as the loader does.
    private static void loadEntrypoints() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<JsonObject> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { entrypoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints")); }
        }
        for (String side : List.of("main", "client")) for (JsonObject mod : entrypoints) if (mod.has(side)) for (JsonElement name : mod.getAsJsonArray(side)) {
            Object entrypoint = Class.forName(name.getAsString(), true, loader).getConstructor().newInstance();
            // Each entry is read as a plain class name with a no-argument constructor. The Fabric
            // loader also accepts object entries with an adapter, and method or field references.
            if (entrypoint instanceof ModInitializer main) main.onInitialize(); else ((ClientModInitializer) entrypoint).onInitializeClient();
        }
    }

    // One action of the player or the game; returns what the player was shown, then what the host reports.
    public static String act(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        List<String> out = new ArrayList<>();
        switch (words[0]) {
            case "" -> { }
            case "tick" -> ticks(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "use" -> use(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0, out);
            case "look" -> look(words, out);
            case "key" -> key(words[1], out);
            case "click" -> click(line.trim().substring(5).trim(), out);
            case "grant" -> grant(words[1], out);
            // The game also has adventure mode, which this host reports as unknown.
            case "gamemode" -> { if (List.of("survival", "creative", "spectator").contains(words[1])) player.setGameMode(words[1]); else out.add("[host] unknown game mode: " + words[1]); }
            case "hurt" -> player.method_5643(new class_1282("generic", null), Float.parseFloat(words[1]));
            case "frame" -> client.render().forEach(frameLine -> out.add("[frame] " + frameLine));
            case "status" -> status(out);
            case "restart" -> { server.stop(); start(save, 20).forEach(frameLine -> out.add("[frame] " + frameLine)); }
            case "quit" -> server.stop();
            default -> {
                if (line.trim().startsWith("/")) server.command(player, line.trim().substring(1));
                else out.add("[host] unknown action: " + line.trim());
            }
        }
        List<String> shown = new ArrayList<>(player.shown);
        player.shown.clear();
        shown.addAll(out);
        return String.join("\n", shown);
    }

    public static void ticks(int count) {
        // Server and client take turns, one tick each, on this one thread. In the game, the
        // integrated server ticks on a thread of its own.
        for (int i = 0; i < count; i++) { server.tick(); client.tick(); }
    }

    // Takes the item into the main hand and right-clicks; with ticks, holds the button that long.
    private static void use(String id, int ticks, List<String> out) {
        class_2960 parsed = class_2960.method_12829(id);
        class_1792 item = parsed == null ? null : class_7923.field_41178.get(parsed);
        PlayerInventory inventory = player.method_31548();
        int slot = -1;
        for (int i = 0; i < inventory.method_5439() && slot < 0; i++) if (item != null && inventory.method_5438(i).method_31574(item)) slot = i;
        if (slot < 0) { out.add("[host] no " + id + " in the inventory"); return; }
        class_1799 held = inventory.method_5438(inventory.selected);
        inventory.set(inventory.selected, inventory.method_5438(slot));
        inventory.set(slot, held);
        // The item's use is called directly and its returned result is ignored. In the game, the
        // server's item interaction skips the call while the item is on cooldown and puts the
        // resulting stack in the hand.
        item.method_7836(player.method_37908(), player, class_1268.MAIN_HAND);
        ticks(ticks);
        player.releaseUse();
    }

    private static void look(String[] words, List<String> out) {
        class_243 target;
        if (words[1].equals("deity")) {
            class_1297 deity = deity();
            if (deity == null) { out.add("[host] no deity here"); return; }
            target = deity.method_5829().method_1005();
        } else target = new class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
        class_243 d = target.method_1020(player.method_33571());
        player.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        player.method_36457((float) -Math.toDegrees(Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350))));
    }

    // Escape closes the open screen when the screen allows it; any other key is a bound one.
    private static void key(String name, List<String> out) {
        if (name.equals("Escape")) {
            if (client.field_1755 == null) out.add("[host] no screen is open");
            else if (client.field_1755.method_25422()) client.method_1507(null);
            else out.add("[host] the screen stays open");
            return;
        }
        for (class_304 binding : KeyBindingHelper.BINDINGS) if (binding.method_16007().getString().equals(name)) { binding.press(); return; }
        out.add("[host] no key bound to " + name);
    }

    private static void click(String label, List<String> out) {
        if (client.field_1755 == null) { out.add("[host] no screen is open"); return; }
        for (class_4185 button : client.field_1755.buttons) if (button.label().equals(label)) { if (!button.press()) out.add("[host] the button is off"); return; }
        out.add("[host] no button " + label);
    }

    private static void grant(String id, List<String> out) {
        class_2960 parsed = class_2960.method_12829(id);
        class_161 advancement = parsed == null ? null : server.method_3851().method_12896(parsed);
        if (advancement == null) { out.add("[host] unknown advancement " + id); return; }
        for (String criterion : advancement.criteria()) player.method_14236().method_12878(advancement, criterion);
    }

    private static class_1297 deity() {
        for (class_1297 entity : player.method_37908().method_18112()) if (entity.type().toString().equals("nameless:nameless_deity") && !entity.method_31481()) return entity;
        return null;
    }

    private static Object call(Object target, String method) throws Exception { return target.getClass().getMethod(method).invoke(target); }

    private static void status(List<String> out) throws Exception {
        PlayerAbilities abilities = player.method_31549();
        out.add("world: " + player.method_37908().method_27983().method_29177() + "  position: " + player.method_19538() + "  velocity: " + player.method_18798());
        out.add(String.format(Locale.ROOT, "health: %.1f / %.1f  food: %d  experience: %d  game mode: %s  flight: %s%s, fly speed %.2f", player.method_6032(), player.method_6063(),
                player.method_7344().food, player.experience, player.gameMode, abilities.field_7478 ? "allowed" : "not allowed", abilities.field_7479 ? ", flying" : "", abilities.method_7252()));
        int armour = 0;
        List<String> equipment = new ArrayList<>();
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);
            if (stack.getItem() instanceof class_1738 piece) { armour += piece.protection(); equipment.add(stack + " (protection " + piece.protection() + ", durability " + piece.durability() + ")"); }
            else if (!stack.method_7960()) equipment.add(stack.toString());
        }
        out.add("armour bar: " + armour + "  equipment: " + (equipment.isEmpty() ? "none" : String.join("; ", equipment)));
        List<String> inventory = new ArrayList<>();
        for (int i = 0; i < 36; i++) if (!player.method_31548().method_5438(i).method_7960()) inventory.add(i + ": " + player.method_31548().method_5438(i));
        out.add("inventory: " + (inventory.isEmpty() ? "empty" : String.join("; ", inventory)) + (player.dropped.isEmpty() ? "" : "  dropped: " + player.dropped));
        out.add("cooldowns: " + player.method_7357() + "  effects: " + player.effects + "  boss bars: " + player.bossBars);
        class_2338 feet = player.method_24515();
        class_2680 below = null;
        int y = feet.method_10264();
        while (below == null && --y >= -64) below = player.method_51469().blockAt(new class_2338(feet.method_10263(), y, feet.method_10260()));
        out.add("recipes: " + player.recipes + "  advancements: " + player.method_14236().done() + "  block below: " + (below == null ? "none" : below.block() + " at y " + y));
        List<String> music = new ArrayList<>();
        client.method_1483().playing.forEach(sound -> music.add(String.format(Locale.ROOT, "%s at %.2f", sound.sound.id(), sound.volume())));
        out.add("screen: " + (client.field_1755 == null ? "none" : client.field_1755) + "  music: " + (music.isEmpty() ? "none" : String.join(", ", music))
                + "  camera: " + (client.camera == client.field_1724 ? "player" : client.camera.type() + " at " + client.camera.method_19538()) + ", " + client.field_1690.method_31044() + (client.field_1773.renderHand ? ", hand shown" : ", hand hidden"));
        class_1297 deity = deity();
        if (deity == null) return;
        long hazards = player.method_37908().method_18112().stream().filter(entity -> entity.type().toString().equals("nameless:divine_hazard") && !entity.method_31481()).count();
        out.add(String.format(Locale.ROOT, "deity: state %s (%s), phase %s, clock %s, trial health %.0f / %.0f, hazards %d", call(deity, "state"), call(deity, "attackName"),
                call(deity, "phase"), call(deity, "clock"), (Float) call(deity, "trialHealth"), (Float) call(deity, "trialMaxHealth"), hazards));
    }
}
