// Stand-in for the game's NBT list tag; not the real game's class.
package net.minecraft;

import java.util.ArrayList;

public final class class_2499 extends ArrayList<Object> {
    public class_2487 method_10602(int index) { return get(index) instanceof class_2487 c ? c : new class_2487(); }
}
