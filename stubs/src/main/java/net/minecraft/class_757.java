// Stand-in for the game's world renderer settings (hand shown) and its shader programs; not the real game's class.
package net.minecraft;

public class class_757 {
    public boolean renderHand = true;

    public static String method_34540() { return "position_color"; }
    public void method_35768(boolean renderHand) { this.renderHand = renderHand; }
}
