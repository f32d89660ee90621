// Stand-in for the game's server boss bar: its name, fill and colour, and the players who see it; not the real game's class.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_3213 {
    private final Set<class_3222> players = new LinkedHashSet<>();
    private class_2561 name;
    private class_1259.class_1260 color;
    private float percent = 1;

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) { this.name = name; this.color = color; }

    public void method_14088(class_3222 player) { players.add(player); player.bossBars.add(this); }
    public void method_14089(class_3222 player) { players.remove(player); player.bossBars.remove(this); }
    public void method_14094() { for (class_3222 player : List.copyOf(players)) method_14089(player); }
    public void method_5408(float percent) { this.percent = percent; }
    public void method_5413(class_2561 name) { this.name = name; }
    public void method_5416(class_1259.class_1260 color) { this.color = color; }

    @Override public String toString() { return name.getString() + " (" + Math.round(percent * 100) + "%, " + color + ")"; }
}
