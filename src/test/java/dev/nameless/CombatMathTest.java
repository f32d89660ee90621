/*
 * Checks CombatMath's geometry with hand-worked numbers: the squared distance to a 3D segment, the
 * shortest angle between two angles, and ring hits.
 */
package dev.nameless;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CombatMathTest {
    @Test void segmentDistanceClampsToTheEndsAndTreatsATinySegmentAsAPoint() {
        // Beside the middle, then past the far end, then on a degenerate segment.
        assertEquals(4, CombatMath.segmentDistanceSquared(5, 2, 0, 0, 0, 0, 10, 0, 0), 1e-9);
        // The point (13, 4) is 3 past the end at (10, 0) and 4 off the axis, so 9 + 16.
        assertEquals(9 + 16, CombatMath.segmentDistanceSquared(13, 4, 0, 0, 0, 0, 10, 0, 0), 1e-9);
        assertEquals(1 + 4 + 9, CombatMath.segmentDistanceSquared(2, 3, 4, 1, 1, 1, 1, 1, 1 + 1e-7), 1e-9);
    }

    @Test void angleDistanceWrapsAroundTheCircle() {
        // 6.2 and 0.1 differ by 6.1 one way and by 2π − 6.1 ≈ 0.18 the other way; the smaller
        // wins.
        assertEquals(2 * Math.PI - 6.1, CombatMath.angleDistance(6.2, 0.1), 1e-9);
        assertEquals(Math.PI, CombatMath.angleDistance(Math.PI, 0), 1e-9);
    }

    @Test void ringHitsOnTheBandOutsideTheGapOnly() {
        assertTrue(CombatMath.ringHits(-10, 0, 10, 0, 0.42, 1));
        // (10, 0.5) lies on the radius-10 circle but within the gap around angle 0.
        assertFalse(CombatMath.ringHits(10, 0.5, 10, 0, 0.42, 1));
        // (−5, 0) is inside the circle, off the band, whereas (0, 10.9) is 0.9 out and still on
        // the 1-wide band.
        assertFalse(CombatMath.ringHits(-5, 0, 10, 0, 0.42, 1));
        assertTrue(CombatMath.ringHits(0, 10.9, 10, 0, 0.42, 1));
    }
}
