/*
 * Runs a separate arena dimension. travel sends a player in, and leave brings them back. On the
 * way in, travel saves the player's place and flight settings in GardenState, and leave uses that
 * record to restore them. build lays out the arena terrain, and the saved built flag keeps it to
 * one run. tickPlayer is called for each player on each tick: it keeps flight on, catches falls
 * and holds fight participants inside a ring. Boss lookups scan the ARENA box for living
 * NamelessDeityEntity instances.
 */
package dev.nameless.world;

import dev.nameless.NamelessMod;
import dev.nameless.entity.NamelessDeityEntity;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2397;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7924;

public final class Garden {
    /**
     * Registry key of the garden dimension; isGarden compares against it, and travel uses it to
     * fetch the loaded server world.
     */
    public static final class_5321<class_1937> KEY = class_5321.method_29179(class_7924.field_41223, NamelessMod.id("eternal_garden"));
    /**
     * Box from -100 to 100 on x and z and from 0 to 256 on y. bosses only looks inside it, so a
     * deity outside the box never counts as an active fight.
     */
    public static final class_238 ARENA = new class_238(-100.0, 0.0, -100.0, 100.0, 256.0, 100.0);

    public static boolean isGarden(class_1937 world) { return world.method_27983().equals(KEY); }
    public static List<NamelessDeityEntity> bosses(class_3218 world) { return world.method_8390(NamelessDeityEntity.class, ARENA, entity -> entity.method_5805()); }
    /**
     * Returns the first living deity, or null when there is none. Callers read any non-null result
     * as a fight in progress.
     */
    public static NamelessDeityEntity active(class_3218 world) { return bosses(world).stream().findFirst().orElse(null); }

    /**
     * Acts as a toggle: a call made inside the garden goes to leave. Otherwise it stops with a
     * message if the world is not loaded or a fight is running, builds once, records the origin,
     * then teleports.
     */
    public static void travel(class_3222 player) {
        if (isGarden(player.method_37908())) {
            leave(player);
            return;
        }
        class_3218 target = player.method_5682().method_3847(KEY);
        if (target == null) {
            player.method_7353(class_2561.method_43470("A dimensão não carregou. Reinicie o jogo com o mod instalado.").method_27692(class_124.field_1061), false);
            return;
        }
        if (active(target) != null) {
            player.method_7353(class_2561.method_43470("Já existe um teste em andamento. Aguarde a luta terminar.").method_27692(class_124.field_1065), false);
            return;
        }
        GardenState state = GardenState.get(player.method_5682());
        // The flag is saved with the world, so build only runs while the flag is false; later
        // entries skip it.
        if (!state.built) {
            player.method_7353(class_2561.method_43470("O Terminus está abrindo o Jardim Eterno…"), false);
            build(target);
            state.built = true;
        }
        // The origin must be captured before the teleport, because afterwards the player's world
        // and coordinates are the garden's. A second entry overwrites the first record for the
        // same UUID, and method_80 marks the state so it gets written.
        state.origins.put(player.method_5667(), new GardenState.Origin(player.method_37908().method_27983().method_29177().toString(), player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455(), player.method_31549().field_7478, player.method_31549().method_7252()));
        state.method_80();
        player.method_14251(target, 0.5, 65.0, -18.5, 0f, 0f);
        // Fall distance is cleared so the arrival does not deal damage. Flight is then allowed at
        // speed 0.07, and method_7355 sends the new abilities to the client.
        player.field_6017 = 0f;
        player.method_31549().field_7478 = true;
        player.method_31549().method_7248(0.07f);
        player.method_7355();
        title(player, "ETERNAL GARDEN", "Digite /start test quando estiver pronto", 20, 90, 30);
        player.method_7353(class_2561.method_43470("Jardim Eterno • Duplo Espaço: voar • R: esquiva • H: cura • Terminus: voltar").method_27692(class_124.field_1076), false);
        // Players who already finished the test get the completion sync on every entry.
        if (state.completed.contains(player.method_5667())) NamelessMod.send(player, NamelessMod.SYNC_COMPLETE);
    }

