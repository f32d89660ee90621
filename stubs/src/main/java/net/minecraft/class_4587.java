// Stand-in for the game's matrix stack, with real matrix maths from JOML; not the real game's class.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    public record Entry(Matrix4f position, Matrix3f normal) {
        public Matrix4f method_23761() { return position; }
        public Matrix3f method_23762() { return normal; }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new Entry(new Matrix4f(), new Matrix3f())); }

    public void method_22903() { stack.add(new Entry(new Matrix4f(method_23760().position), new Matrix3f(method_23760().normal))); }
    public void method_22909() { stack.removeLast(); }
    public Entry method_23760() { return stack.getLast(); }
    public int depth() { return stack.size(); }
    public void method_46416(float x, float y, float z) { method_23760().position.translate(x, y, z); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    /**
     * The normal matrix takes the plain reciprocals, whereas the game's stack skips it for equal
     * positive factors and renormalises it otherwise.
     */
    public void method_22905(float x, float y, float z) { method_23760().position.scale(x, y, z); method_23760().normal.scale(1 / x, 1 / y, 1 / z); }
    public void method_22907(Quaternionf rotation) { method_23760().position.rotate(rotation); method_23760().normal.rotate(rotation); }
}
