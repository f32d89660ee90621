// Stand-in for the game's button widget; not the real game's class.
package net.minecraft;

public class class_4185 {
    public interface PressAction { void onPress(class_4185 button); }

    public static final class Builder {
        private final class_2561 message;
        private final PressAction action;
        /**
         * Place and size stay zero unless method_46434 is called, whereas the game's builder
         * defaults to 150 by 20.
         */
        private int x, y, width, height;

        private Builder(class_2561 message, PressAction action) { this.message = message; this.action = action; }
        public Builder method_46434(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
        public class_4185 method_46431() { return new class_4185(this); }
    }

    public boolean field_22763 = true;
    final int x, y, width;
    private final class_2561 message;
    private final PressAction action;

    private class_4185(Builder builder) { message = builder.message; action = builder.action; x = builder.x; y = builder.y; width = builder.width; }

    public static Builder method_46430(class_2561 message, PressAction action) { return new Builder(message, action); }
    public String label() { return message.getString(); }

    // A click does nothing while the button is off.
    public boolean press() { if (field_22763) action.onPress(this); return field_22763; }
}
