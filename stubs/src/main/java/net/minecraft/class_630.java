// Stand-in for the game's model part: a pivot (in sixteenths of a block) and a rotation; not the real game's class.
package net.minecraft;

public class class_630 {
    public float field_3657, pivotY, pivotZ, pitch, yaw, roll;

    public class_630(float pivotX, float pivotY, float pivotZ) { field_3657 = pivotX; this.pivotY = pivotY; this.pivotZ = pivotZ; }

    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16, pivotY / 16, pivotZ / 16);
        matrices.method_22907(new org.joml.Quaternionf().rotationZYX(roll, yaw, pitch));
    }
}