    /**
     * The boss withdraws the player first. The origin is removed, so a second leave without
     * re-entry falls back to spawn. The overworld is the fallback when there is no origin, the
     * saved id does not parse, or that dimension is not loaded.
     */
    public static void leave(class_3222 player) {
        if (!isGarden(player.method_37908())) {
            player.method_7353(class_2561.method_43470("Você já está fora do Jardim Eterno."), false);
            return;
        }
        NamelessDeityEntity boss = active(player.method_51469());
        if (boss != null) boss.withdraw(player);
        GardenState state = GardenState.get(player.method_5682());
        GardenState.Origin origin = state.origins.remove(player.method_5667());
        state.method_80();
        class_3218 target = player.method_5682().method_30002();
        if (origin != null) {
            class_2960 id = class_2960.method_12829(origin.dimension());
            if (id != null) {
                class_3218 originWorld = player.method_5682().method_3847(class_5321.method_29179(class_7924.field_41223, id));
                if (originWorld != null) target = originWorld;
            }
        }
        // Without an origin, the player lands at world spawn, centred on the block and one block
        // up.
        if (origin == null) {
            class_2338 spawn = target.method_43126();
            player.method_14251(target, spawn.method_10263() + 0.5, spawn.method_10264() + 1, spawn.method_10260() + 0.5, 0f, 0f);
        } else {
            player.method_14251(target, origin.x(), origin.y(), origin.z(), origin.yaw(), origin.pitch());
        }
        // Flight stays allowed only for creative or spectator players, or when the saved origin
        // had it. Otherwise the flying flag is also cleared so the player drops. Fly speed is
        // restored, defaulting to 0.05 without an origin.
        player.method_31549().field_7478 = player.method_7337() || player.method_7325() || origin != null && origin.flight();
        if (!player.method_31549().field_7478) player.method_31549().field_7479 = false;
        player.method_31549().method_7248(origin == null ? 0.05f : origin.flySpeed());
        player.method_7355(); player.field_6017 = 0f;
        // Applies a 100-tick status effect, amplifier 0, with both display flags false.
        player.method_6092(new class_1293(class_1294.field_5906, 100, 0, false, false));
        NamelessMod.send(player, NamelessMod.CLOSE_TEST);
    }

    /**
     * Does nothing outside the garden. It turns flight back on if anything cleared it. Below y 58
     * it teleports the player to (0.5, 66, -18.5), keeping the yaw.
     */
    public static void tickPlayer(class_3222 player) {
        if (!isGarden(player.method_37908())) return;
        if (!player.method_31549().field_7478) { player.method_31549().field_7478 = true; player.method_7355(); }
        if (player.method_23318() < 58) { player.method_14251(player.method_51469(), 0.5, 66.0, -18.5, player.method_36454(), 0f); player.field_6017 = 0f; }
        NamelessDeityEntity boss = active(player.method_51469());
        // Only participants in the active boss fight are constrained by the ring and fed.
        if (boss != null && boss.isParticipant(player)) {
            if (boss.state() == NamelessDeityEntity.INTRO) {
                // During INTRO, participants are held on the line z = -20. The x slot comes
                // from the UUID hash: floorMod 0..6 maps to -5.4..5.4 in steps of 1.8. Two players
                // can share a slot. The return skips the ring check below.
                double x = (Math.floorMod(player.method_5667().hashCode(), 7) - 3) * 1.8;
                player.method_18799(class_243.field_1353); player.method_14251(player.method_51469(), x, 65.0, -20.0, 0f, -18f); player.field_6017 = 0f; return;
            }
            // Ring check on the horizontal distance from (0, 0). Example: at (40, 70, 0) the
            // distance is 40, the factor is 0.75, and the player moves to (30, 70, 0). When the
            // player is only too high and the distance is at most 30, the factor stays 1 and y is
            // clamped to 87.
            double distance = Math.hypot(player.method_23317(), player.method_23321());
            if (distance > 31.5 || player.method_23318() > 88) {
                double factor = distance > 30 ? 30 / distance : 1;
                player.method_14251(player.method_51469(), player.method_23317() * factor, Math.min(87.0, player.method_23318()), player.method_23321() * factor, player.method_36454(), player.method_36455());
                player.method_7353(class_2561.method_43470("A borda do teste se fecha. Permaneça no círculo dourado."), true);
            }
            // Adds food and saturation each tick, so participants do not starve during the fight.
            player.method_7344().method_7585(1, 1.0f);
        }
        // Cleared on every garden tick, so falling inside the garden never builds up damage.
        player.field_6017 = 0f;
    }

    /**
     * Sends the timing packet before the subtitle and title packets. in, stay and out are in
     * ticks.
     */
    public static void title(class_3222 player, String title, String subtitle, int in, int stay, int out) {
        player.field_13987.method_14364(new class_5905(in, stay, out));
        player.field_13987.method_14364(new class_5903(class_2561.method_43470(subtitle).method_27692(class_124.field_1076)));
        player.field_13987.method_14364(new class_5904(class_2561.method_43470(title).method_27692(class_124.field_1065)));
    }

    /**
     * Flag 2 sends the change to clients without updating neighbouring blocks.
     */
    private static void block(class_3218 w, int x, int y, int z, class_2680 state) { w.method_8652(new class_2338(x,y,z), state, 2); }

