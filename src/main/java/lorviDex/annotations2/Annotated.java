/*
 * Marker annotation without members; default CLASS retention hides it from runtime reflection.
 */
package lorviDex.annotations2;

public @interface Annotated {}
