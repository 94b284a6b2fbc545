/*
 * Declares an element-free marker annotation with default class-file retention, invisible to
 * reflection.
 */
package lorviDex.annotations3;

public @interface ClassOnlyMarker {
}
