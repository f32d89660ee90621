/*
 * Draws the boss-fight overlay each frame. During INTRO it shows only a letterbox and a countdown.
 * Otherwise it shows a panel with the attack name, a hint and a time bar. On screens of at least
 * 420x250 it also shows up to three warned hazards near the player and a top-down arena map. The
 * hazard list comes from every entity in the client world.
 */
package dev.nameless.client;

import dev.nameless.CombatMath;
import dev.nameless.entity.HazardEntity;
import dev.nameless.entity.NamelessDeityEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class AttackHud {
    private static final int GOLD = 0xFFE8C98C;

    /**
     * w and h are the screen size; every layout below is derived from them.
     */
    public static void draw(class_332 context, class_310 client, NamelessDeityEntity boss) {
        int w = context.method_51421(), h = context.method_51443();
        // INTRO draws only the intro letterbox and countdown and returns before the attack
        // panel.
        if (boss.state() == NamelessDeityEntity.INTRO) {
            // Letterbox bars are h/8 tall, capped at 36 px.
            int bar = Math.min(36, h / 8);
            context.method_25294(0, 0, w, bar, 0xEE05050D); context.method_25294(0, h - bar, w, h, 0xEE05050D);
            // The caption changes by intro clock: below 65, from 65 to 144, and 145 onward.
            String line = boss.clock() < 65 ? "O JARDIM OBSERVA" : boss.clock() < 145 ? "NAMELESS DEITY" : "YOUR FINAL TEST BEGINS";
            context.method_25300(client.field_1772, line, w / 2, h - bar - 22, GOLD);
            // Adding 19 before dividing by 20 rounds ticks up to whole seconds: 21 ticks left
            // shows 2 s, 20 shows 1 s.
            context.method_25300(client.field_1772, "O teste começa em " + Math.max(0, (boss.duration() - boss.clock() + 19) / 20) + " s  •  F8: câmera fixa", w / 2, h - bar + 10, 0xC7BFD9);
            return;
        }
        // The panel is at most 300 px wide, keeps at least 8 px margin per side, and is centred.
        int width = Math.min(300, w - 16), left = (w - width) / 2, top = 39;
        context.method_25294(left, top, left + width, top + 48, 0xC4080914);
        context.method_25294(left, top, left + 2, top + 48, GOLD);
        context.method_25300(client.field_1772, boss.attackName().toUpperCase(Locale.ROOT), w / 2, top + 6, GOLD);
        // The hint is cut to fit inside the panel with 6 px padding each side.
        String hint = client.field_1772.method_27523(boss.hint(), width - 12);
        context.method_25300(client.field_1772, hint, w / 2, top + 19, 0xDCD6E8);
        // The bar leaves 72 px on its right for the seconds label drawn at left+bw+16.
        int bw = width - 72, ticksLeft = Math.max(0, boss.duration() - boss.clock());
        // Fraction of time remaining: clock 30 of duration 120 fills 0.75 of the bar.
        float ratio = Math.max(0, 1f - (float) boss.clock() / boss.duration());
        context.method_25294(left + 9, top + 35, left + 9 + bw, top + 38, 0xFF30253E);
        // FINALE draws the fill in rose instead of gold.
        context.method_25294(left + 9, top + 35, left + 9 + (int)(bw * ratio), top + 38, boss.state() == NamelessDeityEntity.FINALE ? 0xFFE8799A : GOLD);
        context.method_25303(client.field_1772, String.format(Locale.ROOT, "%.1f s", ticksLeft / 20f), left + bw + 16, top + 31, 0xC8BFDC);

        // Small screens stop after the panel.
        if (w < 420 || h < 250) return;
        // Minimap of the arena, centred on its origin.
        List<HazardEntity> hazards = new ArrayList<>();
        // Removed hazards are skipped so that both the list and the map show only live ones.
        for (var entity : client.field_1687.method_18112()) {
            if (entity instanceof HazardEntity hazard && !hazard.method_31481()) hazards.add(hazard);
        }
        // Incoming list highlights only the warned attacks near the player.
        List<HazardEntity> incoming = hazards.stream()
                .filter(HazardEntity::warning)
                .filter(hazard -> near(client, hazard))
                .sorted(Comparator.comparingInt(hazard -> hazard.warmup() - hazard.time()))
                .limit(3).toList();
        if (!incoming.isEmpty()) {
            int ix = w - 133, iy = 102;
            // The backdrop grows 24 px per row to match the row step below.
            context.method_25294(ix - 5, iy - 5, w - 6, iy + 17 + incoming.size() * 24, 0xC4090B16);
            context.method_25303(client.field_1772, "IMPACTOS PRÓXIMOS", ix, iy, 0xF1C681);
            iy += 16;
            for (HazardEntity hazard : incoming) {
                int remaining = Math.max(0, hazard.warmup() - hazard.time());
                String shape = switch (hazard.kind()) {
                    case HazardEntity.BEAM -> "Corte";
                    case HazardEntity.RING -> "Anel";
                    case HazardEntity.HAND -> "Mão divina";
                    case HazardEntity.GALAXY -> "Galáxia";
                    default -> "Projétil";
                };
                context.method_25303(client.field_1772, shape + " " + String.format(Locale.ROOT, "%.1f", remaining / 20f) + "s", ix, iy,
                        remaining < 15 ? 0xFF889C : 0xECE1CE);
                context.method_25294(ix, iy + 12, ix + 115, iy + 14, 0xFF302A3C);
                // Fill is 1 minus remaining/warmup; warmup 40 with 10 left gives 0.75, about 86
                // px. The max(1) keeps a zero warmup from dividing by zero.
                context.method_25294(ix, iy + 12, ix + (int)(115f * (1f - (float) remaining / Math.max(1, hazard.warmup()))), iy + 14, 0xFFEDC887);
                iy += 24;
            }
        }
        // The map uses one pixel per block, with the world origin at (mx,my) and world z drawn as
        // screen y; the 34 px circle marks the arena edge.
        int mx = w - 52, my = h - 56, radius = 34;
        context.method_25294(mx - 40, my - 40, mx + 40, my + 40, 0xB4080C16);
        context.method_25300(client.field_1772, "ARENA", mx, my - 50, 0xC8B2E2);
        for (int i = 0; i < 90; i++) {
            double angle = i * Math.PI * 2 / 90.0;
            dot(context, mx + (int) (Math.cos(angle) * radius), my + (int) (Math.sin(angle) * radius), 0xFF8D769E);
        }
        for (HazardEntity hazard : hazards) {
            int x = mx + (int) hazard.method_23317(), y = my + (int) hazard.method_23321();
            int color = hazard.warning() ? 0xFFD9AA65 : 0xFFFF9AAC;
            if (hazard.kind() == HazardEntity.BEAM) {
                // A cut is sampled every 2 blocks along its angle, from -34 to +34 around its
                // centre, and only samples inside the circle are drawn.
                for (int offset = -34; offset <= 34; offset += 2) {
                    double sampleX = hazard.method_23317() + Math.cos(hazard.angle()) * offset, sampleZ = hazard.method_23321() + Math.sin(hazard.angle()) * offset;
                    if (Math.hypot(sampleX, sampleZ) < radius) dot(context, mx + (int) sampleX, my + (int) sampleZ, color);
                }
            } else if (hazard.kind() == HazardEntity.RING) {
                for (int i = 0; i < 48; i++) {
                    double angle = i * Math.PI * 2 / 48;
                    // Samples within 0.42 rad of the ring's angle are skipped, leaving its gap
                    // visible; 48 samples cover the rest.
                    if (CombatMath.angleDistance(angle, hazard.angle()) < 0.42) continue;
                    double sampleX = hazard.method_23317() + Math.cos(angle) * hazard.radius(), sampleZ = hazard.method_23321() + Math.sin(angle) * hazard.radius();
                    if (Math.hypot(sampleX, sampleZ) < radius) dot(context, mx + (int) sampleX, my + (int) sampleZ, color);
                }
            } else if (Math.hypot(hazard.method_23317(), hazard.method_23321()) < radius) dot(context, x, y, color);
        }
        // The local player is drawn as a 3x3 square centred on its map position.
        context.method_25294(mx + (int) client.field_1724.method_23317() - 1, my + (int) client.field_1724.method_23321() - 1, mx + (int) client.field_1724.method_23317() + 2, my + (int) client.field_1724.method_23321() + 2, 0xFF8AF5CF);
    }

    /**
     * Decides whether a warned hazard counts as near the player, using horizontal offsets only.
     */
    private static boolean near(class_310 client, HazardEntity hazard) {
        double dx = client.field_1724.method_23317() - hazard.method_23317(), dz = client.field_1724.method_23321() - hazard.method_23321();
        if (hazard.kind() == HazardEntity.BEAM) {
            // Cuts: perpendicular distance to the cut line.
            return Math.abs(dx * Math.sin(hazard.angle()) - dz * Math.cos(hazard.angle())) < 6.0;
        }
        if (hazard.kind() == HazardEntity.RING) {
            // Rings are always announced.
            return true;
        }
        // Other shapes count as near within size+7 blocks; size 3 means within 10.
        return dx * dx + dz * dz < (hazard.size() + 7) * (hazard.size() + 7);
    }
    private static void dot(class_332 context, int x, int y, int color) { context.method_25294(x, y, x + 1, y + 1, color); }
}
