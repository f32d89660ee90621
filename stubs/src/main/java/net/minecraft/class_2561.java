// Stand-in for the game's text component: a literal string and its formatting; not the real game's class.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    public static final class class_2562 {
        public static String method_10867(class_2561 text) {
            JsonObject json = new JsonObject();
            // Writes only the text; the game's serializer also writes colour and other formatting.
            json.addProperty("text", text.text);
            return json.toString();
        }
    }

    private final String text;
    public final List<class_124> formatting = new ArrayList<>();

    private class_2561(String text) { this.text = text; }
    public static class_2561 method_43470(String text) { return new class_2561(text); }
    public class_2561 method_27692(class_124 format) { formatting.add(format); return this; }
    public class_2561 method_27695(class_124... formats) { formatting.addAll(List.of(formats)); return this; }
    public String getString() { return text; }
}
