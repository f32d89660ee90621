// Stand-in for the game's model part: its pivot, in sixteenths of a block; no posing; not the real game's class.
package net.minecraft;

public class class_630 {
    public final float field_3657, pivotY;

    public class_630(float pivotX, float pivotY) { field_3657 = pivotX; this.pivotY = pivotY; }
    public void method_22703(class_4587 matrices) { matrices.method_46416(field_3657 / 16, pivotY / 16, 0); }
}
