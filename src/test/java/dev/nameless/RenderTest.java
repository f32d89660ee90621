/*
 * Checks the client renderers in two ways: by drawing entities into per-texture vertex buffers,
 * and by reading the lines reported by the host's frame render. Every test starts in the garden in
 * creative after one tick. draw() creates one buffer per texture on first use, so tests can count
 * vertices and read vertex fields. Height is read at index 1, colour at 3 to 5, atlas coordinates
 * at 7 and 8, and index 6 reads 0xCC while a hazard warns and 0xFF once it is live.
 */
package dev.nameless;

import static dev.nameless.Game.act;
import static dev.nameless.Game.deity;
import static dev.nameless.Game.player;
import static dev.nameless.Game.toFinale;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.nameless.client.DeityRenderer;
import dev.nameless.client.HazardRenderer;
import dev.nameless.client.MaterialConsumer;
import dev.nameless.client.NamelessClient;
import dev.nameless.entity.HazardEntity;
import dev.nameless.world.Garden;

import host.GameHost;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_287;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RenderTest {
    /**
     * The atlas texture that MaterialConsumer writes to, used here to compare part counts.
     */
    private static final class_2960 ATLAS = MaterialConsumer.TEXTURE;

    @BeforeEach void start() throws Exception { Game.start(); act("/nameless", "gamemode creative", "use nameless:terminus", "tick"); }

    private static List<String> frame() { return GameHost.client.render(); }
    /**
     * True if any line of a new frame starts with the given prefix.
     */
    private static boolean drew(String start) { return frame().stream().anyMatch(line -> line.startsWith(start)); }

    // Draws one entity as the frame does, into a buffer per texture, and checks the matrix stack is left balanced.
    private static <T extends class_1297> Map<class_2960, class_287> draw(class_897<T> renderer, T entity) {
        Map<class_2960, class_287> buffers = new HashMap<>();
        class_4587 matrices = new class_4587();
        // The layer lookup creates one buffer per texture the first time that texture is asked
        // for, so each texture gets its own buffer.
        renderer.method_3936(entity, 0, 0, matrices, layer -> buffers.computeIfAbsent(layer.texture(), texture -> new class_287()), 0xF000F0);
        // A fresh stack has depth 1, so any push without a matching pop fails here.
        assertEquals(1, matrices.depth());
        return buffers;
    }

    /**
     * The highest vertex y, or 0 for an empty buffer.
     */
    private static float top(class_287 buffer) { return (float) buffer.vertices.stream().mapToDouble(vertex -> vertex[1]).max().orElse(0); }

    @Test void theDeityRevealsDrawsItsFigureAndBeamAndDissolvesWithFewerPartsWhenReduced() throws Exception {
        DeityRenderer renderer = new DeityRenderer(new class_5617.class_5618());
        act("/start test", "tick 20");
        // At tick 20 of the intro the deity draws nothing, and the frame reports 0 vertices for
        // it.
        assertTrue(draw(renderer, deity()).isEmpty());
        assertTrue(frame().contains("nameless:nameless_deity: 0 vertices"));
        act("tick 34");
        // At tick 54 the top of the figure is partway up: 7 + 9 × 0.2 = 8.8, against 16 once it is
        // fully shown.
        assertEquals(7 + 9 * 0.2f, top(draw(renderer, deity()).get(DeityRenderer.WHITE)), 1e-3);
        act("tick 178");
        Map<class_2960, class_287> full = draw(renderer, deity());
        // The full figure has 24 white vertices.
        assertEquals(24, full.get(DeityRenderer.WHITE).vertices.size());
        assertEquals(16, top(full.get(DeityRenderer.WHITE)), 1e-3);
        NamelessClient.preferences.reducedEffects = true;
        // Reduced effects draw fewer atlas vertices for the same deity.
        assertTrue(draw(renderer, deity()).get(ATLAS).vertices.size() < full.get(ATLAS).vertices.size());
        NamelessClient.preferences.reducedEffects = false;
        toFinale();
        // In the finale the white buffer gains 12 more vertices, for the beam.
        assertEquals(24 + 12, draw(renderer, deity()).get(DeityRenderer.WHITE).vertices.size());
        act("tick 600");
        // 600 ticks later the top has come down from 16 to 8.
        assertEquals(8, top(draw(renderer, deity()).get(DeityRenderer.WHITE)), 1e-3);
        // The frame reports no missing texture and no unbalanced matrix stack.
        assertTrue(frame().stream().noneMatch(line -> line.contains("missing") || line.contains("unbalanced")));
    }

    @Test void eachHazardKindHasAWarningLookAndALiveOne() throws Exception {
        HazardRenderer renderer = new HazardRenderer(new class_5617.class_5618());
        act("/start test", "tick");
        // One hazard of each kind, 0 to 5, 5 blocks apart, with a 5-tick warmup and a 100-tick
        // life.
        for (int kind = 0; kind < 6; kind++) HazardEntity.spawn(deity(), kind, new class_243(kind * 5, 66, 10), class_243.field_1353, 5, 100, 1, 0, 1);
        act("tick");
        List<HazardEntity> hazards = Game.garden().method_8390(HazardEntity.class, Garden.ARENA, hazard -> true);
        // While warming up, the first white vertex of every kind reads 0xCC at index 6.
        for (HazardEntity hazard : hazards) assertEquals(0xCC, draw(renderer, hazard).get(DeityRenderer.WHITE).vertices.get(0)[6], "kind " + hazard.kind());
        act("tick 5");
        // Once the warmup is over it reads 0xFF, and all six hazards are still alive.
        for (HazardEntity hazard : hazards) assertEquals(0xFF, draw(renderer, hazard).get(DeityRenderer.WHITE).vertices.get(0)[6], "kind " + hazard.kind());
        assertEquals(6, hazards.size());
    }

    @Test void eachWornAuricPieceIsDrawnOnThePlayer() throws Exception {
        // Four armour lines, one per worn piece, each drawn with the atlas texture.
        List<String> armour = frame().stream().filter(line -> line.startsWith("armour ")).toList();
        assertEquals(4, armour.size());
        assertTrue(armour.stream().allMatch(line -> line.contains(" on Player: ") && line.contains("divine_atlas.png") && !line.contains("unbalanced")));
        player.method_5673(class_1304.field_6169, class_1799.EMPTY);
        // Emptying the head slot removes only the helmet's line.
        assertFalse(frame().stream().anyMatch(line -> line.startsWith("armour nameless:auric_helmet")));
    }

    @Test void theGardenSkyHasNoCloudsAndShowsItsStarsAndBandsOnceADeityRevealsThem() throws Exception {
        // The client scans for a deity every 10 ticks, so one held over from the last test is gone.
        act("tick 10");
        // With no deity revealed the sky is the base 24 vertices, and no clouds are drawn.
        assertTrue(drew("sky: 24 vertices,"));
        assertFalse(frame().contains("clouds"));
        act("/start test", "tick 100");
        // After the reveal: 24 + 900 × 4 + 128 × 6 × 4 = 6696 vertices.
        assertTrue(drew("sky: " + (24 + 900 * 4 + 128 * 6 * 4) + " vertices,"));
        NamelessClient.preferences.reducedEffects = true;
        // Reduced effects cut 900 four-vertex stars to 300 and keep the 128 × 6 quads: 4296
        // vertices.
        assertTrue(drew("sky: " + (24 + 300 * 4 + 128 * 6 * 4) + " vertices,"));
    }

    @Test void materialConsumerSendsEachColourToItsAtlasQuadrant() {
        class_287 out = new class_287();
        MaterialConsumer consumer = new MaterialConsumer(out);
        int[][] colours = {{16, 13, 31}, {232, 66, 114}, {255, 208, 120}, {255, 249, 238}};
        for (int[] colour : colours) consumer.method_22912(0, 0, 0).method_1336(colour[0], colour[1], colour[2], 255).method_22913(0, 0).method_1344();
        // Each input colour becomes the tint shown, and its UV moves to one quadrant's corner:
        // (0.004, 0.504), (0.504, 0.504), (0.504, 0.004), then (0.004, 0.004). Only the last
        // colour passes through unchanged.
        float[][] expected = {{210, 200, 255, 0.004f, 0.504f}, {255, 220, 230, 0.504f, 0.504f}, {255, 245, 225, 0.504f, 0.004f}, {255, 249, 238, 0.004f, 0.004f}};
        for (int i = 0; i < 4; i++) {
            float[] vertex = out.vertices.get(i);
            assertArrayEquals(expected[i], new float[]{vertex[3], vertex[4], vertex[5], vertex[7], vertex[8]}, 1e-6f);
        }
    }
}
