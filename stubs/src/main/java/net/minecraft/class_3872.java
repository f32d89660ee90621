// Stand-in for the game's book screen: one page of the written book at a time, with page buttons; not the real game's class.
package net.minecraft;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page keeps only its "text" field and every line is drawn at one spot, where the game parses
 * full text and stacks lines down the page.
 */
public class class_3872 extends class_437 {
    public static final class class_3933 {
        final List<String> pages = new ArrayList<>();

        public class_3933(class_1799 book) {
            for (Object page : book.method_7948().method_10554("pages", 8)) pages.add(JsonParser.parseString(((class_2519) page).value()).getAsJsonObject().get("text").getAsString());
        }
    }

    private final class_3933 contents;
    private int page;

    public class_3872(class_3933 contents) { super(class_2561.method_43470("Book")); this.contents = contents; }

    @Override protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> page = Math.max(0, page - 1)).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> page = Math.min(contents.pages.size() - 1, page + 1)).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> field_22787.method_1507(null)).method_46431());
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25300(field_22793, "Page " + (page + 1) + " of " + contents.pages.size(), field_22789 / 2, 10, 0);
        for (String line : contents.pages.get(page).split("\n")) if (!line.isEmpty()) context.method_25303(field_22793, line, 20, 20, 0);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
