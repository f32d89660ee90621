// Stand-in for the game's key binding: presses queue up until the game reads them; not the real game's class.
package net.minecraft;

public class class_304 {
    private final int code;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) { this.code = code; }

    public boolean method_1436() { if (presses == 0) return false; presses--; return true; }
    public void press() { presses++; }

    // The bound key's name: a letter, or F1 to F25.
    public class_2561 method_16007() { return class_2561.method_43470(code >= 290 && code <= 314 ? "F" + (code - 289) : String.valueOf((char) code)); }
}
