/*
 * Geometry helpers for combat checks. One gives the squared distance from a point to a segment,
 * one gives the absolute gap between two angles, one tests whether a point lies on a ring band,
 * and one clamps a value.
 */
package dev.nameless;

public final class CombatMath {
    private CombatMath() {}

    /**
     * Squared distance from a point to a clamped line segment.
     */
    public static double segmentDistanceSquared(double px, double py, double pz,
                                                double x1, double y1, double z1,
                                                double x2, double y2, double z2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double dz = z2 - z1;
        double lengthSquared = dx * dx + dy * dy + dz * dz;
        // t is the point's projection onto the segment, clamped to 0..1; under 1e-12 the segment
        // counts as a point, so t=0. Example: point (1,1,0), segment (0,0,0)-(2,0,0) gives t=0.5
        // and a result of 1.
        double t = lengthSquared < 1.0e-12
                ? 0.0
                : Math.max(0.0, Math.min(1.0, ((px - x1) * dx + (py - y1) * dy + (pz - z1) * dz) / lengthSquared));
        double ox = px - x1 - t * dx;
        double oy = py - y1 - t * dy;
        double oz = pz - z1 - t * dz;
        return ox * ox + oy * oy + oz * oz;
    }

    public static double angleDistance(double a, double b) {
        // Wraps the difference into -π..π, so the result is 0..π; a=0.1 and b=2π-0.1 give 0.2.
        return Math.abs(Math.atan2(Math.sin(a - b), Math.cos(a - b)));
    }

    // True when the point lies on the ring band and outside its safe gap.
    public static boolean ringHits(double x, double y, double radius, double safeAngle, double safeRadians, double tolerance) {
        double distance = Math.hypot(x, y);
        return Math.abs(distance - radius) <= tolerance && angleDistance(Math.atan2(y, x), safeAngle) > safeRadians;
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
