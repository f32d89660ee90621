// Stand-in for the game's background music tracker; this stand-in plays no music of its own; not the real game's class.
package net.minecraft;

public final class MusicTracker {
    public void method_4859() { }
}
