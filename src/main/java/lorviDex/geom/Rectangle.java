package lorviDex.geom;

/**
 * Axis-aligned float rectangle.
 */
public class Rectangle {
    public float x;
    public float y;
    public float width;
    public float height;

    public Rectangle() {
    }

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean contains(float px, float py) {
        return x <= px && px <= x + width && y <= py && py <= y + height;
    }
}
