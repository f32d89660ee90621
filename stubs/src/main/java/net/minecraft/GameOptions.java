// Stand-in for the game's client options (HUD hidden, camera perspective); not the real game's class.
package net.minecraft;

public final class GameOptions {
    public boolean field_1842;
    private class_5498 perspective = class_5498.FIRST_PERSON;

    public class_5498 method_31044() { return perspective; }
    public void method_31043(class_5498 perspective) { this.perspective = perspective; }
}
