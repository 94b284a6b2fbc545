/*
 * Property whose value is fixed at construction. Setters, listener methods and onChannelAdded do
 * nothing, so registered listeners are never called. It has no name, converter or options, and
 * serializes to an empty array rather than null.
 */
package lorviDex.property;

import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.message5.NamedValue;

public final class ConstantProperty<T> implements Property<T> {
    /**
     * Shared constant holding 0 as a float.
     */
    public static final Property<Float> ZERO = new ConstantProperty<>(0f);

    private final T value;

    /**
     * Private, so ZERO is the only instance.
     */
    private ConstantProperty(T value) {
        this.value = value;
    }

    @Override
    public final T getValue() {
        return value;
    }

    @Override
    public final void addListener(ChangeListener<T> listener) {

    }

    @Override
    public final void onChannelAdded(NamedValue value) {

    }

    @Override
    public final void setValue(T value, Object source) {

    }

    @Override
    public final void setValue(T value, Object source, Property<T> property) {

    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final void removeListener(ChangeListener<T> listener) {

    }

    @Override
    public final void notifyListeners(Object data, Property<T> source) {

    }

    @Override
    public final BaseConverter getConverter2() {
        return null;
    }

    @Override
    public final InputValidator[] getOptions() {
        return null;
    }

    @Override
    public final void clearListeners() {

    }

    @Override
    public final byte[] serialize() {
        return new byte[0];
    }
}
