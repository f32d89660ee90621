/*
 * Turns lists of corner points into quads on a vertex consumer, and builds boxes, flat rings, a
 * gapped ring, an eye and a crossed star from them. Every shape goes through quad, which takes the
 * current transform from the matrices argument and writes four vertices with one color, fixed
 * texture corners, the constant 15728880 and an upward normal. The transform comes from the
 * caller, and no state is kept here.
 */
package dev.nameless.client;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public final class DivineMesh {
	private DivineMesh() {}

	/**
	 * values must hold 12 floats, x y z for four corners in order; fewer throws
	 * ArrayIndexOutOfBoundsException, and extras are ignored. The >>> shift turns a top byte of
	 * 0xFF into 255, not -1.
	 */
	public static void quad(class_4587 matrices, class_4588 consumer, int color, float... values) {
		Matrix4f matrix = matrices.method_23760().method_23761();
		Matrix3f normals = matrices.method_23760().method_23762();
		int alpha = color >>> 24, red = color >> 16 & 255, green = color >> 8 & 255, blue = color & 255;
		for (int i = 0; i < 4; i++) {
			// Corners 0 to 3 get texture coordinates (0,0), (1,0), (1,1), (0,1), so each quad maps
			// the texture once.
			consumer.method_22918(matrix, values[i * 3], values[i * 3 + 1], values[i * 3 + 2]).method_1336(red, green, blue, alpha)
				.method_22913(i == 1 || i == 2 ? 1 : 0, i >= 2 ? 1 : 0)
				.method_22922(class_4608.field_21444).method_22916(15728880).method_23763(normals, 0, 1, 0).method_1344();
		}
	}

	public static void box(class_4587 matrices, class_4588 consumer, float x, float y, float z, float sizeX, float sizeY, float sizeZ, int color) {
		// x, y, z is the centre and sizes are full widths, so size 0.4 spans 0.2 each way.
		float x0 = x - sizeX / 2, x1 = x + sizeX / 2, y0 = y - sizeY / 2, y1 = y + sizeY / 2, z0 = z - sizeZ / 2, z1 = z + sizeZ / 2;
		quad(matrices, consumer, color, x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1);
		quad(matrices, consumer, color, x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0);
		quad(matrices, consumer, color, x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0);
		quad(matrices, consumer, color, x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1);
		quad(matrices, consumer, color, x0, y1, z1, x1, y1, z1, x1, y1, z0, x0, y1, z0);
		quad(matrices, consumer, color, x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1);
	}

	public static void ringXY(class_4587 matrices, class_4588 consumer, float centerX, float centerY, float z, float radius, float thickness, int color, int segments) {
		for (int i = 0; i < segments; i++) {
			// Each slice covers 2 pi / segments: 80 segments give 4.5 degrees, and 0 draws
			// nothing. The ring lies at constant z between radius and radius + thickness.
			double a0 = Math.PI * 2 * i / segments, a1 = Math.PI * 2 * (i + 1) / segments;
			float c0 = (float) Math.cos(a0), s0 = (float) Math.sin(a0), c1 = (float) Math.cos(a1), s1 = (float) Math.sin(a1);
			quad(matrices, consumer, color,
				centerX + c0 * radius, centerY + s0 * radius, z,
				centerX + c1 * radius, centerY + s1 * radius, z,
				centerX + c1 * (radius + thickness), centerY + s1 * (radius + thickness), z,
				centerX + c0 * (radius + thickness), centerY + s0 * (radius + thickness), z);
		}
	}

	public static void circleXZ(class_4587 matrices, class_4588 consumer, float radius, float thickness, float y, float arcCenter, float arcWidth, int color) {
		int segments = 72;
		for (int i = 0; i < segments; i++) {
			double a0 = Math.PI * 2 * i / segments, a1 = Math.PI * 2 * (i + 1) / segments;
			double middle = (a0 + a1) / 2;
			// atan2 wraps the difference into -pi to pi, giving the shortest angular distance.
			// Example: arcCenter 0 and arcWidth pi/6 skip the midpoints from 2.5 to 27.5 and from
			// 332.5 to 357.5 degrees, drawing 60 of 72 slices.
			double delta = Math.abs(Math.atan2(Math.sin(middle - arcCenter), Math.cos(middle - arcCenter)));
			// leave a gap of arcWidth on each side of arcCenter
			if (arcWidth > 0 && delta < arcWidth) continue;
			float c0 = (float) Math.cos(a0), s0 = (float) Math.sin(a0), c1 = (float) Math.cos(a1), s1 = (float) Math.sin(a1);
			quad(matrices, consumer, color, c0 * radius, y, s0 * radius, c1 * radius, y, s1 * radius, c1 * (radius + thickness), y, s1 * (radius + thickness), c0 * (radius + thickness), y, s0 * (radius + thickness));
		}
	}

	public static void eye(class_4587 matrices, class_4588 consumer, float x, float y, float z, float width, int outline) {
		// The diamond is 2 * width wide and 0.8 * width tall; later layers sit further along z
		// (0.012, 0.026, 0.05), so they stack in order.
		quad(matrices, consumer, 0xFFFFFAE9, x - width, y, z, x, y - width * 0.4f, z, x + width, y, z, x, y + width * 0.4f, z);
		ringXY(matrices, consumer, x, y, z + 0.012f, width * 0.16f, width * 0.13f, outline, 16);
		box(matrices, consumer, x, y, z + 0.026f, width * 0.12f, width * 0.53f, 0.035f, 0xFF100D1F);
		box(matrices, consumer, x - width * 0.06f, y + width * 0.08f, z + 0.05f, width * 0.07f, width * 0.07f, 0.035f, 0xFFFFFFFF);
	}

	public static void star(class_4587 matrices, class_4588 consumer, float size, int color) {
		// Three diamonds, full size in the z = 0 and x = 0 planes and 0.7 size in the y = 0 plane.
		quad(matrices, consumer, color, -size, 0, 0, 0, -size, 0, size, 0, 0, 0, size, 0);
		quad(matrices, consumer, color, 0, -size, 0, 0, 0, -size, 0, size, 0, 0, 0, size);
		quad(matrices, consumer, color, -size * 0.7f, 0, 0, 0, 0, size * 0.7f, size * 0.7f, 0, 0, 0, 0, -size * 0.7f);
	}
}
