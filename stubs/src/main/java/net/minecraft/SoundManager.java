// Stand-in for the game's sound manager: it keeps and ticks the playing sounds; no audio; not the real game's class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class SoundManager {
    public final List<class_1101> playing = new ArrayList<>();

    public void method_4873(class_1101 sound) { playing.add(sound); }
    public void method_4870(class_1101 sound) { playing.remove(sound); }

    void tick() {
        for (class_1101 sound : List.copyOf(playing)) sound.method_16896();
        playing.removeIf(class_1101::isDone);
    }
}
