// Stand-in for the game's movement input of the client player; not the real game's class.
package net.minecraft;

public final class Input {
    public float field_3905, field_3907;
    public boolean field_3904, field_3903;
}
