/*
 * Wraps another property and forwards every call to it. The exception is that the value can be
 * replaced by a fallback when the wrapped value is null or an empty string. getValue applies the
 * fallback only when useDefault is set, while resolve always applies it. derive returns a Proxy
 * that reports the resolved value and refreshes it from the wrapped property's notifications while
 * anything listens to the proxy.
 */
package lorviDex.property;

import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.message5.NamedValue;

public class WrappedProperty<T> implements BoundProperty<T> {
    private final boolean useDefault;
    private Property<T> source;
    protected T fallback;

    public WrappedProperty(Property<T> source, T fallback) {
        this(source, fallback, false);
    }

    public WrappedProperty(Property<T> source, T fallback, boolean useDefault) {
        this.source = source;
        this.fallback = fallback;
        this.useDefault = useDefault;
    }

    @Override
    public T resolve() {
        var value = source.getValue();
        if (value != null && !"".equals(value)) {
            return value;
        }
        return fallback;
    }

    public final T getFallback() {
        return fallback;
    }

    @Override
    public final Property<T> derive() {
        return new Proxy<>(this);
    }

    @Override
    public final String getName() {
        return source.getName();
    }

    @Override
    public final void setValue(T value, Object data) {
        source.setValue(value, data);
    }

    @Override
    public final void setValue(T value, Object data, Property<T> source) {
        // The parameter shadows the field, hence this.source for the wrapped property.
        this.source.setValue(value, data, source);
    }

    @Override
    public final T getValue() {
        if (useDefault) {
            return resolve();
        }
        return source.getValue();
    }

    @Override
    public final BaseConverter getConverter2() {
        return source.getConverter2();
    }

    @Override
    public final InputValidator[] getOptions() {
        return source.getOptions();
    }

    @Override
    public final void addListener(ChangeListener<T> listener) {
        source.addListener(listener);
    }

    @Override
    public final void removeListener(ChangeListener<T> listener) {
        source.removeListener(listener);
    }

    @Override
    public final void clearListeners() {
        source.clearListeners();
    }

    @Override
    public final void notifyListeners(Object data, Property<T> source) {
        this.source.notifyListeners(data, source);
    }

    @Override
    public final byte[] serialize() {
        return source.serialize();
    }

    @Override
    public final void onChannelAdded(NamedValue value) {
        source.onChannelAdded(value);
    }

    // Exposes the resolved value (with fallback) and only listens to the owner while it has listeners itself.
    static final class Proxy<T> extends BaseProperty<T> implements ChangeListener<T> {
        private final WrappedProperty<T> owner;

        private Proxy(WrappedProperty<T> owner) {
            // The base value starts null. The refresh below stores the current resolved value and
            // notifies no one, since no listeners exist yet.
            super(null);
            this.owner = owner;
            dataChanged(null, this, null);
        }

        @Override
        public final void setValue(T value, Object data) {
            // Data equal to this proxy marks its own refresh, which is stored and announced
            // locally. Any other data is a write, forwarded to the wrapped property.
            if (data == this) {
                super.setValue(value, data);
            } else {
                owner.setValue(value, data);
            }
        }

        @Override
        public final T getValue() {
            return owner.resolve();
        }

        @Override
        public final void addListener(ChangeListener<T> listener) {
            // On the first listener, the proxy subscribes to the wrapped property and refreshes
            // before the new listener is added.
            if (listeners.size() == 0) {
                owner.addListener(this);
                dataChanged(null, this, null);
            }
            super.addListener(listener);
        }

        @Override
        public final void clearListeners() {
            super.clearListeners();
            // Clearing empties the list, so this always unsubscribes.
            if (listeners.size() == 0) {
                owner.removeListener(this);
            }
        }

        @Override
        public final void removeListener(ChangeListener<T> listener) {
            super.removeListener(listener);
            // When the last listener is gone, the proxy stops listening to the wrapped property.
            if (listeners.size() == 0) {
                owner.removeListener(this);
            }
        }

        @Override
        public final void dataChanged(T data, Object source, Object origin) {
            setValue(owner.resolve(), this);
        }
    }
}
