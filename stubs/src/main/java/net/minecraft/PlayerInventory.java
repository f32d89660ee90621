// Stand-in for the game's 41-slot player inventory (36 slots, four armour slots, off hand); not the real game's class.
package net.minecraft;

import java.util.Arrays;

public final class PlayerInventory {
    private final class_1799[] stacks = new class_1799[41];
    public int selected;

    PlayerInventory() { Arrays.fill(stacks, class_1799.EMPTY); }

    public int method_5439() { return stacks.length; }
    public class_1799 method_5438(int slot) { return stacks[slot]; }
    public void set(int slot, class_1799 stack) { stacks[slot] = stack; }

    // Saved as one compound per filled slot: its slot, item id, count and NBT.
    class_2499 save() {
        class_2499 list = new class_2499();
        for (int slot = 0; slot < stacks.length; slot++) {
            if (stacks[slot].method_7960()) continue;
            class_2487 entry = new class_2487();
            entry.method_10569("Slot", slot);
            entry.method_10582("id", stacks[slot].getItem().toString());
            entry.method_10569("Count", stacks[slot].getCount());
            if (stacks[slot].method_7985()) entry.method_10566("tag", stacks[slot].method_7969());
            list.add(entry);
        }
        return list;
    }

    void load(class_2499 list) {
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            stacks[entry.method_10550("Slot")] = new class_1799(class_7923.field_41178.get(class_2960.method_12829(entry.method_10558("id"))), entry.method_10550("Count"), (class_2487) entry.get("tag"));
        }
    }

    // Tops up matching stacks, then takes the rest into the first empty slot; false when it did not all fit.
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (!stacks[i].stacksWith(stack)) continue;
            int moved = Math.min(stack.getCount(), stack.getItem().maxCount() - stacks[i].getCount());
            stacks[i].setCount(stacks[i].getCount() + moved);
            stack.setCount(stack.getCount() - moved);
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) if (stacks[i].method_7960()) { stacks[i] = stack; return true; }
        return stack.method_7960();
    }
}
