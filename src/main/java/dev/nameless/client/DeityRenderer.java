/*
 * Draws the deity each frame entirely from DivineMesh boxes, rings and quads: halo rings with
 * marks, three feather rows per side, a tapered body of stacked bands, an eye, crown prongs,
 * flowers, two hands and columns of small rings. Most geometry goes to one MaterialConsumer over
 * the buffer for MaterialConsumer.TEXTURE, while the beam and the finale star use a second buffer
 * for WHITE. The entity's state picks the phase: INTRO ramps a reveal factor, VICTORY a dissolve
 * factor, and FINALE adds a star. The reducedEffects preference cuts the ring, feather and
 * small-ring counts.
 */
package dev.nameless.client;

import dev.nameless.entity.NamelessDeityEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public final class DeityRenderer extends class_897<NamelessDeityEntity> {
	public static final class_2960 WHITE = new class_2960("minecraft", "textures/block/white_concrete.png");
	/**
	 * ARGB constants; DivineMesh.quad reads the top byte as alpha with an unsigned shift.
	 */
	private static final int GOLD = 0xFFFFD078;
	private static final int IVORY = 0xFFFFF9EE;
	private static final int ROSE = 0xFFE84272;

	public DeityRenderer(class_5617.class_5618 context) {
		super(context);
		field_4673 = 0;
	}

	@Override
	public class_2960 method_3931(NamelessDeityEntity entity) {
		return MaterialConsumer.TEXTURE;
	}

	@Override
	public boolean method_3933(NamelessDeityEntity entity, class_4604 frustum, double x, double y, double z) {
		return entity.method_5649(x, y, z) < 40_000;
	}

	@Override
	public void method_3936(NamelessDeityEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		// clock drives halo spin, feather sway, body ripple, hand bob and star turn, while the
		// reveal below uses entity.clock() instead.
		float clock = entity.field_6012 + tickDelta;
		// In INTRO the reveal ramps from 0 to 1 over clock 35 to 130. For example, clock 35
		// gives 0, clock 82.5 gives 0.5 and clock 130 gives 1. Every other state gives 1.
		float reveal = entity.state() == NamelessDeityEntity.INTRO ? Math.max(0, Math.min(1, (entity.clock() + tickDelta - 35) / 95)) : 1;
		// Example: at INTRO clock 20, (20 - 35) / 95 is negative, clamps to 0, and nothing is
		// drawn; returning here leaves no method_22903 without its method_22909.
		if (reveal <= 0) return;
		MaterialConsumer material = new MaterialConsumer(vertexConsumers.getBuffer(class_1921.method_23580(MaterialConsumer.TEXTURE)));
		// Pairs with the method_22909 at the end; every inner method_22903 below is matched inside
		// its own block or loop body.
		matrices.method_22903();
		matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
		if (entity.state() == NamelessDeityEntity.VICTORY) {
			// dissolve is 1 at clock 0 and 0.5 at clock 90, then reaches its 0.02 floor at clock
			// 176.4 and stays there rather than going to zero or below.
			float dissolve = Math.max(0.02f, 1 - entity.clock() / 180f);
			matrices.method_22905(dissolve, dissolve, dissolve);
		}
		// The y offset is (1 - reveal) * 7: 3.5 at reveal 0.5, and 0 once reveal is 1.
		matrices.method_46416(0, (1 - reveal) * 7, 0);
		matrices.method_22905(reveal, reveal, reveal);
		matrices.method_22903();
		matrices.method_22904(0, 4.5, -1);
		// 0.16 degrees per clock unit, so 100 units turn the halo 16 degrees.
		matrices.method_22907(class_7833.field_40718.rotationDegrees(clock * 0.16f));
		DivineMesh.ringXY(matrices, material, 0, 0, 0, 4, 0.055f, GOLD, 80);
		if (!NamelessClient.preferences.reducedEffects) DivineMesh.ringXY(matrices, material, 0, 0, 0.02f, 4.3f, 0.025f, GOLD, 80);
		for (int i = 0; i < 12; i++) {
			matrices.method_22903();
			matrices.method_22907(class_7833.field_40718.rotationDegrees(i * 30));
			DivineMesh.box(matrices, material, 0, 4.1f, 0, 0.075f, 0.45f, 0.09f, GOLD);
			matrices.method_22909();
		}
		matrices.method_22909();
		for (int side : new int[]{-1, 1}) for (int i = 0; i < 3; i++) {
			matrices.method_22903();
			matrices.method_22904(side * 0.9, 3.9 - i * 0.6, -0.25 - i * 0.25);
			// Multiplying by side mirrors the two sides. With reveal 1 and the sine at 0, rows i =
			// 0, 1 and 2 sit at 16, -6 and -28 degrees; at reveal 0.5 each gets 22.5 more.
			float flap = side * (16 - i * 22 + (float) Math.sin(clock * 0.037 + i) * 3 + (1 - reveal) * 45);
			matrices.method_22907(class_7833.field_40718.rotationDegrees(flap));
			DivineMesh.box(matrices, material, side * 2, 0.1f, 0, 4.4f, 0.22f, 0.24f, GOLD);
			// Reduced effects draws feathers 0, 2, ..., 10, which is 6 of the 12.
			int featherStep = NamelessClient.preferences.reducedEffects ? 2 : 1;
			for (int f = 0; f < 12; f += featherStep) {
				matrices.method_22903();
				// Feather f sits 0.25 + f * 0.42 out and is 2.2 + f * 0.12 long, so feather 11 is
				// 4.87 out and 3.52 long.
				matrices.method_22904(side * (0.25 + f * 0.42), 0.05, 0);
				matrices.method_22907(class_7833.field_40718.rotationDegrees(-side * (10 + f * 2.6f)));
				feather(matrices, material, 2.2f + f * 0.12f, 0.32f, IVORY);
				matrices.method_22909();
			}
			matrices.method_22909();
		}
		float[] y = {0.2f, 0.8f, 2.2f, 3.9f, 5.2f, 6f};
		float[] radius = {1.8f, 1.6f, 1.25f, 1.05f, 0.75f, 0.52f};
		// Band k joins y[k], radius[k] to y[k + 1], radius[k + 1] in 20 segments of 18 degrees
		// each; the 0.55 factor on z makes each cross-section elliptical.
		for (int ring = 0; ring < y.length - 1; ring++) for (int seg = 0; seg < 20; seg++) {
			double a0 = Math.PI * seg / 10, a1 = Math.PI * (seg + 1) / 10;
			float r0 = radius[ring], r1 = radius[ring + 1];
			// bend shifts only the lower edge's x, by at most 0.05; the upper edge uses r1 unbent.
			float bend = (float) Math.sin(seg * 2.4 + clock * 0.025) * 0.05f;
			DivineMesh.quad(matrices, material, IVORY,
				(float) Math.cos(a0) * (r0 + bend), y[ring], (float) Math.sin(a0) * r0 * 0.55f,
				(float) Math.cos(a1) * (r0 + bend), y[ring], (float) Math.sin(a1) * r0 * 0.55f,
				(float) Math.cos(a1) * r1, y[ring + 1], (float) Math.sin(a1) * r1 * 0.55f,
				(float) Math.cos(a0) * r1, y[ring + 1], (float) Math.sin(a0) * r1 * 0.55f);
		}
		for (int side : new int[]{-1, 1}) {
			matrices.method_22903();
			matrices.method_22904(side * 0.85, 3.7, 0.58);
			matrices.method_22907(class_7833.field_40718.rotationDegrees(side * 18));
			DivineMesh.box(matrices, material, 0, 0, 0, 0.1f, 4.2f, 0.06f, GOLD);
			matrices.method_22909();
		}
		DivineMesh.eye(matrices, material, 0, 5.9f, 0.55f, 0.79f, 0xFFED7834);
		DivineMesh.ringXY(matrices, material, 0, 5.9f, 0.6f, 0.45f, 0.055f, GOLD, 40);
		DivineMesh.box(matrices, material, 0, 4.6f, 0.65f, 0.28f, 0.6f, 0.18f, ROSE);
		matrices.method_22903();
		matrices.method_22904(0, 7, 0);
		matrices.method_22907(class_7833.field_40714.rotationDegrees(68));
		DivineMesh.ringXY(matrices, material, 0, 0, 0, 1.08f, 0.15f, GOLD, 48);
		matrices.method_22909();
		// Prong i is 0.85 - |i| * 0.12 tall, centred at y 7.8 - |i| * 0.12: the middle one is 0.85
		// tall at 7.8, the outer two 0.61 tall at 7.56.
		for (int i = -2; i <= 2; i++) DivineMesh.box(matrices, material, i * 0.4f, 7.35f + (0.45f - Math.abs(i) * 0.12f), 0, 0.13f, 0.85f - Math.abs(i) * 0.12f, 0.14f, GOLD);
		for (int side : new int[]{-1, 1}) {
			// Ten rows per side run from y 1.4 to 5.81; only even rows get a flower, five per
			// side.
			for (int i = 0; i < 10; i++) {
				float x = side * (1.6f + (float) Math.sin(i * 0.33) * 0.9f);
				float rowY = 1.4f + i * 0.49f;
				DivineMesh.box(matrices, material, x, rowY, 0.5f, 0.1f, 0.66f, 0.09f, GOLD);
				if (i % 2 == 0) flower(matrices, material, x + side * 0.18f, rowY, 0.61f, 0.25f);
			}
			matrices.method_22903();
			// Each hand bobs 0.23 either way around y 1.3; adding side to the phase keeps the
			// hands out of step.
			matrices.method_22904(side * 3.5, 1.3 + Math.sin(clock * 0.045 + side) * 0.23, 0.75);
			matrices.method_22907(class_7833.field_40718.rotationDegrees(side * 13));
			hand(matrices, material, IVORY, GOLD);
			matrices.method_22909();
			int holyCount = NamelessClient.preferences.reducedEffects ? 6 : 12;
			for (int holy = 0; holy < holyCount; holy++) {
				// The sine goes 0, up to 1 mid-column, back to 0, bowing the column out by up to
				// 0.7; holyCount is 6 or 12, so holyCount - 1 is never zero.
				float holyX = side * (2.05f + (float) Math.sin((float) holy / (holyCount - 1) * Math.PI) * 0.7f);
				// With 12 rings the last sits at 1.2 - 11 * 0.21 = -1.11.
				float holyY = 1.2f - holy * 0.21f;
				matrices.method_22903();
				matrices.method_22904(holyX, holyY, 0.1);
				matrices.method_22907(class_7833.field_40716.rotationDegrees(holy % 2 * 70));
				DivineMesh.ringXY(matrices, material, 0, 0, 0, 0.12f, 0.035f, 0xFFBDD6EA, 12);
				matrices.method_22909();
			}
		}
		class_4588 white = vertexConsumers.getBuffer(class_1921.method_23580(WHITE));
		// Centred at y 11 and 10 tall, the box spans 6 to 16; the top byte 0x80 gives alpha 128.
		DivineMesh.box(matrices, white, 0, 11, 0, 0.12f, 10, 0.12f, 0x80FFF9E9);
		if (entity.state() == NamelessDeityEntity.FINALE) {
			matrices.method_22903();
			matrices.method_46416(0, 9, 0);
			matrices.method_22907(class_7833.field_40716.rotationDegrees(clock));
			DivineMesh.star(matrices, white, 2.4f, 0xFFFFDEC1);
			matrices.method_22909();
		}
		matrices.method_22909();
	}

	/**
	 * Front and back share the kite outline (base 2 * width, shoulder at 0.73 of length, tip at
	 * length); the back lists its points in reverse order at z -0.04.
	 */
	private static void feather(class_4587 matrices, class_4588 consumer, float length, float width, int color) {
		DivineMesh.quad(matrices, consumer, color, -width, 0, 0.04f, width, 0, 0.04f, width * 0.65f, length * 0.73f, 0.04f, 0, length, 0.04f);
		DivineMesh.quad(matrices, consumer, color, 0, length, -0.04f, width * 0.65f, length * 0.73f, -0.04f, width, 0, -0.04f, -width, 0, -0.04f);
		DivineMesh.box(matrices, consumer, 0, length * 0.43f, 0.065f, 0.045f, length * 0.86f, 0.045f, 0xFFE4CCA1);
	}

	private static void flower(class_4587 matrices, class_4588 consumer, float x, float y, float z, float size) {
		matrices.method_22903();
		matrices.method_46416(x, y, z);
		for (int petal = 0; petal < 5; petal++) {
			matrices.method_22903();
			matrices.method_22907(class_7833.field_40718.rotationDegrees(petal * 72));
			DivineMesh.box(matrices, consumer, 0, size * 0.65f, 0, size, size, 0.1f, ROSE);
			matrices.method_22909();
		}
		DivineMesh.box(matrices, consumer, 0, 0, 0.08f, size * 0.6f, size * 0.6f, 0.1f, GOLD);
		matrices.method_22909();
	}

	/**
	 * Palm, four two-part fingers at x -0.43, -0.15, 0.13, 0.41, a side digit at 0.73 and a trim
	 * block at z -0.68, all local so the caller's transform places them.
	 */
	public static void hand(class_4587 matrices, class_4588 consumer, int color, int trim) {
		DivineMesh.box(matrices, consumer, 0, 0, 0, 1.15f, 0.42f, 1.2f, color);
		for (int i = 0; i < 4; i++) {
			float x = -0.43f + i * 0.28f;
			DivineMesh.box(matrices, consumer, x, 0.06f, 0.88f, 0.23f, 0.27f, 0.83f, color);
			DivineMesh.box(matrices, consumer, x, 0.23f, 1.28f, 0.23f, 0.48f, 0.25f, color);
		}
		DivineMesh.box(matrices, consumer, 0.73f, 0.06f, 0.18f, 0.55f, 0.3f, 0.33f, color);
		DivineMesh.box(matrices, consumer, 0, 0, -0.68f, 0.79f, 0.49f, 0.32f, trim);
	}
}
