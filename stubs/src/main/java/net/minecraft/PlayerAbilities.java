// Stand-in for the game's player abilities; not the real game's class.
package net.minecraft;

public final class PlayerAbilities {
    public boolean field_7478, field_7479;
    private float flySpeed = 0.05f;

    public float method_7252() { return flySpeed; }
    public void method_7248(float speed) { flySpeed = speed; }
}
