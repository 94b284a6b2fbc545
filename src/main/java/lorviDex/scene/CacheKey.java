package lorviDex.scene;

import lorviDex.property.Property;
import lorviDex.util.Pair;

public final class CacheKey extends Pair<Property<?>, String> {
	public CacheKey(Property<?> property, String key) {
		super(property, key);
	}
	/**
	 * Equality and hash use only the key string, and equals compares it to o itself rather than to
	 * o's key.
	 */
	@Override public final boolean equals(Object o) {
		return second.equals(o);
	}

	@Override public final int hashCode() {
		return second.hashCode();
	}
}
