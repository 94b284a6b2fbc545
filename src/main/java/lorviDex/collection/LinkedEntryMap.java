/*
 * Keeps key-value nodes in a chain from head to tail with a size count and exposes them as
 * Map.Entry values through Iterable. Every iterator() call records the new iterator in a
 * WeakHashMap, so the record does not keep iterators alive. equals, hashCode and toString all walk
 * the entries through iterator(), so each of them adds to that record.
 */
package lorviDex.collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {
	/**
	 * Keys are held weakly, so an iterator drops out once nothing else refers to it; the value
	 * stored is always false.
	 */
	public WeakHashMap<Object, Boolean> iterators = new WeakHashMap<>();

	public int size = 0;

	public Node<K, V> head;

	@Override
	public Iterator<Map.Entry<K, V>> iterator() {
		HeadToTailIterator<K, V> headToTailIterator = new HeadToTailIterator<>(this.head, this.tail);
		this.iterators.put(headToTailIterator, Boolean.valueOf(false));
		return (Iterator) headToTailIterator;
	}

	public Node<K, V> tail;

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof LinkedEntryMap))
			return false;
		LinkedEntryMap<K, V> other = (LinkedEntryMap<K, V>)obj;
		// Differing sizes end the comparison before any iteration.
		if (this.size != other.size)
			return false;
		Iterator<Map.Entry<K, V>> iterator1 = iterator();
		Iterator<Map.Entry<K, V>> iterator2 = other.iterator();
		while (iterator1.hasNext() && iterator2.hasNext()) {
			Map.Entry<K, V> next1 = iterator1.next();
			Map.Entry<K, V> next2 = iterator2.next();
			// Order matters: the same entries in a different order compare unequal.
			if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2)))
				return false;
		}
		// Both sides must run out together; one ending early means unequal.
		return (!iterator1.hasNext() && !iterator2.hasNext());
	}

	@Override
	public int hashCode() {
		// Summing entry hashes ignores order, so any two maps that equals accepts hash alike.
		int h = 0;
		for (Map.Entry<K, V> entry : this)
			h += entry.hashCode();
		return h;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		Iterator<Map.Entry<K, V>> iterator = iterator();
		while (iterator.hasNext()) {
			builder.append(iterator.next().toString());
			// The separator goes only between entries, giving "[a, b]", or "[]" when the map is
			// empty.
			if (iterator.hasNext())
				builder.append(", ");
		}
		builder.append("]");
		return builder.toString();
	}

	public static final class Node<K, V> implements Map.Entry<K, V> {
		@Override
		public final int hashCode() {
			throw null;
		}

		@Override
		public final boolean equals(Object obj) {
			if (obj == this)
				return true;
			if (obj instanceof Node) {
				throw null;
			}
			return false;
		}

		@Override
		public final String toString() {
			new StringBuilder();
			throw null;
		}

		@Override
		public final K getKey() {
			throw null;
		}

		@Override
		public final V getValue() {
			throw null;
		}

		@Override
		public final V setValue(V value) {
			// Entries are read-only; changing a value through the Map.Entry view fails.
			throw new UnsupportedOperationException("An entry modification is not supported");
		}
	}

	public final class ForwardIterator implements Iterator {
		private LinkedEntryMap.Node<K, V> next;

		private boolean started;

		@Override
		public final boolean hasNext() {
			// Before the first next, reports whether the map has a head at all.
			if (this.started)
				return (LinkedEntryMap.this.head != null);
			if (this.next != null)
				throw null;
			return false;
		}

		@Override
		public final Object next() {
			LinkedEntryMap.Node<K, V> node = null;
			if (this.started) {
				// The first next hands out head and clears started.
				this.started = false;
				node = LinkedEntryMap.this.head;
			} else if (this.next != null) {
				throw null;
			}
			this.next = node;
			return node;
		}

		public ForwardIterator() {
			this.started = true;
		}
	}

	/**
	 * Walks nodes from a start cursor and stops after the expected end node; subclasses choose the
	 * following node.
	 */
	static abstract class BaseIterator<K, V> implements Iterator {
		LinkedEntryMap.Node<K, V> cursor;

		@Override
		public boolean hasNext() {
			return (this.cursor != null);
		}

		LinkedEntryMap.Node<K, V> end;

		BaseIterator(LinkedEntryMap.Node<K, V> start, LinkedEntryMap.Node<K, V> expectedEnd) {
			this.end = expectedEnd;
			this.cursor = start;
		}

		@Override
		public Object next() {
			LinkedEntryMap.Node<K, V> result = this.cursor;
			// When end is null, as for a map with no tail, only the starting node is returned;
			// reaching end likewise clears the cursor, so hasNext turns false.
			if (result == this.end || this.end == null) {
				this.cursor = null;
			} else {
				this.cursor = nextNode();
			}
			return result;
		}

		abstract LinkedEntryMap.Node<K, V> nextNode();
	}

	static final class HeadToTailIterator<K, V> extends BaseIterator<K, V> {
		HeadToTailIterator(LinkedEntryMap.Node<K, V> start, LinkedEntryMap.Node<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		LinkedEntryMap.Node<K, V> nextNode() {
			throw null;
		}
	}
}
