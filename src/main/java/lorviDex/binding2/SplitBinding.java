/*
 * Joins two properties into one: reads, name, converter, options, serialization, listeners,
 * notification and channel-added handling all go to first, while both setValue forms go to second.
 * A listener on this binding hears about a write only through whatever change first reports,
 * because nothing here notifies it directly. The split lets a value be read from one property and
 * written to another.
 */
package lorviDex.binding2;

import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.message5.NamedValue;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class SplitBinding<T> implements Property<T> {

    private final Property<T> first;
    private final Property<T> second;

    public SplitBinding(Property<T> first, Property<T> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String getName() {
        return this.first.getName();
    }

    @Override
    public final T getValue() {
        // Can differ from the last value given to setValue until first reflects it.
        return this.first.getValue();
    }

    @Override
    public final BaseConverter getConverter2() {
        return this.first.getConverter2();
    }

    @Override
    public final InputValidator[] getOptions() {
        return this.first.getOptions();
    }

    @Override
    public final void setValue(T value, Object origin) {
        // Written only to second, so first and its listeners see no change from this call itself.
        this.second.setValue(value, origin);
    }

    @Override
    public final void setValue(T value, Object origin, Property<T> originalSrc) {
        this.second.setValue(value, origin, originalSrc);
    }

    @Override
    public final void addListener(ChangeListener<T> listener) {
        // Adding, removing and clearing all act on first, so clearListeners also drops listeners
        // that were added to first directly.
        this.first.addListener(listener);
    }

    @Override
    public final void removeListener(ChangeListener<T> listener) {
        this.first.removeListener(listener);
    }

    @Override
    public final void clearListeners() {
        this.first.clearListeners();
    }

    @Override
    public final void notifyListeners(Object origin, Property<T> originalSrc) {
        this.first.notifyListeners(origin, originalSrc);
    }

    @Override
    public final byte[] serialize() {
        return this.first.serialize();
    }

    @Override
    public final void onChannelAdded(NamedValue channelData) {
        this.first.onChannelAdded(channelData);
    }
}
