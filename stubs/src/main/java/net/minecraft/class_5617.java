// Stand-in for the game's entity renderer factory and its context; not the real game's class.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    final class class_5618 { }

    class_897<T> create(class_5618 context);
}
