/*
 * Runs a camera path around the boss during its intro. Each client tick places a separate entity
 * on an arc set by the boss clock, aims it at the boss and holds the player's movement input at
 * zero. Static fields keep that entity and the player's previous perspective between ticks, and
 * stop hands the view back.
 */
package dev.nameless.client;

import dev.nameless.entity.NamelessDeityEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5498;

/**
 * Replaces the view with a stand entity while the boss is in INTRO; any failed condition
 * restores the player's view straight away.
 */
public final class SpawnCinematic {
    private static class_1531 camera;
    private static class_5498 previous;
    public static boolean active() { return camera != null; }

    public static void tick(class_310 client, NamelessDeityEntity boss) {
        boolean valid = client.field_1724 != null && client.field_1687 != null && boss != null && !boss.method_31481() && boss.state() == NamelessDeityEntity.INTRO && !NamelessClient.preferences.reducedEffects;
        if (!valid) { stop(client); return; }
        // The entity is created once per cinematic, and the current perspective is saved here for
        // stop to restore.
        if (camera == null) {
            previous = client.field_1690.method_31044();
            camera = new class_1531(class_1299.field_6131, client.field_1687);
            camera.method_5648(true); camera.method_5875(true);
            client.field_1690.method_31043(class_5498.field_26664);
            client.method_1504(camera);
            client.field_1773.method_35768(false);
        }
        float clock = boss.clock();
        // Over clock 0 to 170, u goes from 0 to 1: the radius shrinks from 27 to 21.5, the angle
        // sweeps 0.55 rad, and the height peaks 3 above 74. At clock 85, r is 24.25 and the height
        // is 77.
        double u = Math.min(1, clock / 170.0), r = 27.0 - u * 5.5, angle = -Math.PI / 2 - 0.3 + u * .55;
        class_243 eye = new class_243(Math.cos(angle) * r, 74 + Math.sin(u * Math.PI) * 3.0, Math.sin(angle) * r);
        class_243 target = boss.method_19538().method_1031(0, 4.0, 0);
        if (clock > 170) {
            // Smoothstep blend back to the player's own view.
            double blend = Math.min(1, (clock - 170) / 29.0); blend = blend * blend * (3 - 2 * blend);
            // At clock 184.5 the blend is 0.5. From clock 199 on, the view sits at the player's
            // eye, aimed 20 blocks along the player's look direction.
            eye = eye.method_35590(client.field_1724.method_33571(), blend);
            target = target.method_35590(client.field_1724.method_33571().method_1019(client.field_1724.method_5828(1).method_1021(20)), blend);
        }
        // The current pose is copied into the previous-pose fields before moving, so frames
        // interpolate from last tick's pose to the new one.
        camera.field_6014 = camera.method_23317(); camera.field_6036 = camera.method_23318(); camera.field_5969 = camera.method_23321(); camera.field_5982 = camera.method_36454(); camera.field_6004 = camera.method_36455();
        // 1.7775 is subtracted from y so the entity's eye, not its feet, lands on eye.
        camera.method_5814(eye.field_1352, eye.field_1351 - 1.7775, eye.field_1350);
        class_243 d = target.method_1020(camera.method_33571());
        camera.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        camera.method_36457((float) -Math.toDegrees(Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350))));
        // For clock below 12, previous equals current, so the camera snaps onto the path instead
        // of sweeping in from where it spawned.
        if (clock < 12) { camera.field_6014 = camera.method_23317(); camera.field_6036 = camera.method_23318(); camera.field_5969 = camera.method_23321(); camera.field_5982 = camera.method_36454(); camera.field_6004 = camera.method_36455(); }
        // Movement input is cleared every tick, keeping the player still while the view is
        // elsewhere.
        client.field_1724.field_3913.field_3905 = 0; client.field_1724.field_3913.field_3907 = 0; client.field_1724.field_3913.field_3904 = false; client.field_1724.field_3913.field_3903 = false;
    }
    public static void stop(class_310 client) {
        if (camera == null) return;
        client.method_1504(client.field_1724); if (previous != null) client.field_1690.method_31043(previous); client.field_1773.method_35768(true); camera = null; previous = null;
    }
}
