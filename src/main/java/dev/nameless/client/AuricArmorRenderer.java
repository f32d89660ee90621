/*
 * Draws the armour as coloured boxes from DivineMesh instead of a texture. Each slot pushes the
 * matrix stack, applies one model part's transform so the boxes follow that part's pose, draws,
 * and pops. Pairs are mirrored by looping a sign over -1 and 1. Shoulders are drawn through a
 * helper that reads the arm's side.
 */
package dev.nameless.client;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_7833;

public final class AuricArmorRenderer implements ArmorRenderer {
    private static final int IVORY = 0xFFFFF8EE;
    private static final int GOLD = 0xFFFFD070;
    private static final int ROSE = 0xFFED4268;

    @Override public void render(class_4587 matrices, class_4597 buffers, class_1799 stack, class_1309 entity, class_1304 slot, int light, class_572<class_1309> model) {
        // All boxes go to one consumer that wraps a buffer for the layer built from
        // MaterialConsumer.TEXTURE.
        var consumer = new MaterialConsumer(buffers.getBuffer(class_1921.method_23578(MaterialConsumer.TEXTURE)));
        if (slot == class_1304.field_6169) {
            // The pop after the boxes keeps this part's transform out of the other slots.
            matrices.method_22903(); model.field_3398.method_22703(matrices);
            DivineMesh.box(matrices, consumer, 0, -.38f, 0, .57f, .17f, .57f, GOLD);
            // s flips the x offset so that each box has a mirrored twin.
            for (int s : new int[]{-1,1}) {
                DivineMesh.box(matrices, consumer, s * .27f, -.17f, 0, .07f, .35f, .52f, IVORY);
                DivineMesh.box(matrices, consumer, s * .19f, -.60f, -.24f, .065f, .32f, .065f, GOLD);
            }
            DivineMesh.box(matrices, consumer, 0, -.65f, -.24f, .07f, .40f, .065f, GOLD);
            DivineMesh.box(matrices, consumer, 0, -.40f, -.30f, .13f, .17f, .055f, ROSE);
            matrices.method_22909();
        }
        if (slot == class_1304.field_6174) {
            matrices.method_22903(); model.field_3391.method_22703(matrices);
            DivineMesh.box(matrices, consumer, 0, .32f, 0, .59f, .62f, .34f, IVORY);
            DivineMesh.box(matrices, consumer, 0, .62f, 0, .62f, .11f, .37f, GOLD);
            DivineMesh.box(matrices, consumer, 0, .23f, -.20f, .18f, .22f, .07f, ROSE);
            // Per side, the stack is moved out, turned 30° in mirrored directions, and then four
            // boxes are drawn. Each step moves 0.08 out and 0.03 down and loses 0.045 in height.
            // Its own push and pop keep the turn from reaching the next side.
            for (int s : new int[]{-1,1}) { matrices.method_22903(); matrices.method_22904(s * .22, .18, .20); matrices.method_22907(class_7833.field_40718.rotationDegrees(s * 30)); for (int i = 0; i < 4; i++) DivineMesh.box(matrices, consumer, s * (.05f + i * .08f), -.12f - i * .03f, 0, .075f, .45f - i * .045f, .055f, IVORY); matrices.method_22909(); }
            // The body transform is popped before the shoulders, so each shoulder applies its arm
            // transform to the outer stack.
            matrices.method_22909(); shoulder(matrices, consumer, model.field_3401); shoulder(matrices, consumer, model.field_27433);
        }
        // Both of these slots walk both legs; each leg gets its own push and pop, so the two
        // transforms never stack.
        if (slot == class_1304.field_6172 || slot == class_1304.field_6166) for (class_630 leg : new class_630[]{model.field_3392, model.field_3397}) {
            matrices.method_22903(); leg.method_22703(matrices);
            if (slot == class_1304.field_6172) { DivineMesh.box(matrices, consumer, 0, .19f, 0, .29f, .40f, .30f, IVORY); DivineMesh.box(matrices, consumer, 0, .38f, -.02f, .32f, .09f, .33f, GOLD); }
            else { DivineMesh.box(matrices, consumer, 0, .55f, 0, .30f, .34f, .31f, IVORY); DivineMesh.box(matrices, consumer, 0, .69f, -.055f, .33f, .10f, .44f, GOLD); }
            matrices.method_22909();
        }
    }

    private static void shoulder(class_4587 matrices, class_4588 consumer, class_630 arm) {
        // The sign of field_3657 picks the side, so the offsets push the boxes outward on either
        // arm.
        matrices.method_22903(); arm.method_22703(matrices); float side = arm.field_3657 < 0 ? -1 : 1;
        DivineMesh.box(matrices, consumer, side * .045f, .05f, 0, .38f, .24f, .42f, GOLD);
        DivineMesh.box(matrices, consumer, side * .035f, .34f, 0, .29f, .30f, .31f, IVORY);
        DivineMesh.box(matrices, consumer, side * .04f, .51f, 0, .32f, .09f, .34f, GOLD);
        matrices.method_22909();
    }
}
