// Stand-in for the game's vertex consumer provider; not the real game's class.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
