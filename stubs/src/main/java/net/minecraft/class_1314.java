// Stand-in for the game's path-finding mob base class; not the real game's class.
package net.minecraft;

public abstract class class_1314 extends class_1309 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    public static class_5132.class_5133 method_26828() { return new class_5132.class_5133().method_26868(class_5134.field_23716, 20); }
    protected void method_5959() { }
    public void method_5971() { }
}
