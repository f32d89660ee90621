// Stand-in for the game's item: its settings and the hooks the game calls on use; not the real game's class.
package net.minecraft;

public class class_1792 {
    public static class class_1793 {
        int maxCount = 64;
        /**
         * Left null until set, where the game's settings default to the common rarity.
         */
        class_1814 rarity;
        boolean fireproof;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; }
        public class_1793 method_24359() { fireproof = true; return this; }
    }

    private final class_1793 settings;

    public class_1792(class_1793 settings) { this.settings = settings; }
    public int maxCount() { return settings.maxCount; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return new class_1271<>("pass", user.method_5998(hand)); }
    public int method_7881(class_1799 stack) { return 0; }
    public class_1839 method_7853(class_1799 stack) { return class_1839.NONE; }
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) { }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.getId(this)); }
}
