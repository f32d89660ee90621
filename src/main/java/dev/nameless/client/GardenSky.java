/*
 * Replaces the sky of the Garden.KEY dimension with a box of one color, 900 fixed stars and a wavy
 * glowing band, and draws no clouds there. Each frame, render takes the current boss from
 * NamelessClient to get a reveal factor, which blends the box color and fades the stars and band
 * in. With no boss, reveal is 0 and only the box is drawn. All geometry goes into one buffer,
 * begun before the box and submitted once at the end, between render-state changes made at the
 * start and reset after.
 */
package dev.nameless.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.nameless.entity.NamelessDeityEntity;
import dev.nameless.world.Garden;

import java.util.Random;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_757;

import org.joml.Matrix4f;

public final class GardenSky {
	/**
	 * Filled once with a fixed seed, so every run gets the same points; the middle component is
	 * |gaussian| + 0.08 before the two calls, so it is always positive there.
	 */
	private static final class_243[] STARS = new class_243[900];

	static {
		Random random = new Random(701301L);
		for (int i = 0; i < STARS.length; i++) {
			STARS[i] = new class_243(random.nextGaussian(), Math.abs(random.nextGaussian()) + 0.08, random.nextGaussian()).method_1029().method_1021(90);
		}
	}

	public static void init() {
		DimensionRenderingRegistry.registerSkyRenderer(Garden.KEY, GardenSky::render);
		// The empty lambda means no clouds are drawn in this dimension.
		DimensionRenderingRegistry.registerCloudRenderer(Garden.KEY, context -> {});
	}

	private static void vertex(class_287 buffer, Matrix4f matrix, class_243 point, int color) {
		// color is ARGB; >>> 24 reads a top byte of 0xFF as 255 rather than -1.
		buffer.method_22918(matrix, (float) point.field_1352, (float) point.field_1351, (float) point.field_1350)
			.method_1336(color >> 16 & 255, color >> 8 & 255, color & 255, color >>> 24).method_1344();
	}

	private static void quad(class_287 buffer, Matrix4f matrix, class_243 a, class_243 b, class_243 c, class_243 d, int color) {
		vertex(buffer, matrix, a, color);
		vertex(buffer, matrix, b, color);
		vertex(buffer, matrix, c, color);
		vertex(buffer, matrix, d, color);
	}

