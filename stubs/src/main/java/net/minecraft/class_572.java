// Stand-in for the game's two-legged body model: its parts, each at its pivot; not the real game's class.
package net.minecraft;

public class class_572<T extends class_1309> {
    public final class_630 field_3398 = new class_630(0, 0), field_3391 = new class_630(0, 0);
    public final class_630 field_3401 = new class_630(-5, 2), field_27433 = new class_630(5, 2);
    public final class_630 field_3392 = new class_630(-2, 12), field_3397 = new class_630(2, 12);
}
