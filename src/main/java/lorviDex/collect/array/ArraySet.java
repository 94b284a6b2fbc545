/*
 * Implements a Set with two parallel arrays kept sorted by hash code: hashes[i] holds the hash of
 * elements[i]. A lookup binary-searches the hashes and then scans the neighbours that share the
 * hash, and add inserts at the position that search reports. Arrays of capacity 4 and 8 are
 * recycled through two static free lists that every instance shares under the class lock.
 * allocArrays and freeArrays must be paired so old arrays are copied before they are handed back.
 * Iteration goes through a lazily created ArraySetView.
 */
package lorviDex.collect.array;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet<E> implements Collection<E>, Set<E> {

	// --------------- fields
	private static Object[] smallPool;
	/**
	 * Free-list counters, capped at 10 by freeArrays. In each pooled element array, slot 0 links
	 * to the next pooled array and slot 1 holds its matching hashes array.
	 */
	private static int smallPoolSize;
	private static Object[] mediumPool;
	private static int mediumPoolSize;

	/**
	 * Shared zero-length arrays for every empty set. Their length 0 makes the first add grow the
	 * capacity to 4.
	 */
	private static final int[] emptyHashes = new int[0];
	private static final Object[] emptyElements = new Object[0];

	/**
	 * Created on the first iterator() call and reused afterwards.
	 */
	private CollectionViewBase<E, E> collectionView;

	/**
	 * Sorted ascending over [0, size). Equal hashes form a contiguous run.
	 */
	private int[] hashes;
	public Object[] elements;
	int size;

	/**
	 * Returns the matching index, or a negative value. When the hash is present but no key in its
	 * run matches, it returns ~end, where end is one past the run. For example, with hashes
	 * [3,5,5,9] and an unmatched hash 5, it returns ~3, so add inserts at 3.
	 */
	private int indexOfHashed(Object key, int hash) {
		final int N = this.size;
		if (N == 0) return -1;
		int index = ArrayHelpers.binarySearch(this.hashes, N, hash);
		// if hash doesn't *exist* in the array return the negative index
		// (note that this does not signify that the *key* does not exist)
		if (index < 0) return index;
		// if entry at [index] is actually matching, just return it
		if (key.equals(this.elements[index])) return index;
		int end;
		// walk forward through the array
		// (matches are sorted by hash + if hash == hash -> key)
		for (end = index + 1; end < N && this.hashes[end] == hash; end++) {
			if (key.equals(this.elements[end])) return end;
		}
		// walk backwards through the array
		// (matches are sorted by hash + if hash == hash -> key)
		for (int stop = index - 1; stop >= 0 && this.hashes[stop] == hash; stop--) {
			if (key.equals(this.elements[stop])) return stop;
		}
		return ~end;
	}

	/**
	 * Works like indexOfHashed with hash 0, but compares by identity because equals cannot be
	 * called on null.
	 */
	private int indexOfNull() {
		final int N = this.size;
		if (N == 0) return -1;
		int index = ArrayHelpers.binarySearch(this.hashes, N, 0);
		if (index < 0) return index;
		if (null == elements[index]) return index;
		int end;
		for (end = index + 1; end < N && this.hashes[end] == 0; end++) {
			if (null == elements[end]) return end;
		}
		for (int stop = index - 1; stop >= 0 && this.hashes[stop] == 0; stop--) {
			if (null == elements[stop]) return stop;
		}
		return ~end;
	}

	/**
	 * Replaces this set's arrays without copying, so the caller must keep the old ones. Only sizes
	 * 4 and 8 pop a pooled array; the code then clears slots 0 and 1 that carried the link and the
	 * hashes. Any other size, or an empty pool, allocates fresh arrays.
	 */
	private void allocArrays(int size) {
		if (size == 8) {
			synchronized (ArraySet.class) {
				if (mediumPool != null) {
					final Object[] array = mediumPool;
					this.elements = array;
					mediumPool = (Object[])array[0];
					this.hashes = (int[])array[1];
					array[1] = null;
					array[0] = null;
					mediumPoolSize--;
					return;
				}
			}
		}
		else if (size == 4) {
			synchronized (ArraySet.class) {
				if (smallPool != null) {
					final Object[] array = smallPool;
					this.elements = array;
					smallPool = (Object[])array[0];
					this.hashes = (int[])array[1];
					array[1] = null;
					array[0] = null;
					smallPoolSize--;
					return;
				}
			}
		}
		this.hashes = new int[size];
		this.elements = new Object[size];
	}

	/**
	 * Pushes arrays of length 4 or 8 onto their pool while it holds fewer than 10. Slots 2 to
	 * size-1 are cleared so the pool keeps no elements, and slots 0 and 1 are overwritten with the
	 * link. Arrays of other lengths are left for the garbage collector.
	 */
	private static void freeArrays(final int[] hashes, final Object[] array, final int size) {
		if (hashes.length == 8) {
			synchronized (ArraySet.class) {
				if (mediumPoolSize < 10) {
					array[0] = mediumPool;
					array[1] = hashes;
					for(int i = size - 1; i >= 2; i--) {
						array[i] = null;
					}
					mediumPool = array;
					mediumPoolSize++;
				}
			}
		} else if (hashes.length == 4) {
			synchronized (ArraySet.class) {
				if (smallPoolSize < 10) {
					array[0] = smallPool;
					array[1] = hashes;
					for(int i = size - 1; i >= 2; i--) {
						array[i] = null;
					}
					smallPool = array;
					smallPoolSize++;
				}
			}
		}
	}

	public ArraySet() {
		hashes = emptyHashes;
		elements = emptyElements;
		this.size = 0;
	}

	@Override public final void clear() {
		if (this.size == 0) return;
		// Hands the arrays back to the pool, then falls back to the shared empty arrays.
		freeArrays(this.hashes, this.elements, this.size);
		this.hashes = emptyHashes;
		this.elements = emptyElements;
		this.size = 0;
	}

	@Override public final boolean contains(Object key) {
		return indexOf(key) >= 0;
	}

	public final int indexOf(Object key) {
		return key == null ? indexOfNull() : indexOfHashed(key, key.hashCode());
	}

	@Override public final boolean isEmpty() {
		return this.size <= 0;
	}

	@Override public final boolean add(E value) {
		final int hash, index;
		if (value == null) {
			hash = 0;
			index = indexOfNull();
		} else {
			hash = value.hashCode();
			index = indexOfHashed(value, hash);
		}
		// A duplicate leaves the set unchanged and reports false.
		if (index >= 0) return false;

		int i = ~index;

		int n = this.size;
		if (n >= this.hashes.length) {
			// Growth from a full array: capacity 0–3 grows to 4, 4–7 to 8, and 8 or more to 1.5
			// times. For example, 8 becomes 12 and 12 becomes 18.
			int nextSize = (n >= 8) ? (n + (n >> 1)) : (n >= 4) ? 8 : 4;

			final int[] ohashes = this.hashes;
			final Object[] oarray = this.elements;
			allocArrays(nextSize);
			if (this.hashes.length > 0) {
				System.arraycopy(ohashes, 0, this.hashes, 0, ohashes.length);
				System.arraycopy(oarray, 0, this.elements, 0, oarray.length);
			}
			// The old arrays are freed only after they are copied, since freeing clears their
			// slots from index 2 on.
			freeArrays(ohashes, oarray, this.size);
		}
		// Shifts the tail right by one to open slot i, which keeps the hash order.
		if (i < this.size) {
			System.arraycopy(this.hashes, i, this.hashes, i + 1, this.size - i);
			System.arraycopy(this.elements, i, this.elements, i + 1, this.size - i);
		}
		this.hashes[i] = hash;
		this.elements[i] = value;
		this.size++;
		return true;
	}

	@Override public final boolean remove(Object key) {
		final int index = indexOf(key);
		if (index >= 0) {
			removeAt(index);
			return true;
		}
		return false;
	}

	/**
	 * The index must be below size; it normally comes from indexOf. When one element remains, the
	 * arrays are released. A capacity above 8 with size under a third of it shrinks to max(8,
	 * 1.5*size). For example, capacity 18 with size 5 shrinks to 8.
	 */
	public final E removeAt(int index) {
		final E old = (E) this.elements[index];

		if (this.size <= 1) {
			freeArrays(this.hashes, this.elements, this.size);
			this.hashes = emptyHashes;
			this.elements = emptyElements;
			this.size = 0;
		} else {
			final int n = this.hashes.length;
			if (n > 8 && this.size < n / 3) {
				final int newCapacity = this.size > 8 ? this.size + (this.size >> 1) : 8;

				final int[] hashes = this.hashes;
				final Object[] array = this.elements;
				allocArrays(newCapacity);
				// Decremented before copying, so size - index is the length of the tail after the
				// removed slot.
				this.size--;
				if (index > 0) {
					System.arraycopy(hashes, 0, this.hashes, 0, index);
					System.arraycopy(array, 0, this.elements, 0, index);
				}
				if (index < this.size) {
					System.arraycopy(hashes, index + 1, this.hashes, index, this.size - index);
					System.arraycopy(array, index + 1, this.elements, index, this.size - index);
				}
			} else {
				this.size--;
				if (index < this.size) {
					System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
					System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index);
				}
				// Clears the vacated last slot so it keeps no stale reference.
				this.elements[this.size] = null;
			}
		}
		return old;
	}

	@Override
	public final int size() {
		return this.size;
	}

	@Override public final Object[] toArray() {
		Object[] result = new Object[this.size];
		System.arraycopy(this.elements, 0, result, 0, this.size);
		return result;
	}

	@Override public final <T> T[] toArray(T[] array) {
		// A too-small array is replaced by a new one of the same component type. A larger one gets
		// null just after the last element.
		if (array.length < this.size) {
			Class<?> componentType = array.getClass().getComponentType();
			array = (T[])Array.newInstance(componentType, this.size);
		}
		System.arraycopy(this.elements, 0, array, 0, this.size);
		if (array.length > this.size) {
			array[this.size] = null;
		}
		return array;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) return true;
		if (object instanceof Set) {
			Set<?> set = (Set)object;
			// Sets of different size are unequal. Otherwise every element must be in the other
			// set, and exceptions from its contains count as unequal.
			if (size() != set.size()) return false;
			try {
				for(int i = 0; i < this.size; i++) {
					E value = (E) this.elements[i];
					if (!set.contains(value)) return false;
				}
			} catch (ClassCastException | NullPointerException e) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Sums the stored hashes, with null counting as 0. This matches the Set contract's sum of
		// element hash codes.
		final int[] hashes = this.hashes;
		int result = 0;
		for(int i = 0, v = this.size; i < v; i++) {
			result += hashes[i];
		}
		return result;
	}

	@Override
	public final String toString() {
		if (isEmpty()) return "{}";

		StringBuilder buffer = new StringBuilder(this.size * 14);
		buffer.append('{');
		for(int i = 0; i < this.size; i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			E value = (E) this.elements[i];
			// Prints a placeholder for a self-reference to avoid endless recursion.
			if (value != this) {
				buffer.append(value);
			} else {
				buffer.append("(this Set)");
			}
		}
		buffer.append('}');
		return buffer.toString();
	}

	@Override
	public final Iterator<E> iterator() {
		if (this.collectionView == null) {
			this.collectionView = new ArraySetView(this);
		}
		return this.collectionView.getCollection().iterator();
	}

	@Override
	public final boolean containsAll(Collection<?> collection) {
		for (Object o : collection) {
			if (!contains(o)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final boolean addAll(Collection<? extends E> collection) {
		// Pre-sizes once for the worst case so the adds below do not grow repeatedly. Duplicates
		// can leave spare capacity.
		int N = this.size + collection.size();
		final int[] hashes = this.hashes;
		if (hashes.length < N) {
			final Object[] array = this.elements;
			allocArrays(N);
			if (this.size > 0) {
				System.arraycopy(hashes, 0, this.hashes, 0, this.size);
				System.arraycopy(array, 0, this.elements, 0, this.size);
			}
			freeArrays(hashes, array, this.size);
		}
		boolean changed = false;
		for (E elem : collection) {
			changed |= add(elem);
		}
		return changed;
	}

	@Override
	public final boolean removeAll(Collection<?> c) {
		boolean removed = false;
		for (Object element : c) {
			removed |= remove(element);
		}
		return removed;
	}

	@Override
	public final boolean retainAll(Collection<?> c) {
		boolean removed = false;

		// Walks backwards so the shifts in removeAt never skip an unvisited element.
		for (int i = size - 1; i >= 0; i--) {
			if (!c.contains(elements[i])) {
				removeAt(i);
				removed = true;
			}
		}

		return removed;
	}
}
