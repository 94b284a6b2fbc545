package lorviDex.geom;

/**
 * Distances from the four edges of a box.
 */
public class Insets {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public Insets() {
    }

    public Insets(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets of(float left, float top, float right, float bottom) {
        return new Insets(left, top, right, bottom);
    }
}