	private static void render(WorldRenderContext context) {
		NamelessDeityEntity deity = NamelessClient.currentBoss();
		// With no deity the reveal is 0. In INTRO it ramps up over 80 ticks (clock 40 gives
		// 0.5). After a victory it fades out over 200 ticks. Otherwise it is 1.
		float reveal = deity == null ? 0 : deity.state() == NamelessDeityEntity.INTRO ? Math.min(1, (deity.clock() + context.tickDelta()) / 80) : deity.isVictorious() ? Math.max(0, 1 - deity.clock() / 200f) : 1;
		// With depth test, depth writes and culling off and blending on, the sky draws without
		// hiding the world; the end of render sets depth and culling back on and blending off.
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.disableCull();
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.setShader(class_757::method_34540);
		RenderSystem.setShaderColor(1, 1, 1, 1);
		class_287 buffer = class_289.method_1348().method_1349();
		Matrix4f matrix = context.matrixStack().method_23760().method_23761();

		buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
		// Each channel blends from (166, 146, 192) at reveal 0 to (5, 7, 23) at reveal 1; at
		// reveal 0.5 it is (85, 76, 107) after truncation.
		int shell = 0xFF000000 | (int) (166 * (1 - reveal) + 5 * reveal) << 16 | (int) (146 * (1 - reveal) + 7 * reveal) << 8 | (int) (192 * (1 - reveal) + 23 * reveal);
		// Corners at plus or minus 100 enclose the band, which lies at radius 80.
		float size = 100;
		quad(buffer, matrix, new class_243(-size, -size, -size), new class_243(size, -size, -size), new class_243(size, size, -size), new class_243(-size, size, -size), shell);
		quad(buffer, matrix, new class_243(size, -size, size), new class_243(-size, -size, size), new class_243(-size, size, size), new class_243(size, size, size), shell);
		quad(buffer, matrix, new class_243(-size, -size, size), new class_243(-size, -size, -size), new class_243(-size, size, -size), new class_243(-size, size, size), shell);
		quad(buffer, matrix, new class_243(size, -size, -size), new class_243(size, -size, size), new class_243(size, size, size), new class_243(size, size, -size), shell);
		quad(buffer, matrix, new class_243(-size, size, -size), new class_243(size, size, -size), new class_243(size, size, size), new class_243(-size, size, size), shell);
		quad(buffer, matrix, new class_243(-size, -size, size), new class_243(size, -size, size), new class_243(size, -size, -size), new class_243(-size, -size, -size), shell);

		if (reveal > 0) {
			// Step 3 draws stars 0, 3, ..., 897, which is 300 of 900.
			int step = NamelessClient.preferences.reducedEffects ? 3 : 1;
			for (int i = 0; i < STARS.length; i += step) {
				class_243 direction = STARS[i];
				// Every 13th star (0, 13, 26, ...) gets the larger 0.24 offset and base alpha 255;
				// the others get 0.105 and 190.
				class_243 right = direction.method_1036(new class_243(0, 1, 0)).method_1029().method_1021(i % 13 == 0 ? 0.24 : 0.105);
				class_243 up = direction.method_1029().method_1036(right);
				// The twinkle factor ranges from 0.64 to 1.0. Reduced effects replaces it with 1.
				int alpha = (int) (reveal * (NamelessClient.preferences.reducedEffects ? 1 : 0.82f + 0.18f * (float) Math.sin((context.world().method_8510() + context.tickDelta()) * 0.017 + i)) * (i % 13 == 0 ? 255 : 190)) << 24;
				// i % 7 is tested first, so star 21 takes the first color even though 21 % 3 is 0.
				int color = i % 7 == 0 ? 0xBCA4FF : i % 3 == 0 ? 0xFFE5B4 : 0xE7F1FF;
				quad(buffer, matrix, direction.method_1020(right).method_1020(up), direction.method_1019(right).method_1020(up), direction.method_1019(right).method_1019(up), direction.method_1020(right).method_1019(up), alpha | color);
			}
			int sliceCount = 128;
			for (int i = 0; i < sliceCount; i++) for (int band = 0; band < 6; band++) {
				double a0 = Math.PI * 2 * i / sliceCount, a1 = Math.PI * 2 * (i + 1) / sliceCount;
				// The centre height 24 + 11 sin(2a) rises and falls twice round the circle,
				// between 13 and 35.
				double y0 = 24 + Math.sin(a0 * 2) * 11, y1 = 24 + Math.sin(a1 * 2) * 11;
				double fromY = -6 + band * 2, toY = fromY + 2;
				// Alpha tapers from 13 * reveal at offset 0 to 0 at offset 6; with reveal 1, band
				// 2 runs from -2 to 0, giving 8 at its lower edge and 13 at its upper.
				int fromAlpha = (int) (reveal * 13 * Math.max(0, 1 - Math.abs(fromY) / 6));
				int toAlpha = (int) (reveal * 13 * Math.max(0, 1 - Math.abs(toY) / 6));
				vertex(buffer, matrix, new class_243(Math.cos(a0) * 80, y0 + fromY, Math.sin(a0) * 80), fromAlpha << 24 | 0x9470ce);
				vertex(buffer, matrix, new class_243(Math.cos(a1) * 80, y1 + fromY, Math.sin(a1) * 80), fromAlpha << 24 | 0x9470ce);
				vertex(buffer, matrix, new class_243(Math.cos(a1) * 80, y1 + toY, Math.sin(a1) * 80), toAlpha << 24 | 0x9470ce);
				vertex(buffer, matrix, new class_243(Math.cos(a0) * 80, y0 + toY, Math.sin(a0) * 80), toAlpha << 24 | 0x9470ce);
			}
		}
		// Box, stars and band all reach class_286.method_43433 in this one buffer, so every quad
		// must be added before this call.
		class_286.method_43433(buffer.method_1326());
		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
		RenderSystem.enableCull();
		RenderSystem.disableBlend();
	}
}
