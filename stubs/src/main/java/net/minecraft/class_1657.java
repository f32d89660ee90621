// Stand-in for the game's player: inventory, cooldowns, abilities, hunger, game mode, held use, and the lines it is shown; not the real game's class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    public final List<String> shown = new ArrayList<>();
    public final List<class_1799> dropped = new ArrayList<>();
    public String gameMode = "survival";
    public int experience;
    private final PlayerInventory inventory = new PlayerInventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final PlayerAbilities abilities = new PlayerAbilities();
    private final HungerManager hunger = new HungerManager();
    private class_1799 using = class_1799.EMPTY;
    private int useTicksLeft;

    protected class_1657(class_1299<? extends class_1657> type, class_1937 world) { super(type, world); }

    public PlayerInventory method_31548() { return inventory; }
    public ItemCooldowns method_7357() { return cooldowns; }
    public PlayerAbilities method_31549() { return abilities; }
    public HungerManager method_7344() { return hunger; }
    public void method_7353(class_2561 text, boolean actionBar) { shown.add((actionBar ? "[actionbar] " : "[chat] ") + text.getString()); }
    public void method_7328(class_1799 stack, boolean retainOwnership) { dropped.add(stack); }
    public boolean method_7337() { return gameMode.equals("creative"); }
    public boolean method_7325() { return gameMode.equals("spectator"); }
    public void method_7355() { }
    public void method_7255(int amount) { experience += amount; }
    /**
     * Ignores hand and gives the selected slot; the game gives the offhand stack for the off hand.
     */
    public class_1799 method_5998(class_1268 hand) { return method_31548().method_5438(method_31548().selected); }
    public class_1799 method_6118(class_1304 slot) { return method_31548().method_5438(slot.slot); }
    public void method_5673(class_1304 slot, class_1799 stack) { method_31548().set(slot.slot, stack); }
    /**
     * Always standing eye height; the game's is lower when sneaking or swimming.
     */
    @Override public class_243 method_33571() { return method_19538().method_1031(0, 1.62, 0); }

    public void setGameMode(String mode) {
        gameMode = mode;
        abilities.field_7478 = !mode.equals("survival");
        abilities.field_7479 = mode.equals("spectator");
    }

    // Holding use: the item's usage tick runs each tick with the ticks left, until released or run out.
    public void method_6019(class_1268 hand) { using = method_5998(hand); useTicksLeft = using.getItem().method_7881(using); }
    public boolean isUsing() { return !using.method_7960(); }
    public void releaseUse() { using = class_1799.EMPTY; }

    @Override public void method_5773() {
        super.method_5773();
        cooldowns.tick();
        // Running out only releases the item; the game then calls the item's finish-use hook,
        // which is never called here.
        if (isUsing()) { using.getItem().method_7852(method_37908(), this, using, useTicksLeft); if (--useTicksLeft <= 0) releaseUse(); }
    }
}
