package lorviDex.overlay;

/**
 * A view shown above the running screens of a frame loop.
 */
public interface Overlay {
}
