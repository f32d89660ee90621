// Stand-in for the game's item stack: item, count and NBT; not the real game's class.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item) { this(item, 1); }
    public class_1799(class_1792 item, int count) { this(item, count, null); }
    class_1799(class_1792 item, int count, class_2487 nbt) { this.item = item; this.count = count; this.nbt = nbt; }

    /**
     * Gives null for EMPTY or an emptied stack; the game's stack reports air whenever it is empty.
     */
    public class_1792 getItem() { return item; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean method_7960() { return item == null || count <= 0; }
    public boolean method_31574(class_1792 item) { return !method_7960() && this.item == item; }
    public boolean stacksWith(class_1799 other) { return !method_7960() && item == other.item && Objects.equals(nbt, other.nbt); }
    public boolean method_7985() { return nbt != null; }
    public class_2487 method_7969() { return nbt; }
    public class_2487 method_7948() { if (nbt == null) nbt = new class_2487(); return nbt; }

    public void method_7977(class_2561 name) {
        class_2487 display = new class_2487();
        display.method_10582("Name", class_2561.class_2562.method_10867(name));
        method_7948().method_10566("display", display);
    }

    public void method_7978(class_1893 enchantment, int level) {
        class_2499 list = method_7948().method_10554("Enchantments", 10);
        class_2487 entry = new class_2487();
        entry.method_10582("id", "minecraft:" + enchantment);
        // Stores lvl as an int; the game stores it as a short.
        entry.method_10569("lvl", level);
        list.add(entry);
        nbt.method_10566("Enchantments", list);
    }

    @Override public String toString() { return method_7960() ? "empty" : item + " x" + count + (nbt == null ? "" : " " + nbt); }
}
