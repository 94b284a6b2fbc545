/*
 * Registers one ChangeListener on both properties and copies a change from either to the other
 * while enabled and not suppressed for the target side. Every copy passes the link itself as data,
 * so the echo it causes is ignored rather than bouncing back.
 */
package lorviDex.property;

// Keeps two properties in sync in both directions while enabled.
public final class PropertyLink<T> implements ChangeListener<T> {
    private final Property<T> first, second;
    public boolean suppressFirst, suppressSecond;
    public boolean enabled = true;

    public PropertyLink(Property<T> first, Property<T> second) {
        this.first = first;
        this.second = second;
    }

    /**
     * With sync, the first property's value wins and is copied into the second.
     */
    public final void connect(boolean sync) {
        first.addListener(this);
        second.addListener(this);

        if (enabled && sync) {
            second.setValue(first.getValue(), this);
        }
    }

    public final void disconnect() {
        first.removeListener(this);
        second.removeListener(this);
    }

    public final void setEnabled(boolean value) {
        enabled = value;
        if (value) {
            var v1 = first.getValue();
            var v2 = second.getValue();
            // Compared by reference, so equal but distinct boxed values are still copied.
            if (v2 != v1) {
                second.setValue(first.getValue(), this);
            }
        }
    }

    @Override
    public final void dataChanged(T value, Object data, Object source) {
        if (enabled && data != this) {
            // When first changed and second is not suppressed, second is updated. Execution then
            // also reaches the first-side update, which setValue skips when first already holds
            // that same object.
            if (source == first) {
                if (suppressSecond) {
                    return;
                }
                setValue(second, value);
            }
            if (suppressFirst) {
                return;
            }
            setValue(first, value);
        }
    }

    private void setValue(Property<T> target, T value) {
        // Skips the write only for the identical object.
        if (target.getValue() == value) {
            return;
        }
        target.setValue(value, this);
    }
}
