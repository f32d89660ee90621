// Stand-in for the game's text renderer: every character is 6 pixels wide; not the real game's class.
package net.minecraft;

public final class TextRenderer {
    public String method_27523(String text, int width) { return text.length() * 6 <= width ? text : text.substring(0, Math.max(0, width / 6)); }
}
