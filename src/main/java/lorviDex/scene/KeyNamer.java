/*
 * Maps a collected CacheKey to the string its value is saved under.
 */
package lorviDex.scene;

public interface KeyNamer {
	String keyOf(CacheKey entry);
}
