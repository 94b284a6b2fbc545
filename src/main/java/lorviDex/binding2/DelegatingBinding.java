/*
 * Wraps another property and forwards value reads and writes, listener management, notification,
 * serialization and channel events to it. The wrapper and the wrapped object therefore share one
 * value and one listener list. Only setValue(T, Object) and getConverter2 can be overridden, and
 * WithDescriptor uses the latter.
 */
package lorviDex.binding2;

import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.message5.NamedValue;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * Class that forwards all methods to an internal representation
 * 
 *
 */
public class DelegatingBinding<T> implements Property<T> {

	protected final Property<T> delegate;

	public DelegatingBinding(Property<T> base) {
		this.delegate = base;
	}

	@Override
	public final String getName() {
		return delegate.getName();
	}

	@Override
	public void setValue(T value, Object sender) {
		delegate.setValue(value, sender);
	}

	@Override
	public final void setValue(T value, Object sender, Property<T> origin) {
		delegate.setValue(value, sender, origin);
	}

	@Override
	public final T getValue() {
		return delegate.getValue();
	}

	@Override
	public BaseConverter getConverter2() {
		return delegate.getConverter2();
	}

	@Override
	public final InputValidator[] getOptions() {
		return delegate.getOptions();
	}

	@Override
	public final void addListener(ChangeListener<T> handler) {
		// Listeners are registered on the delegate itself; the wrapper keeps no list, so adding
		// through one object and removing through the other act on the same registration.
		delegate.addListener(handler);
	}

	@Override
	public final void removeListener(ChangeListener<T> handler) {
		delegate.removeListener(handler);
	}

	@Override
	public final void clearListeners() {
		delegate.clearListeners();
	}

	@Override
	public final void notifyListeners(Object sender, Property<T> property) {
		delegate.notifyListeners(sender, property);
	}

	@Override
	public final byte[] serialize() {
		return delegate.serialize();
	}

	/**
	 * Keeps the delegate's value, name and listeners but reports its own converter, so one stored
	 * value can be described differently.
	 */
	public static final class WithDescriptor<T> extends DelegatingBinding<T> {

		private final BaseConverter descriptor;

		public WithDescriptor(Property<T> base, BaseConverter descriptor) {
			super(base);
			this.descriptor = descriptor;
		}

		@Override
		public final BaseConverter getConverter2() {
			return this.descriptor;
		}
	}

	@Override
	public final void onChannelAdded(NamedValue namedValue) {
		delegate.onChannelAdded(namedValue);
	}
}
