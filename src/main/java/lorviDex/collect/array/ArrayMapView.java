/*
 * Adapts an ArrayMap to the CollectionViewBase hooks. Each entry lives as a pair of slots in one
 * flat array, and reads, writes, lookups, removal and clearing all go straight to the backing map.
 */
package lorviDex.collect.array;

import java.util.Map;

/** A view that works on Map semantics.  */
final class ArrayMapView extends CollectionViewBase {
	/**
	 * Backing map. The view keeps no state of its own, so changes made through it show up in the
	 * map at once.
	 */
	final ArrayMap arrayMap;

	ArrayMapView(ArrayMap arrayMap) {
		this.arrayMap = arrayMap;
	}

	@Override protected final Map colMap() {
		return arrayMap;
	}

	@Override protected final Object colValue(int index, int offset) {
		// Entry index and offset become a flat slot. For example, index 3 with offset 1 reads slot
		// 7.
		return arrayMap.array[(index << 1) + offset];
	}

	@Override protected final int colSize() {
		return arrayMap.size;
	}

	@Override protected final int colIndexOf(Object item) {
		return arrayMap.indexOfKey(item);
	}

	@Override protected final int colIndexOfValue(Object item) {
		return arrayMap.indexOfValue(item);
	}

	@Override protected final void colPut(Object key, Object value) {
		arrayMap.put(key, value);
	}

	@Override protected final Object colSetValue(int index, Object value) {
		ArrayMapStorage map = arrayMap;
		// Targets slot 2i+1, the same slot colValue reads with offset 1. Entry 2 writes slot 5 and
		// returns what was there.
		index = (index << 1) + 1;
		Object old = map.array[index];
		map.array[index] = value;
		return old;
	}

	@Override
	protected final void colRemoveAt(int index) {
		arrayMap.removeAt(index);
	}

	@Override
	protected final void colClear() {
		arrayMap.clear();
	}
}
