/*
 * Derives a property of type D from a source property of type S, taking name, converter and
 * options from the source while subclasses translate values in getValue and setValue. The binding
 * listens to its source only while it has listeners of its own. It attaches when the first
 * listener arrives and detaches when the last leaves. Each source change is then re-announced with
 * the binding's freshly computed value.
 */
package lorviDex.binding2;

import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.message5.NamedValue;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBinding<D, S> implements Property<D>, ChangeListener<S> {

	protected Property<S> source;
	protected final List<ChangeListener<D>> listeners = new ArrayList<>();

	public AbstractBinding(Property<S> source) {
		this.source = source;
	}

	@Override
	public String getName() {
		return source.getName();
	}

	@Override
	public BaseConverter getConverter2() {
		return source.getConverter2();
	}

	@Override
	public final InputValidator[] getOptions() {
		return source.getOptions();
	}

	@Override
	public final void setValue(D value, Object sender, Property<D> origin) {
		setValue(value, sender);
	}

	@Override
	public void addListener(ChangeListener<D> callback) {
		if (null == callback) {
			throw new RuntimeException("Null listener not allowed");
		}
		synchronized (listeners) {
			// Subscribing inside the lock ties attachment to the 0-to-1 change in listener count.
			if (0 == listeners.size()) {
				subscribeToSource();
			}
			listeners.add(callback);
		}
	}

	@Override
	public void removeListener(ChangeListener<D> callback) {
		synchronized (listeners) {
			listeners.remove(callback);
			if (0 == listeners.size()) {
				unsubscribeFromSource();
			}
		}
	}

	@Override
	public void clearListeners() {
		synchronized (listeners) {
			listeners.clear();
		}
		// Runs after the lock is released, and runs even when the list was already empty.
		unsubscribeFromSource();
	}

	@Override
	public final void notifyListeners(Object sender, Property<D> origin) {
		// The value is read once, before locking, so every listener in one pass receives the same
		// value.
		D currentValue = getValue();

		synchronized (listeners) {
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).dataChanged(currentValue, sender, origin);
			}
		}
	}

	@Override
	public void dataChanged(S value, Object sender, Object param) {
		// The incoming source value is ignored; notifyListeners recomputes it through getValue and
		// names this binding as origin.
		notifyListeners(sender, this);
	}

	public void subscribeToSource() {
		source.addListener(this);
	}

	public void unsubscribeFromSource() {
		source.removeListener(this);
	}

	@Override
	public final byte[] serialize() {
		// A binding stores nothing of its own, so it serializes to an empty array.
		return new byte[] {};
	}
	
	@Override
	public final void onChannelAdded(NamedValue namedValue) {
	}
}
