// Stand-in for the game's list of the players on the server; not the real game's class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class PlayerManager {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { return players; }
}
