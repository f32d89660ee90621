// Stand-in for the game's server-side connection of a player; it links to the client in this process, if any; not the real game's class.
package net.minecraft;

public final class PlayerConnection {
    public final class_3222 field_14140;
    public class_310 client;

    PlayerConnection(class_3222 player) { field_14140 = player; }

    public void method_14364(class_2596<?> packet) {
        if (packet instanceof class_5904 title) field_14140.shown.add("[title] " + title.text().getString());
        if (packet instanceof class_5903 subtitle) field_14140.shown.add("[subtitle] " + subtitle.text().getString());
    }
}
