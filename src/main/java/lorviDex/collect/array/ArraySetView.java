/*
 * Adapts an ArraySet to the CollectionViewBase hooks. Elements act as both keys and values, and
 * the map-only hooks throw UnsupportedOperationException.
 */
package lorviDex.collect.array;

import java.util.Map;

/** A view that works on Set semantics.  */
final class ArraySetView extends CollectionViewBase {
	final ArraySet arraySet;

	ArraySetView(ArraySet arraySet) {
		this.arraySet = arraySet;
	}

	@Override
	protected final int colSize() {
		return arraySet.size;
	}

	@Override
	protected final Object colValue(int index, int offset) {
		// The offset is ignored because the set has one array and no key/value pairs.
		return arraySet.elements[index];
	}

	@Override
	protected final int colIndexOf(Object item) {
		return arraySet.indexOf(item);
	}

	@Override
	protected final int colIndexOfValue(Object item) {
		// A value lookup is the same as a key lookup, since each element is its own value.
		return arraySet.indexOf(item);
	}

	@Override
	protected final void colPut(Object key, Object value) {
		// The value argument is discarded, and a duplicate key leaves the set unchanged.
		arraySet.add(key);
	}

	@Override
	protected final Object colSetValue(int index, Object value) {
		throw new UnsupportedOperationException("not a map");
	}

	@Override
	protected final void colRemoveAt(int index) {
		arraySet.removeAt(index);
	}

	@Override
	protected final void colClear() {
		arraySet.clear();
	}

	@Override
	protected final Map colMap() {
		throw new UnsupportedOperationException("not a map");
	}
}
