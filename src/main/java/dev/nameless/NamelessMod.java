/*
 * Sets up the mod on the server. It builds resource ids in the "nameless" namespace and registers
 * two entity types and three more entries. It registers the /nameless and /start test commands,
 * receivers for client messages, and tick, join, stop and death hooks. Commands and receivers pass
 * work to TrialItems, Garden, GardenState and Progression. Garden.isGarden and Garden.active act
 * as the gate for most actions.
 */
package dev.nameless;

import dev.nameless.entity.HazardEntity;
import dev.nameless.entity.NamelessDeityEntity;
import dev.nameless.item.TrialItems;
import dev.nameless.world.Garden;
import dev.nameless.world.GardenState;
import dev.nameless.world.Progression;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public final class NamelessMod implements ModInitializer {
    public static class_2960 id(String path) {
        return new class_2960("nameless", path);
    }

    /**
     * Channel ids for messages between client and server; the id alone is the message and no
     * payload is read or written.
     */
    public static final class_2960 DASH = id("dash");
    public static final class_2960 HEAL = id("heal");
    public static final class_2960 VICTORY = id("victory");
    public static final class_2960 CLOSE_TEST = id("close_test");
    public static final class_2960 RETURN = id("return");

    /**
     * Both entity types use the same builder options and differ only in their factory and hitbox
     * size.
     */
    public static final class_1299<NamelessDeityEntity> DEITY = class_2378.method_10230(class_7923.field_41177, id("nameless_deity"), FabricEntityTypeBuilder.create(class_1311.field_17715, NamelessDeityEntity::new).dimensions(class_4048.method_18385(5.4f, 7.5f)).trackRangeBlocks(128).trackedUpdateRate(2).fireImmune().build());
    public static final class_1299<HazardEntity> HAZARD = class_2378.method_10230(class_7923.field_41177, id("divine_hazard"), FabricEntityTypeBuilder.create(class_1311.field_17715, HazardEntity::new).dimensions(class_4048.method_18385(1f, 1f)).trackRangeBlocks(128).trackedUpdateRate(2).fireImmune().build());
    public static final class_3414 BATTLE = class_2378.method_10230(class_7923.field_41172, id("battle"), class_3414.method_47908(id("battle")));
    public static final class_3414 ASCENSION = class_2378.method_10230(class_7923.field_41172, id("ascension"), class_3414.method_47908(id("ascension")));
    public static final class_3414 CREATION = class_2378.method_10230(class_7923.field_41172, id("creation"), class_3414.method_47908(id("creation")));
    public static final class_2960 SYNC_COMPLETE = id("complete");
    public static final class_2960 OPEN_GUIDE = id("open_guide");

    public static void send(class_3222 player, class_2960 id) {
        // Skips players whose client has not registered this channel, and sends an empty buffer.
        if (ServerPlayNetworking.canSend(player, id)) ServerPlayNetworking.send(player, id, PacketByteBufs.create());
    }

    @Override public void onInitialize() {
        TrialItems.init();
        FabricDefaultAttributeRegistry.register(DEITY, NamelessDeityEntity.attributes());
        CommandRegistrationCallback.EVENT.register((dispatcher, registry, environment) -> {
            // A bare /nameless hands out the kit; the subcommands below are attached to this same
            // root.
            var root = class_2170.method_9247("nameless").executes(c -> { TrialItems.kit(c.getSource().method_9207()); return 1; });
            root.then(class_2170.method_9247("guide").executes(c -> { TrialItems.give(c.getSource().method_9207(), new class_1799(TrialItems.GUIDE)); return 1; }));
            root.then(class_2170.method_9247("help").executes(c -> {
                c.getSource().method_9207().method_7353(class_2561.method_43470("""
                    /nameless: kit • Terminus: entrar/sair • /start test: invocar • /nameless leave: sair
                    Segure botão direito com Gênesis. R esquiva, H cura e duplo Espaço voa no jardim. F8 reduz efeitos visuais.
                    /start test reúne os jogadores próximos. Deixe os espectadores fora do círculo."""), false); return 1; }));
            // Uses the same leave path as the death hook and the return message.
            root.then(class_2170.method_9247("leave").executes(c -> { Garden.leave(c.getSource().method_9207()); return 1; }));
            var difficulty = class_2170.method_9247("mode");
            String[] names = {"story", "normal", "expert"};
            // Registers one subcommand per name; story, normal and expert store the indices 0, 1
            // and 2.
            for (int i = 0; i < names.length; i++) {
                // The loop variables are copied into final locals so that each lambda captures its
                // own index and name.
                final int index = i; final String name = names[i];
                difficulty.then(class_2170.method_9247(name).executes(c -> {
                    class_3222 actor = c.getSource().method_9207();
                    // Refuses the change while a fight is running in the player's garden world;
                    // outside the garden it is always accepted.
                    if (Garden.isGarden(actor.method_37908()) && Garden.active(actor.method_51469()) != null) {
                        actor.method_7353(class_2561.method_43470("Escolha a dificuldade antes do teste."), false); return 0;
                    }
                    var state = GardenState.get(actor.method_5682());
                    // Stores the index per player under the method_5667 key and replaces any
                    // earlier choice; method_80 is then called on the state after the change.
                    state.difficulties.put(actor.method_5667(), index);
                    state.method_80();
                    actor.method_7353(class_2561.method_43470("Próximo teste: " + name).method_27692(class_124.field_1065), false); return 1;
                }));
            }
            root.then(difficulty);
            dispatcher.register(root);
            // /start test checks four things in order: in the garden, not a spectator, no fight
            // active, and standing in the circle.
            dispatcher.register(class_2170.method_9247("start").then(class_2170.method_9247("test").executes(c -> {
                class_3222 actor = c.getSource().method_9207();
                if (!Garden.isGarden(actor.method_37908())) { actor.method_7353(class_2561.method_43470("Use o Terminus para entrar no Jardim Eterno primeiro."), false); return 0; }
                if (actor.method_7325()) { actor.method_7353(class_2561.method_43470("Saia do modo espectador para iniciar o teste."), false); return 0; }
                if (Garden.active(actor.method_51469()) != null) { actor.method_7353(class_2561.method_43470("O teste já começou."), false); return 0; }
                // Horizontal distance from the world origin; a player at x=25, z=20 is at about
                // 32.0 and is refused.
                if (Math.hypot(actor.method_23317(), actor.method_23321()) > 31.0) { actor.method_7353(class_2561.method_43470("Entre no círculo dourado para iniciar o teste."), false); return 0; }
                // A null from the factory fails the command quietly, with no message.
                var boss = DEITY.method_5883(actor.method_51469()); if (boss == null) return 0;
                // The boss is placed at 0,71,0 and begin(actor) runs before it is added to the
                // world, so it starts with its trial already set up.
                boss.method_5808(0, 71, 0, 180, 0); boss.begin(actor); actor.method_51469().method_8649(boss); return 1;
            })));
        });
        // Each receiver moves its work onto the server thread with execute, and the incoming
        // buffer is ignored.
        ServerPlayNetworking.registerGlobalReceiver(DASH, (s, p, h, b, send) -> s.execute(() -> TrialItems.dash(p)));
        ServerPlayNetworking.registerGlobalReceiver(HEAL, (s, p, h, b, send) -> s.execute(() -> TrialItems.heal(p)));
        ServerPlayNetworking.registerGlobalReceiver(RETURN, (s, p, h, b, send) -> s.execute(() -> {
            // Leaving is allowed only in the garden, for players listed as completed, and only
            // when no fight is active or the active one reports victory.
            if (Garden.isGarden(p.method_37908()) && GardenState.get(s).completed.contains(p.method_5667()) && (Garden.active(p.method_51469()) == null || Garden.active(p.method_51469()).isVictorious())) Garden.leave(p);
        }));
        // Progression runs once on join, then every 40th tick of the server counter;
        // Garden.tickPlayer runs on every tick for every online player.
        ServerPlayConnectionEvents.JOIN.register((h, s, server) -> Progression.tick(h.field_14140)); ServerTickEvents.END_SERVER_TICK.register(s -> { for (class_3222 p : s.method_3760().method_14571()) { Garden.tickPlayer(p); if (s.method_3780() % 40 == 0) Progression.tick(p); } });
        // Session data in TrialItems is cleared when the server stops.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> TrialItems.clearSession());
        // In the garden a fatal hit is cancelled by returning false. Health is set to the
        // method_6063 value and the player is sent out with a failure title. Deaths anywhere else
        // go ahead.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> { if (entity instanceof class_3222 p && Garden.isGarden(p.method_37908())) { p.method_6033(p.method_6063()); Garden.leave(p); Garden.title(p, "You have failed the test.", "O Terminus permite tentar novamente.", 10, 80, 30); return false; } return true; });
    }
}
