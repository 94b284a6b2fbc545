package lorviDex.signal;

import lorviDex.geom.Extent;

/**
 * General-purpose math methods.
 */
public final class MathUtils {

    /**
     * Converts a bandwidth in octaves to the matching quality factor.
     * @param bandwidth the frequency bandwidth in octaves, e.g. 1, 1/3, etc.
     */
    public static double bandwidthFactor(double bandwidth) {
        // For one octave: sqrt(2)/(2-1), about 1.414. The float cast drops precision even though a
        // double is returned.
        return (float) (Math.pow(2, .5*bandwidth)/ (Math.pow(2, bandwidth) - 1));
    }

    /**
     * @param bits the number of bits.
     * @return how many bytes needed to hold {@code bits} bits (e.g. 000000000 10000 bits → 2 bytes).
     */
    public static int bitsToBytes(int bits) {
        // Rounds up: 9 bits gives 2 bytes, 8 bits gives 1.
        return (int) Math.ceil((double) bits/8);
    }

    /** Rounds a single value to the nearest multiple of step. */
    public static float roundToStep(float x, float step) {
        return Math.round(x/step)*step;
    }

    /**
     * Segment-segment intersection algorithm.
     * @return the {@code intersection} extent, or null, if the lines do not intersect.
     */
    public static Extent segmentIntersection(float Ax, float Ay, float Bx, float By, float Cx, float Cy,
                                               float Dx, float Dy, Extent intersection) {

        float s1x = Bx - Ax;
        float s1y = By - Ay;
        float s2x = Dx - Cx;
        float s2y = Dy - Cy;

        float s, t;

        // A zero denominator means parallel or collinear segments, so s and t come out infinite or
        // NaN and the range check returns null.
        float denom = -s2x*s1y + s1x*s2y;
        float p1x = Ax - Cx;
        float p1y = Ay - Cy;
        s = (-s1y*p1x + s1x*p1y)/denom;
        t = (s2x*p1y - s2y*p1x)/denom;

        // s and t must both lie in [0, 1] for the crossing to fall within both segments.
        if (!(s >= 0 && s <= 1 && t >= 0 && t <= 1)) return null; // no collision

        intersection.width = Ax + (t*s1x);
        intersection.height = Ay + (t*s1y);

        // check that AB lies on the same line
        if (!liesOnLine(intersection.width, intersection.height, Ax, Ay, Bx, By)) return null;

        // check that CD lies on the same line
        if (!liesOnLine(intersection.width, intersection.height, Cx, Cy, Dx, Dy)) return null;

        return intersection;
    }

    private static boolean liesOnLine(float x, float y, float Cx, float Cy, float Dx, float Dy) {
        // True whenever Cx < Dx as well, not only for vertical lines, because the difference is
        // not taken as an absolute value.
        if (Cx - Dx < 0.001f) return true; // vertical line
        else {
            float slope = (Dy-Cy)/(Dx-Cx);
            float even = Cy - Cx*slope;
            float y2 = x*slope+even;
            // note that the division may yield rounding errors
            return Math.abs(y - y2) < .001f;
        }
    }
}
