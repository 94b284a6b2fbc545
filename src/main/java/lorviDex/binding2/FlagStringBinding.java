/*
 * Exposes one character of a string property as a boolean: '+' at index reads as true and anything
 * else as false, and setting the boolean rewrites that character as '+' or '-'. The binding passes
 * itself as origin on each write so that a change it puts into the source is not read back. The
 * source is subscribed only while this binding has listeners.
 */
package lorviDex.binding2;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class FlagStringBinding extends BaseProperty<Boolean> implements ChangeListener<String> {

    private final Property<String> source;
    private final int index;

    public FlagStringBinding(Property<String> source, int index) {
        super(false);
        this.source = source;
        this.index = index;
        // Seeds the flag from the current source string; a null origin lets readFlag proceed.
        readFlag(source.getValue(), null);
    }

    @Override
    public final void setValue(Boolean value, Object origin) {
        writeFlag(value, origin);
    }

    @Override
    public final void dataChanged(String newValue, Object origin, Object originalSrc) {
        readFlag(newValue, origin);
    }

    private void writeFlag(Boolean value, Object origin) {
        // The local value is stored first; origin this marks a value read from the source, and
        // writing it back would loop.
        super.setValue(value, origin);
        if (origin == this) {
            return;
        }
        // Example: with index 2 and source "ab-d", setting true writes "ab+d" back with this as
        // origin.
        StringBuilder builder = new StringBuilder(source.getValue());
        if (value) {
            builder.setCharAt(index, '+');
        } else {
            builder.setCharAt(index, '-');
        }
        source.setValue(builder.toString(), this);
    }

    private void readFlag(String newValue, Object origin) {
        if (origin == this) {
            return;
        }
        // A null string or one too short for index reads as false, e.g. index 3 with "ab".
        if (newValue == null || index >= newValue.length()) {
            writeFlag(false, this);
            return;
        }
        writeFlag(newValue.charAt(index) == '+', this);
    }

    @Override
    public final void addListener(ChangeListener<Boolean> listener) {
        super.addListener(listener);
        // Size 1 after adding means this was the first listener, so the source is subscribed once
        // only.
        if (listeners.size() == 1) {
            source.addListener(this);
        }
    }

    @Override
    public final void removeListener(ChangeListener<Boolean> listener) {
        super.removeListener(listener);
        if (this.listeners.size() == 0) {
            source.removeListener(this);
        }
    }

    @Override
    public final void clearListeners() {
        super.clearListeners();
        source.removeListener(this);
    }
}
