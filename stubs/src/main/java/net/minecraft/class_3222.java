// Stand-in for the game's server-side player: its connection, world moves, advancements, recipes, boss bars and what is saved of it; not the real game's class.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final PlayerConnection field_13987 = new PlayerConnection(this);
    public final String name;
    public final Set<class_3213> bossBars = new LinkedHashSet<>();
    public final Set<String> recipes = new TreeSet<>();
    private final MinecraftServer server;
    private final PlayerAdvancementTracker advancements = new PlayerAdvancementTracker();

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(class_1299.PLAYER, world);
        this.server = server;
        this.name = name;
        setUuid(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    public PlayerAdvancementTracker method_14236() { return advancements; }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        if (world != method_37908()) { method_51469().leave(this); world.method_8649(this); }
        method_5808(x, y, z, yaw, pitch);
    }

    // Saved beside its position and health: inventory, game mode, experience, abilities, recipes and advancement progress.
    @Override public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Inventory", method_31548().save());
        nbt.method_10582("GameMode", gameMode);
        nbt.method_10569("XP", experience);
        nbt.method_10556("MayFly", method_31549().field_7478); nbt.method_10556("Flying", method_31549().field_7479); nbt.method_10548("FlySpeed", method_31549().method_7252());
        class_2499 known = new class_2499();
        recipes.forEach(id -> known.add(class_2519.method_23256(id)));
        nbt.method_10566("Recipes", known);
        nbt.method_10566("Advancements", advancements.save());
    }

    @Override public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        method_31548().load(nbt.method_10554("Inventory", 10));
        gameMode = nbt.method_10558("GameMode");
        experience = nbt.method_10550("XP");
        method_31549().field_7478 = nbt.method_10577("MayFly"); method_31549().field_7479 = nbt.method_10577("Flying"); method_31549().method_7248(nbt.method_10583("FlySpeed"));
        nbt.method_10554("Recipes", 8).forEach(id -> recipes.add(((class_2519) id).value()));
        advancements.load(nbt.method_10554("Advancements", 10), server.method_3851());
    }

    // Only recipes that the server knows are unlocked; other ids do nothing.
    public void method_7335(class_2960[] ids) { for (class_2960 id : ids) if (server.recipes.contains(id)) recipes.add(id.toString()); }

    // A player who dies respawns at the overworld spawn with full health.
    @Override protected void die() {
        class_2338 spawn = server.method_30002().method_43126();
        method_14251(server.method_30002(), spawn.method_10263() + 0.5, spawn.method_10264() + 1, spawn.method_10260() + 0.5, 0, 0);
        method_6033(method_6063());
        method_7353(class_2561.method_43470(name + " died"), false);
    }
}
