package lorviDex.shape;

import lorviDex.geom.Insets;

/**
 * Strokes a polyline cut to a rectangle; the insets hold its x, y, width and height.
 */
public class BoundedStroker extends PathStroker {
    private final float minX;
    private final float minY;
    private final float maxX;
    private final float maxY;

    public BoundedStroker(float lineWidth, Insets bounds) {
        super(8, lineWidth);
        minX = bounds.left;
        minY = bounds.top;
        maxX = bounds.left + bounds.right;
        maxY = bounds.top + bounds.bottom;
    }

    @Override
    public void lineTo(float x, float y) {
        float x0 = currentX;
        float y0 = currentY;
        float dx = x - x0;
        float dy = y - y0;
        float t0 = 0;
        float t1 = 1;
        float[] p = {-dx, dx, -dy, dy};
        float[] q = {x0 - minX, maxX - x0, y0 - minY, maxY - y0};
        for (int i = 0; i < 4 && t0 <= t1; i++) {
            if (p[i] == 0) {
                if (q[i] < 0) t0 = 2;
            } else {
                float t = q[i] / p[i];
                if (p[i] < 0) t0 = Math.max(t0, t);
                else t1 = Math.min(t1, t);
            }
        }
        if (t0 <= t1) {
            builder.addSegment(x0 + t0 * dx, y0 + t0 * dy, x0 + t1 * dx, y0 + t1 * dy, lineWidth);
        }
        currentX = x;
        currentY = y;
    }
}
