/*
 * Pairs a display name with a value and orders entries by name.
 */
package lorviDex.channels;

public final class NamedEntry implements Comparable {
	public final String name;
	public final String value;
	public int index = 0;

	public NamedEntry(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public final int compareTo(Object o) {
		// Any object that is not an entry compares as equal.
		return o instanceof NamedEntry ? name.compareTo(((NamedEntry)o).name) : 0;
	}

	public @interface Marker {}
}
