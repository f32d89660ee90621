// Stand-in for the game's moving (ticked) sound instance; not the real game's class.
package net.minecraft;

public abstract class class_1101 {
    public final class_3414 sound;
    protected boolean field_5446, field_18936;
    protected int field_5451;
    protected float field_5442 = 1;
    protected class_1113.class_1114 field_5440;
    private boolean done;

    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) { this.sound = sound; }

    public abstract void method_16896();
    protected final void method_24876() { done = true; }
    public boolean isDone() { return done; }
    public float volume() { return field_5442; }
}
