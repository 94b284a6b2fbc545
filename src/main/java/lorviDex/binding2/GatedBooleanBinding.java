/*
 * Derives a boolean from a primary property, optionally gated by a secondary property and a
 * Blinker. A false primary gives false, and a true primary with secondary null or false gives
 * true. When both are true, the value follows the Blinker's onValue ticks, or is false if no
 * Blinker was given. Setting the value writes through to primary, but while secondary is true and
 * a Blinker exists it toggles primary instead. Subscriptions to primary and secondary start in the
 * constructor, are dropped when the last listener goes, and are restored on the next add.
 */
package lorviDex.binding2;

import lorviDex.mm.BooleanListener;
import lorviDex.mm.Blinker;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class GatedBooleanBinding extends BaseProperty<Boolean> implements ChangeListener<Boolean>, BooleanListener {

    private final Property<Boolean> primary;
    private final Property<Boolean> secondary;
    private final Blinker controller;
    /**
     * Tracks whether this is a Blinker listener, so repeated refreshes while both inputs are true
     * do not register again.
     */
    private boolean registered = false;
    /**
     * Starts true because the constructor subscribes to primary and secondary at once.
     */
    private boolean bound = true;

    public GatedBooleanBinding(Property<Boolean> primary, Property<Boolean> secondary, Blinker controller) {
        super(false);
        this.primary = primary;
        this.secondary = secondary;
        this.controller = controller;

        primary.addListener(this);
        if (secondary != null) {
            secondary.addListener(this);
        }
        refresh();
    }

    @Override
    public final void setValue(Boolean value, Object origin) {
        propagate(value, origin);
    }

    @Override
    public final void dataChanged(Boolean newValue, Object origin, Object originalSrc) {
        refresh();
    }

    @Override
    public final void clearListeners() {
        super.clearListeners();
        unbind();
    }

    @Override
    public final void addListener(ChangeListener<Boolean> listener) {
        // A new listener after the last one went subscribes to primary and secondary again.
        if (!bound) {
            bound = true;
            primary.addListener(this);
            if (secondary != null) {
                secondary.addListener(this);
            }
            refresh();
        }
        super.addListener(listener);
    }

    @Override
    public final void removeListener(ChangeListener<Boolean> listener) {
        super.removeListener(listener);
        // Drops the subscriptions to primary and secondary once the last listener goes; the next
        // listener added subscribes again.
        if (this.listeners.size() == 0) {
            unbind();
        }
    }

    private void unbind() {
        bound = false;
        primary.removeListener(this);
        // Leaving the Blinker here stops ticks from changing the value while no one is listening.
        release();
        Property<Boolean> secondary = this.secondary;
        if (secondary != null) {
            secondary.removeListener(this);
        }
    }

    private void refresh() {
        // Example: primary false releases the Blinker and stores false, whatever secondary holds.
        if (!primary.getValue()) {
            release();
            propagate(false, this);
            return;
        }

        Property<Boolean> secondary = this.secondary;
        if (secondary != null && secondary.getValue()) {
            if (controller == null) {
                propagate(false, this);
                return;
            }

            // Only the first refresh with both inputs true registers; later ones keep the current
            // blinking value untouched.
            if (!registered) {
                acquire();
            }
            return;
        }

        // Primary true and secondary null or false: blinking stops and the value is true.
        release();
        propagate(true, this);
    }

    private void propagate(Boolean newValue, Object origin) {
        super.setValue(newValue, origin);
        // Values computed here (origin this) are only stored; writing them to primary would
        // re-enter refresh.
        if (origin == this) {
            return;
        }

        Property<Boolean> secondary = this.secondary;
        // While blinking, an outside write flips primary instead of using newValue, e.g. primary
        // true becomes false even when newValue is true.
        if (secondary != null && secondary.getValue() && controller != null) {
            primary.setValue(!primary.getValue(), origin);
            return;
        }

        primary.setValue(newValue, origin);
    }

    @Override
    public final void onValue(boolean newValue) {
        // Blinker ticks are stored with origin this, so they never reach primary.
        propagate(newValue, this);
    }

    private void acquire() {
        Blinker controller = this.controller;
        if (controller == null) {
            return;
        }
        controller.addListener(this);
        registered = true;
    }

    private void release() {
        Blinker controller = this.controller;
        if (controller == null) {
            return;
        }
        controller.removeListener(this);
        registered = false;
    }
}
