/*
 * Full-screen ending view that counts its own ticks and uses that count to stage everything. A
 * fixed starfield and an elliptical ring are drawn every frame, text lines appear after 30 and
 * then 70 ticks, and both buttons and the escape key stay unusable until 100 ticks have passed.
 * The return button notifies the server before closing the screen; the other button only closes
 * it.
 */
package dev.nameless.client;

import dev.nameless.NamelessMod;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** Ending screen shown once the trial is won. */
public final class VictoryScreen extends class_437 {
    /**
     * Ticks since the screen opened; it keeps rising past 100, and every gate below compares
     * against it.
     */
    private int elapsed;
    private class_4185 returnButton;
    private class_4185 stayButton;

    public VictoryScreen() {
        super(class_2561.method_43470("You have passed the test."));
    }

    @Override
    protected void method_25426() {
        // Sends the RETURN message first, then clears the current screen by passing null.
        returnButton = method_37063(class_4185.method_46430(class_2561.method_43470("Voltar ao meu mundo"), button -> {
            NamelessClient.send(NamelessMod.RETURN);
            field_22787.method_1507(null);
        }).method_46434(field_22789 / 2 - 106, field_22790 / 2 + 75, 212, 20).method_46431());
        stayButton = method_37063(class_4185
                .method_46430(class_2561.method_43470("Contemplar o jardim"), button -> field_22787.method_1507(null))
                .method_46434(field_22789 / 2 - 106, field_22790 / 2 + 100, 212, 20)
                .method_46431());
        // Init runs again whenever the screen is rebuilt, so new buttons would start enabled; this
        // line disables them again unless 100 ticks have already passed.
        returnButton.field_22763 = stayButton.field_22763 = elapsed >= 100;
    }

    @Override
    public void method_25393() {
        elapsed++;
        if (elapsed >= 100) {
            returnButton.field_22763 = true;
            stayButton.field_22763 = true;
        }
    }

    /**
     * Returning false keeps the game running behind this screen.
     */
    @Override
    public boolean method_25421() { return false; }

    /**
     * Escape closes the screen only after the same 100-tick threshold.
     */
    @Override
    public boolean method_25422() { return elapsed >= 100; }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0xFF08070E);
        for (int s = 0; s < 85; s++) {
            // Positions depend only on the index, so the stars stay put between frames; Math.max
            // keeps the modulus at least 1. For s = 1 on an 854-wide screen, x = 7926 mod 854 =
            // 240 and y = 64 mod the height.
            int x = Math.floorMod(s * 7919 + 33, Math.max(1, field_22789));
            int y = Math.floorMod(s * s * 47 + 17, Math.max(1, field_22790));
            // Alpha cycles through five steps from 55 to 127 (s = 4 gives 55 + 4 * 18) over the
            // same colour.
            graphics.method_25294(x, y, x + 1, y + 1, ((55 + (s % 5) * 18) << 24) | 0x00E5CFAC);
        }

        int centerX = field_22789 / 2, centerY = field_22790 / 2 - 50;
        for (int p = 0; p < 100; p++) {
            double angle = p * Math.PI * 2 / 100;
            // Stretches the circle into an ellipse 56 wide and 25 tall; at p = 25 the angle is a
            // quarter turn, giving px = centerX and py = centerY + 25.
            int px = centerX + (int)(Math.cos(angle) * 56), py = centerY + (int)(Math.sin(angle) * 25);
            graphics.method_25294(px, py, px + 2, py + 2, 0xFF8F7C61);
        }
        graphics.method_25294(centerX - 1, centerY - 13, centerX + 1, centerY + 13, 0xFFEFDCBA);
        graphics.method_25300(field_22793, "N A M E L E S S", centerX, centerY - 53, 0xB7A1CE);
        if (elapsed > 30) {
            graphics.method_25300(field_22793, "You have passed the test.", centerX, field_22790 / 2 + 1, 0xFFE7BB);
            graphics.method_25300(field_22793, "VOC\u00ca PASSOU NO TESTE.", centerX, field_22790 / 2 + 18, 0xD0B6DD);
        }
        if (elapsed > 70) {
            graphics.method_25300(field_22793, "O jardim lembra de voc\u00ea.", centerX, field_22790 / 2 + 39, 0xA8A2B7);
            graphics.method_25300(field_22793, "Prova da Cria\u00e7\u00e3o recebida \u2022 Mod conclu\u00eddo", centerX, field_22790 / 2 + 52, 0xB1D6C3);
        }
        // Widgets are drawn over the text, and the footer below is drawn last, only on screens
        // taller than 320.
        super.method_25394(graphics, mouseX, mouseY, delta);
        if (field_22790 > 320) {
            graphics.method_25300(field_22793, "Uma homenagem independente a Wrath of the Gods", centerX, field_22790 - 22, 0x76697E);
        }
    }
}
