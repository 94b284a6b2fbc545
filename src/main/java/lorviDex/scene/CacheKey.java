/*
 * Pairs a Property with its traversal path; since equality ignores the property, keys with one
 * path are equal even when their properties differ.
 */
package lorviDex.scene;

import lorviDex.property.Property;
import lorviDex.util.Pair;

public final class CacheKey extends Pair<Property<?>, String> {
	public CacheKey(Property<?> property, String key) {
		super(property, key);
	}
	/**
	 * Equality and hash use only the key string.
	 */
	@Override public final boolean equals(Object o) {
		return o instanceof CacheKey && second.equals(((CacheKey) o).second);
	}

	@Override public final int hashCode() {
		return second.hashCode();
	}
}
