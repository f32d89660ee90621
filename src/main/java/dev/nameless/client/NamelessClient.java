/*
 * Client entry point: loads saved preferences, then registers renderers, key bindings and handlers
 * for server messages. It also runs per-tick logic that finds the boss, picks battle music and
 * drives SpawnCinematic. Static fields hold state shared by the tick handler, the HUD callback and
 * the message handlers: the located boss, the playing track and a tick counter. Preferences are
 * written back to a JSON file in the config folder whenever the completed or reduced-effects flag
 * changes.
 */
package dev.nameless.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.nameless.NamelessMod;
import dev.nameless.entity.NamelessDeityEntity;
import dev.nameless.item.Guidebook;
import dev.nameless.item.TrialItems;
import dev.nameless.world.Garden;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_3872;
import net.minecraft.class_442;
import net.minecraft.class_5819;
import org.lwjgl.glfw.GLFW;

public final class NamelessClient implements ClientModInitializer {
    /**
     * Serialized as-is by Gson. completed enables the title-screen line, and reducedEffects thins
     * beam layers and skips the intro cinematic.
     */
    public static final class Preferences { public boolean completed = false, reducedEffects = false; }
    public static Preferences preferences = new Preferences();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("nameless-client.json");
    private static class_304 dash, heal, effects;
    private static GardenMusic music;
    private static NamelessDeityEntity boss;
    private static int tick;
    public void onInitializeClient() {
        // Any read or parse failure is swallowed and the defaults stay. A null result from Gson,
        // as for an empty file, also keeps the defaults.
        try { if (Files.exists(CONFIG)) { Preferences p = GSON.fromJson(Files.readString(CONFIG), Preferences.class); if (p != null) preferences = p; } } catch (Exception ignored) {}
        EntityRendererRegistry.register(NamelessMod.DEITY, DeityRenderer::new);
        EntityRendererRegistry.register(NamelessMod.HAZARD, HazardRenderer::new);
        ArmorRenderer.register(new AuricArmorRenderer(), TrialItems.HELMET, TrialItems.CHESTPLATE, TrialItems.LEGGINGS, TrialItems.BOOTS);
        GardenSky.init();
        // Each network handler hands its work to c.execute so screens and state are changed on the
        // client thread.
        ClientPlayNetworking.registerGlobalReceiver(NamelessMod.OPEN_GUIDE, (c,h,b,s) -> c.execute(() -> c.method_1507(new class_3872(new class_3872.class_3933(Guidebook.writtenBook())))));
        dash = KeyBindingHelper.registerKeyBinding(new class_304("key.nameless.dash", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, "key.categories.nameless"));
        heal = KeyBindingHelper.registerKeyBinding(new class_304("key.nameless.heal", class_3675.class_307.field_1668, GLFW.GLFW_KEY_H, "key.categories.nameless"));
        effects = KeyBindingHelper.registerKeyBinding(new class_304("key.nameless.effects", class_3675.class_307.field_1668, GLFW.GLFW_KEY_F8, "key.categories.nameless"));
        ClientPlayNetworking.registerGlobalReceiver(NamelessMod.VICTORY, (c,h,b,s) -> c.execute(() -> {
            // The cinematic is stopped before VictoryScreen opens, so the player's own view is
            // back under the screen.
            preferences.completed = true; save(); SpawnCinematic.stop(c); c.method_1507(new VictoryScreen()); stopMusic(c); }));
        ClientPlayNetworking.registerGlobalReceiver(NamelessMod.SYNC_COMPLETE, (c,h,b,s) -> c.execute(() -> { preferences.completed = true; save(); }));
        ClientPlayNetworking.registerGlobalReceiver(NamelessMod.CLOSE_TEST, (c,h,b,s) -> c.execute(() -> { if (c.field_1755 instanceof VictoryScreen) c.method_1507(null); stopMusic(c); }));
        ClientTickEvents.END_CLIENT_TICK.register(c -> {
            // tick paces the 10-tick scan. Each while loop below drains every queued press, and
            // presses made with a screen open or outside the garden are consumed and dropped.
            tick++;
            while (dash.method_1436()) if (c.field_1755 == null && inGarden(c)) send(NamelessMod.DASH);
            while (heal.method_1436()) if (c.field_1755 == null && inGarden(c)) send(NamelessMod.HEAL);
            while (effects.method_1436()) { preferences.reducedEffects = !preferences.reducedEffects; save(); if (c.field_1724 != null) c.field_1724.method_7353(class_2561.method_43470("Efeitos suaves: " + (preferences.reducedEffects ? "ativados" : "desativados")), true); }
            // The boss scan runs every 10 ticks. Between scans, boss may refer to an entity that
            // has since been removed, which currentBoss and hud check for.
            if (tick % 10 == 0) {
                boss = null;
                if (inGarden(c)) for (class_1297 e : c.field_1687.method_18112()) if (e instanceof NamelessDeityEntity d && !d.method_31481()) { boss = d; break; }
                boolean active = boss != null && !boss.isVictorious() && !(c.field_1755 instanceof VictoryScreen);
                if (active) {
                    // FINALE picks track 2, any phase above 1 picks track 1, otherwise track 0.
                    int section = boss.state() == NamelessDeityEntity.FINALE ? 2 : boss.phase() > 1 ? 1 : 0;
                    // A new track starts only when the section changes. The old one is flagged to
                    // fade and stops itself, so both play briefly during a switch.
                    if (music == null || music.section != section) { if (music != null) music.fading = true; music = new GardenMusic(section); c.method_1483().method_4873(music); }
                    c.method_1538().method_4859();
                }
                if (!active) stopMusic(c);
            }
            // This runs every tick, unlike the scan, so the camera moves smoothly. Outside the
            // garden null is passed, which ends any cinematic.
            SpawnCinematic.tick(c, inGarden(c) ? boss : null);
        });
        HudRenderCallback.EVENT.register(NamelessClient::hud);
        // The render hook is added only to title-screen instances, and the line shows only after
        // completion.
        ScreenEvents.AFTER_INIT.register((c,s,w,h) -> { if (s instanceof class_442) ScreenEvents.afterRender(s).register((screen,context,mx,my,td) -> { if (preferences.completed) context.method_25300(c.field_1772, "You have passed the test.", screen.field_22789/2, 88, 0xFFE4BD); }); });
    }
    public static NamelessDeityEntity currentBoss() { return boss != null && !boss.method_31481() ? boss : null; }
    /**
     * Sends an empty payload, and does nothing when the channel cannot be sent on.
     */
    public static void send(class_2960 id) { if (ClientPlayNetworking.canSend(id)) ClientPlayNetworking.send(id, PacketByteBufs.create()); }
    private static boolean inGarden(class_310 c) { return c.field_1724 != null && c.field_1687 != null && Garden.isGarden(c.field_1687); }
    public static void save() { try { Files.createDirectories(CONFIG.getParent()); Files.writeString(CONFIG, GSON.toJson(preferences)); } catch (Exception ignored) {} }
    private static void stopMusic(class_310 c) { if (music != null) { c.method_1483().method_4870(music); music = null; } }
    private static final class GardenMusic extends class_1101 {
        final int section; boolean fading;
        GardenMusic(int section) { super(section == 2 ? NamelessMod.CREATION : section == 1 ? NamelessMod.ASCENSION : NamelessMod.BATTLE, class_3419.field_15253, class_5819.method_43047()); this.section = section; fading = false; field_5446 = true; field_5451 = 0; field_18936 = true; field_5442 = 0.001f; field_5440 = class_1113.class_1114.field_5478; }
        /**
         * Each tick, field_5442 moves 0.018 toward 0.68, or toward 0 when fading. From its 0.001
         * start it reaches 0.68 in 38 ticks, and a fade from there ends with method_24876 after 38
         * ticks. With no world loaded the track ends at once.
         */
        @Override public void method_16896() { if (class_310.method_1551().field_1687 == null) method_24876(); else { field_5442 = fading ? Math.max(0, field_5442 - .018f) : Math.min(.68f, field_5442 + .018f); if (fading && field_5442 <= 0) method_24876(); } }
    }
    private static void hud(class_332 g, float t) {
        // Nothing is drawn outside the garden, when field_1842 is set, or behind VictoryScreen.
        class_310 c = class_310.method_1551(); if (!inGarden(c) || c.field_1690.field_1842 || c.field_1755 instanceof VictoryScreen) return;
        int w = g.method_51421(), h = g.method_51443();
        if (boss != null && !boss.method_31481()) AttackHud.draw(g, c, boss);
        else g.method_25300(c.field_1772, "ETERNAL GARDEN  •  /start test", w / 2, 20, 0xF1DCB2);
        // GUI widths under 360 skip the cooldown bars.
        if (w < 360) return;
        cooldown(g, c, 10, h - 61, dash.method_16007().getString() + " · Esquiva", TrialItems.DASH, 0xD4BAF4);
        cooldown(g, c, 10, h - 37, heal.method_16007().getString() + " · Cura", TrialItems.HEAL, 0xB4E5BD);
    }
    /**
     * Nothing is drawn unless TrialItems.has reports the item. The fill is (1 - f) * 100 wide, so
     * f = 0.25 gives 75 pixels, and the label stays dim while f is above 0. OR-ing 0xFF000000
     * makes the bar colour opaque.
     */
    private static void cooldown(class_332 g, class_310 c, int x, int y, String label, class_1792 item, int color) { if (!TrialItems.has(c.field_1724, item)) return; float f = c.field_1724.method_7357().method_7905(item, 0); g.method_25294(x - 4, y - 4, x + 106, y + 17, 0xA0151220); g.method_25303(c.field_1772, label, x, y, f > 0 ? 0x9A909F : color); g.method_25294(x, y + 11, x + 100, y + 13, 0xFF45394C); g.method_25294(x, y + 11, x + (int) ((1f - f) * 100), y + 13, 0xFF000000 | color); }
}
