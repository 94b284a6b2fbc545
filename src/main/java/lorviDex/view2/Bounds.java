package lorviDex.view2;

/**
 * Axis-aligned rectangle with a point-containment test.
 */
public final class Bounds {
    public float x;
    public float y;
    public float width;
    public float height;

    /**
     * Tests whether the given point lies within this bounds, edges included.
     *
     * @param x point X coordinate
     * @param y point Y coordinate
     * @return true if the point is inside this bounds
     */
    public boolean contains(float x, float y) {
        // Edges count as inside, so a point exactly on the right or bottom edge hits; a negative
        // width or height makes every point miss.
        return (this.x <= x && this.y <= y && this.x + this.width >= x && this.y + this.height >= y);
    }
}
