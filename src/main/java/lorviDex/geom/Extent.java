package lorviDex.geom;

/**
 * Two floats used as a size, a point or an offset: width is the horizontal value, height the
 * vertical one.
 */
public class Extent {
    public float width;
    public float height;

    public Extent() {
    }

    public Extent(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Extent set(Extent other) {
        width = other.width;
        height = other.height;
        return this;
    }
}
