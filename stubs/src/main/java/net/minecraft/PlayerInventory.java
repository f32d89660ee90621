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
