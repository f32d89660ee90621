// Stand-in for the game's screen: its size, its buttons, ticking and closing; not the real game's class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders its buttons as bracketed text labels, marked " (off)" when disabled, where the game's
 * screen draws the widgets themselves.
 */
public abstract class class_437 {
    public final List<class_4185> buttons = new ArrayList<>();
    protected class_310 field_22787;
    protected TextRenderer field_22793;
    public int field_22789, field_22790;
    private final class_2561 title;

    protected class_437(class_2561 title) { this.title = title; }

    public void init(class_310 client, int width, int height) {
        field_22787 = client; field_22793 = client.field_1772; field_22789 = width; field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() { }
    public void method_25393() { }
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }
    protected <T extends class_4185> T method_37063(T button) { buttons.add(button); return button; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : buttons) context.method_25300(field_22793, "[" + button.label() + "]" + (button.field_22763 ? "" : " (off)"), button.x + button.width / 2, button.y, 0xFFFFFF);
    }

    @Override public String toString() { return getClass().getSimpleName() + " \"" + title.getString() + "\""; }
}
