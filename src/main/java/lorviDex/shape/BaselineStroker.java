package lorviDex.shape;

/**
 * Strokes a curve and fills the area between it and a horizontal baseline.
 */
public class BaselineStroker extends PathStroker {
    public float baseline;

    public BaselineStroker(int pointCount) {
        super(pointCount * 2, 0.7f);
    }

    @Override
    public void lineTo(float x, float y) {
        float startX = currentX;
        float startY = currentY;
        float width = Math.abs(x - startX);
        if (width > 0) {
            float midX = (startX + x) * 0.5f;
            builder.addSegment(midX, (startY + y) * 0.5f, midX, baseline, width);
        }
        super.lineTo(x, y);
    }
}
