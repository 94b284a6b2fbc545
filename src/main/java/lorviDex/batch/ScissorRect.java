package lorviDex.batch;

/**
 * Scissor rectangle of a slot batch in window pixels; x == Integer.MIN_VALUE means none
 */
public final class ScissorRect {
    public int x = Integer.MIN_VALUE;
    public int y;
    public int width;
    public int height;

    final void set(ScissorRect other) {
        x = other.x;
        y = other.y;
        width = other.width;
        height = other.height;
    }
}
