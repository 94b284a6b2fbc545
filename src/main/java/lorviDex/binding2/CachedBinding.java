package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Class that caches the value of its source property; the cached value is
 * only written back to the source through writeToSource
 * 
 *
 */
public final class CachedBinding<T> extends AbstractBinding<T, T> {

	private T value;

	public CachedBinding(Property<T> source) {
		super(source);
		// The source is read once here; later source changes update the cache only through
		// dataChanged while subscribed.
		this.value = source.getValue();
	}

	@Override
	public T getValue() {
		return value;
	}

	@Override
	public void setValue(T value, Object sender) {
		this.value = value;
		// The source is not written; listeners see the cached value.
		notifyListeners(sender, this);
	}

	@Override
	public void dataChanged(T value, Object sender, Object param) {
		this.value = value;
		super.dataChanged(value, sender, param);
	}

	/**
	 * Reads the value from the bound source property and notifies listeners
	 */
	public void refresh() {
		setValue(source.getValue(), this);
	}

	/**
	 * Pushes the cached value, even if unchanged, with origin as the sender.
	 */
	public void writeToSource(Object origin) {
		source.setValue(value, origin);
	}
}
