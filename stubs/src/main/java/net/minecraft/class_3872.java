// Stand-in for the game's book screen: it shows the written book's pages; not the real game's class.
package net.minecraft;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class class_3872 extends class_437 {
    public static final class class_3933 {
        final List<String> pages = new ArrayList<>();

        public class_3933(class_1799 book) {
            class_2499 list = book.method_7948().method_10554("pages", 8);
            for (Object page : list) pages.add(JsonParser.parseString(((class_2519) page).value()).getAsJsonObject().get("text").getAsString());
        }
    }

    private final class_3933 contents;

    public class_3872(class_3933 contents) { super(class_2561.method_43470("Book")); this.contents = contents; }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (String page : contents.pages) for (String line : page.split("\n")) context.method_25303(field_22793, line, 20, 20, 0);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
