/*
 * Draws each hazard entity as coloured geometry chosen by its kind, using DivineMesh shapes on one
 * buffer built from DeityRenderer.WHITE. The entity's warning flag switches the shapes between a
 * faint telegraph and a live form. The time since spawn plus tickDelta drives the spin and the
 * warmup progress. All per-kind transforms sit between one matched method_22903 and method_22909
 * pair, so none of them carry over to the next entity drawn.
 */
package dev.nameless.client;

import dev.nameless.entity.HazardEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public final class HazardRenderer extends class_897<HazardEntity> {
    public HazardRenderer(class_5617.class_5618 context) { super(context); }

    @Override public class_2960 method_3931(HazardEntity entity) { return DeityRenderer.WHITE; }

    @Override public boolean method_3933(HazardEntity entity, class_4604 frustum, double x, double y, double z) {
        // Visibility ignores the frustum and depends only on the distance value from the given
        // position staying below 40_000.
        return entity.method_5649(x, y, z) < 40_000;
    }

    @Override public void method_3936(HazardEntity e, float yaw, float tickDelta, class_4587 m, class_4597 vc, int light) {
        class_4588 b = vc.getBuffer(class_1921.method_23580(DeityRenderer.WHITE));
        boolean warn = e.warning();
        // Colours are ARGB ints: the warning colour has alpha 0xCC, while the live colour is fully
        // opaque.
        int col = warn ? 0xCC_EFB661 : 0xFF_FFF4CE;
        float age = e.time() + tickDelta;
        // Math.max keeps a zero warmup from dividing by zero. With warmup 20 and age 10, progress
        // is 0.5, and it stays at 1 from age 20 on.
        float progress = Math.min(1, age / Math.max(1, e.warmup()));
        m.method_22903();
        switch (e.kind()) {
            case HazardEntity.STAR -> {
                m.method_22907(class_7833.field_40716.rotationDegrees(age * 4));
                m.method_22907(class_7833.field_40718.rotationDegrees(age * 3));
                // Warning stars draw at 0.75 of size. Live stars grow to 1.2 and add a violet core
                // at 0.42.
                DivineMesh.star(m, b, e.size() * (warn ? .75f : 1.2f), col);
                if (!warn) DivineMesh.star(m, b, e.size() * .42f, 0xFF_BBA2FD);
            }
            case HazardEntity.LANCE -> {
                m.method_22907(class_7833.field_40716.rotation((float) (Math.PI / 2 - e.angle())));
                DivineMesh.box(m, b, 0, 0, 0, .20f, .20f, 2.9f, col);
                DivineMesh.box(m, b, 0, 0, -1.2f, 1.1f, .16f, .18f, 0xFF_BA96EF);
                DivineMesh.quad(m, b, col, -.27f, 0, 1.4f, .27f, 0, 1.4f, 0, 0, 2.2f, 0, 0, 2.2f);
            }
            case HazardEntity.BEAM -> {
                m.method_22907(class_7833.field_40716.rotation(-e.angle()));
                // While warning, the beam is only 0.10 deep, a thin line marking where it will
                // strike.
                float length = warn ? .10f : e.size() * 2;
                DivineMesh.box(m, b, 0, .14f, 0, 76, .1f, length, col);
                // Layers sit at y = 3, 6 … 24, eight boxes, or at 3, 9, 15, 21, four boxes, when
                // reduced effects are on.
                for (int i = 3; i <= 24; i += NamelessClient.preferences.reducedEffects ? 6 : 3)
                    DivineMesh.box(m, b, 0, i, 0, 76, warn ? .035f : .1f, length, warn ? 0x6CFFBE66 : 0xBBFFE4C4);
                if (!warn) DivineMesh.box(m, b, 0, 12, 0, 76, 24, length, 0x22FFEACC);
            }
            case HazardEntity.RING -> {
                float radius = e.radius();
                // Nine stacked circles run from height 0.12 to 24.12, and only the lowest uses the
                // main colour.
                for (int i = 0; i <= 24; i += 3)
                    DivineMesh.circleXZ(m, b, radius - (warn ? 0 : .65f), warn ? .10f : 1.3f, i + .12f, e.angle(), .42f, i == 0 ? col : 0xA5FFE8C7);
                for (int side : new int[]{-1, 1}) {
                    // Two posts stand 0.42 radians either side of the ring's angle, on its radius.
                    double theta = e.angle() + .42 * side;
                    DivineMesh.box(m, b, (float) Math.cos(theta) * radius, 12, (float) Math.sin(theta) * radius, .12f, 24, .12f, 0xFF_9FE3D1);
                }
            }
            case HazardEntity.HAND, HazardEntity.GALAXY -> {
                float radius = e.size();
                DivineMesh.circleXZ(m, b, radius, .2f, .07f, 0, 0, col);
                DivineMesh.circleXZ(m, b, radius * progress, .06f, .09f, 0, 0, 0xFF_FFD6A3);
                for (int i = 0; i < 8; i++) {
                    double theta = i * Math.PI / 4;
                    DivineMesh.box(m, b, (float) Math.cos(theta) * radius, 12, (float) Math.sin(theta) * radius, .05f, 24, .05f, warn ? 0x60F2BF78 : 0x99FFEACD);
                }
                // During the warning the shape falls from 26 to 16 as progress reaches 1. After
                // warmup it falls from 16 at 3.5 per tick, reaching 0 about 4.6 ticks later. Both
                // formulas give 16 when age equals warmup.
                float y = warn ? 26 - 10 * progress : Math.max(0, 16 - (age - e.warmup()) * 3.5f);
                m.method_46416(0, y + 1, 0);
                if (e.kind() == HazardEntity.HAND) { m.method_22905(3.5f, 3.5f, 3.5f); m.method_22907(class_7833.field_40718.rotationDegrees(180)); DeityRenderer.hand(m, b, 0xFFF1E8D8, 0xFFFFCE8E); }
                else {
                    m.method_22907(class_7833.field_40716.rotationDegrees(age * 7));
                    for (int i = 0; i < 3; i++) {
                        // The rings tilt 0, 60 and 120 degrees, each inside its own
                        // method_22903/method_22909 pair so the tilts do not stack.
                        m.method_22903(); m.method_22907(class_7833.field_40718.rotationDegrees(i * 60));
                        DivineMesh.ringXY(m, b, 0, 0, 0, radius * .80f, .16f, 0xFF_B5A6FF, 56);
                        m.method_22909();
                    }
                    DivineMesh.star(m, b, radius * .65f, 0xFF_FFECC9);
                }
            }
            default -> {}
        }
        m.method_22909();
    }
}
