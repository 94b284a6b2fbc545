/*
 * Holds one shared mutable Marker in a static field, null until set.
 */
package lorviDex.shared;

public final class MarkerHolder {

    public static Marker marker;
}
