// Stand-in for the game's client: its player and world (views of the server's), screens, sounds, ticking and a recorded frame; not the real game's class.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

/**
 * Records each frame as text lines (vertex counts, colours, and HUD and screen text) where the
 * game's client draws to its window, and keeps a fixed 480 by 270 size instead of a window's.
 */
public final class class_310 {
    private static final int LIGHT = 0xF000F0;
    private static class_310 instance;
    public class_437 field_1755;
    public ClientPlayer field_1724;
    public ClientWorld field_1687;
    public final GameOptions field_1690 = new GameOptions();
    public final TextRenderer field_1772 = new TextRenderer();
    public final class_757 field_1773 = new class_757();
    public int width = 480, height = 270;
    public class_1297 camera;
    private final SoundManager sounds = new SoundManager();
    private final MusicTracker music = new MusicTracker();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    /**
     * Builds the client on the first call, whereas the game's getter only hands back the client
     * made at startup.
     */
    public static class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public SoundManager method_1483() { return sounds; }
    public MusicTracker method_1538() { return music; }
    public void method_1504(class_1297 entity) { camera = entity; }
    public void execute(Runnable task) { tasks.add(task); }

    /**
     * A null screen simply leaves none open, even with no world, whereas the game's client opens
     * the title screen then; the previous screen is also never told it was removed, unlike in the
     * game.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) return;
        screen.init(this, width, height);
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.handlers()) listener.afterInit(this, screen, width, height);
    }

    // Starting shows the title screen and renders one frame of it, which is returned.
    public List<String> start() {
        field_1724 = null; field_1687 = null; camera = null;
        tasks.clear(); sounds.playing.clear();
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(new class_5617.class_5618())));
        method_1507(new class_442());
        return render();
    }

    public void connect(class_3222 player) {
        field_1687 = new ClientWorld(player.method_51469());
        field_1724 = new ClientPlayer(player, field_1687);
        camera = field_1724;
        player.field_13987.client = this;
        method_1507(null);
    }

    public void tick() {
        if (field_1724 != null) {
            if (field_1687.server != field_1724.server.method_51469()) { field_1687 = new ClientWorld(field_1724.server.method_51469()); field_1724.setWorld(field_1687); }
            field_1724.sync();
        }
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1755 != null) field_1755.method_25393();
        sounds.tick();
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.handlers()) listener.onEndTick(this);
    }

    // One frame: the sky, each entity through its renderer, worn armour, the HUD and the open screen, as lines of what was drawn.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> render() {
        List<String> lines = new ArrayList<>();
        Set<class_2960> textures = new LinkedHashSet<>();
        if (field_1687 != null) {
            DimensionRenderingRegistry.SkyRenderer sky = DimensionRenderingRegistry.SKY.get(field_1687.method_27983());
            if (sky != null) {
                class_4587 matrices = new class_4587();
                class_286.drawn.clear();
                sky.render(new WorldRenderContext(matrices, 1, field_1687));
                lines.add("sky: " + class_286.drawn.size() + " vertices" + colours(class_286.drawn) + balance(matrices));
            }
            if (!DimensionRenderingRegistry.CLOUDS.containsKey(field_1687.method_27983())) lines.add("clouds");
            class_243 eye = camera.method_33571();
            for (class_1297 entity : List.copyOf(field_1687.method_18112())) {
                class_897 renderer = renderers.get(entity.type());
                if (renderer == null || !renderer.method_3933(entity, null, eye.field_1352, eye.field_1351, eye.field_1350)) continue;
                lines.add(entity.type() + ": " + record((matrices, provider) -> renderer.method_3936(entity, entity.method_36454(), 1, matrices, provider, LIGHT), textures));
            }
            for (class_3222 player : field_1687.server.method_18456()) for (class_1304 slot : class_1304.values()) {
                class_1799 stack = player.method_6118(slot);
                ArmorRenderer renderer = stack.method_7960() ? null : ArmorRenderer.RENDERERS.get(stack.getItem());
                if (renderer == null) continue;
                lines.add("armour " + stack.getItem() + " on " + player.name + ": " + record((matrices, provider) -> renderer.render(matrices, provider, stack, player, slot, LIGHT, new class_572<>()), textures));
            }
            class_332 hud = new class_332(width, height);
            for (HudRenderCallback listener : HudRenderCallback.EVENT.handlers()) listener.onHudRender(hud, 1);
            hud.drawn.forEach(line -> lines.add("hud: " + line));
        }
        if (field_1755 != null) {
            class_332 context = new class_332(width, height);
            field_1755.method_25394(context, 0, 0, 1);
            for (ScreenEvents.AfterRender listener : ScreenEvents.afterRender(field_1755).handlers()) listener.afterRender(field_1755, context, 0, 0, 1);
            context.drawn.forEach(line -> lines.add("screen: " + line));
        }
        for (class_2960 texture : textures) {
            if (texture.namespace().equals("nameless") && Thread.currentThread().getContextClassLoader().getResource("assets/nameless/" + texture.path()) == null) lines.add("missing texture: " + texture);
        }
        // Identical lines (many hazards of one look, say) are counted rather than repeated.
        Map<String, Integer> counted = new LinkedHashMap<>();
        for (String line : lines) counted.merge(line, 1, Integer::sum);
        return counted.entrySet().stream().map(line -> line.getKey() + (line.getValue() > 1 ? " (x" + line.getValue() + ")" : "")).toList();
    }

    // Draws into a fresh matrix stack and a buffer per texture; says how many vertices, per texture, and whether the stack was left balanced.
    private static String record(BiConsumer<class_4587, class_4597> draw, Set<class_2960> textures) {
        Map<class_2960, class_287> buffers = new LinkedHashMap<>();
        class_4587 matrices = new class_4587();
        draw.accept(matrices, layer -> buffers.computeIfAbsent(layer.texture(), texture -> new class_287()));
        textures.addAll(buffers.keySet());
        StringBuilder parts = new StringBuilder();
        List<float[]> vertices = new ArrayList<>();
        for (Map.Entry<class_2960, class_287> buffer : buffers.entrySet()) {
            vertices.addAll(buffer.getValue().vertices);
            parts.append(parts.length() > 0 ? ", " : "").append(buffer.getKey()).append(' ').append(buffer.getValue().vertices.size());
        }
        return vertices.size() + " vertices" + (parts.length() > 0 ? " (" + parts + ")" : "") + colours(vertices) + balance(matrices);
    }

    // The vertices' distinct colours as #RRGGBBAA, the first four, then "…".
    private static String colours(List<float[]> vertices) {
        Set<String> colours = new LinkedHashSet<>();
        for (float[] vertex : vertices) colours.add(String.format("#%02X%02X%02X%02X", (int) vertex[3], (int) vertex[4], (int) vertex[5], (int) vertex[6]));
        if (colours.isEmpty()) return "";
        List<String> shown = colours.stream().limit(4).toList();
        return ", colours " + String.join(" ", shown) + (colours.size() > 4 ? " …" : "");
    }

    private static String balance(class_4587 matrices) { return matrices.depth() == 1 ? "" : " (matrix stack left unbalanced)"; }
}