    /**
     * The fixed seed makes every random choice below repeat, so each build gives the same layout.
     * The main disc covers radius 47 with three layers at y 62 to 64. Within each cell, later
     * assignments to floor override earlier ones.
     */
    public static void build(class_3218 w) {
        Random r = new Random(271828L);
        for (int x = -48; x <= 48; x++) for (int z = -48; z <= 48; z++) {
            double dist = Math.hypot(x,z);
            if (dist > 47) continue;
            block(w,x,62,z,class_2246.field_10471.method_9564());
            block(w,x,63,z,class_2246.field_27114.method_9564());
            class_2680 floor = class_2246.field_10219.method_9564();
            // Cells within 0.8 of radius 30 or 45 become a border block. On the radius-30 ring,
            // cells where x or z is a multiple of 7 get a marker. The cross paths, where |x| or
            // |z| is at most 1, override everything.
            if (Math.abs(dist-30)<0.8||Math.abs(dist-45)<0.8) floor=class_2246.field_9978.method_9564();
            if (Math.abs(dist-30)<0.8&&(x%7==0||z%7==0)) floor=class_2246.field_10174.method_9564();
            if (Math.abs(x)<=1||Math.abs(z)<=1) floor=class_2246.field_28681.method_9564();
            block(w,x,64,z,floor);
            // About 1 in 13 cells in the band between radius 32 and 44 get one of four decorations
            // at y 65.
            if (dist>32&&dist<44&&r.nextInt(13)==0) {
                class_2680 p = switch(r.nextInt(4)){case 0->class_2246.field_10226.method_9564();case 1->class_2246.field_10156.method_9564();case 2->class_2246.field_10573.method_9564();default->class_2246.field_10315.method_9564();};
                block(w,x,65,z,p);
            }
        }
        // Builds four gates at radius 38 on the axes. s=0 gives (38, 0); at s=1 the cos term
        // truncates to 0, giving (0, 38). Each gate has two pillars from y 65 to 76, four blocks
        // either side along the ring, a 9-block lintel at y 77 and a cap at y 78.
        for (int s=0;s<4;s++) { double a=s*Math.PI/2; int cx=(int)(38*Math.cos(a)), cz=(int)(38*Math.sin(a)); boolean xLine=s%2==0; for(int side:new int[]{-1,1}) for(int h=65;h<=76;h++) block(w,cx+(xLine?0:side*4),h,cz+(xLine?side*4:0),class_2246.field_10437.method_9564()); for(int i=-4;i<=4;i++) block(w,cx+(xLine?0:i),77,cz+(xLine?i:0),class_2246.field_9978.method_9564()); block(w,cx,78,cz,class_2246.field_10174.method_9564()); }
        // A 3×3 trunk centred on (0, 34), from y 65 to 77.
        for(int h=65;h<=77;h++) for(int x=-1;x<=1;x++) for(int z=33;z<=35;z++) block(w,x,h,z,class_2246.field_10010.method_9564());
        // Branches rise one block for every two blocks out: x from 0 to 5 gives y 73 to 75. Both
        // sides share the x=0 block.
        for(int side:new int[]{-1,1}) for(int x=0;x<6;x++) block(w,side*x,73+x/2,34,class_2246.field_10010.method_9564());
        class_2680 leaves = class_2246.field_42731.method_9564().method_11657(class_2397.field_11200, true);
        // Fills an ellipsoid canopy centred at (0, 79, 34) with radii 9, 5 and 7 on x, y and z.
        // About 8% of its blocks are skipped at random.
        for(int x=-9;x<=9;x++) for(int z=-7;z<=7;z++) for(int y=74;y<=84;y++) if((x*x)/81.0+(z*z)/49.0+((y-79)*(y-79))/25.0<1&&r.nextFloat()>0.08) block(w,x,y,34+z,leaves);
        // Places 18 random blocks at y 75 across x from -7 to 7 and z from 29 to 39. Every fourth
        // one (i = 0, 4, 8, 12, 16) gets a second block on top.
        for(int i=0;i<18;i++){int x=r.nextInt(15)-7,z=29+r.nextInt(11);block(w,x,75,z,class_2246.field_10272.method_9564());if(i%4==0)block(w,x,76,z,class_2246.field_22122.method_9564());}
        // Eight islands at radius 62, spaced 45° apart, each a disc where x²+z² ≤ 10. Their height
        // cycles through 59, 60 and 61 with p%3.
        for(int p=0;p<8;p++){double a=p*Math.PI/4;int px=(int)(62*Math.cos(a)),pz=(int)(62*Math.sin(a));for(int x=-3;x<=3;x++)for(int z=-3;z<=3;z++)if(x*x+z*z<=10){block(w,px+x,59+p%3,pz+z,class_2246.field_27114.method_9564());block(w,px+x,60+p%3,pz+z,class_2246.field_28681.method_9564());}}
    }
}
