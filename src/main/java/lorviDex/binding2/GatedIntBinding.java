/*
 * Presents an integer source as -1 while a boolean enabled property is false, and as the source
 * value while it is true. Writing -1 turns enabled off and leaves source alone; any other value is
 * stored in source and turns enabled on if needed. The inner listener forwards enabled changes to
 * the base dataChanged, and it is attached to enabled only while this binding has listeners.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public final class GatedIntBinding extends AbstractBinding<Integer, Integer> {

    private final ChangeListener listener = new ChangeListener();
    private final Property<Boolean> enabled;

    public GatedIntBinding(Property<Integer> source, Property<Boolean> enabled) {
        super(source);
        this.enabled = enabled;
    }

    @Override
    public final void setValue(Integer value, Object origin) {
        if (value == -1) {
            this.enabled.setValue(false, origin);
            return;
        }
        // Source is written before enabled is switched on, so getValue already returns the new
        // value when enabled changes.
        source.setValue(value, origin);
        if (!this.enabled.getValue()) {
            this.enabled.setValue(true, origin);
        }
    }

    @Override
    public final void addListener(lorviDex.property.ChangeListener<Integer> listener) {
        // Checked before super.addListener, so zero means this is the first listener.
        if (this.listeners.size() == 0) {
            this.enabled.addListener(this.listener);
        }
        super.addListener(listener);
    }

    @Override
    public final void removeListener(lorviDex.property.ChangeListener<Integer> listener) {
        super.removeListener(listener);
        if (this.listeners.size() == 0) {
            this.enabled.removeListener(this.listener);
        }
    }

    @Override
    public final void clearListeners() {
        this.enabled.removeListener(this.listener);
        super.clearListeners();
    }

    @Override
    public final Integer getValue() {
        if (enabled.getValue()) {
            return source.getValue();
        }
        return -1;
    }

    final class ChangeListener implements lorviDex.property.ChangeListener<Boolean> {

        @Override
        public final void dataChanged(Boolean newValue, Object origin, Object originalSrc) {
            // No value is passed; readers get the current result from getValue, which reads
            // enabled and source again.
            GatedIntBinding.this.dataChanged(null, origin, null);
        }
    }
}
