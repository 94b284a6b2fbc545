/*
 * Momentary transport button: getValue always returns false, and any write, whatever its value,
 * sets the player settings' action property to "PREV".
 */
package lorviDex.transport;

import lorviDex.property.Property;

public final class PrevAction extends TransportState {
    final UsbPlayerSettings settings;

    public PrevAction(UsbPlayerSettings settings, Property<String> source) {
        super(source);
        this.settings = settings;
    }

    @Override
    public final Boolean getValue() {
        return Boolean.FALSE;
    }

    @Override
    public final void setValue(Boolean value, Object src) {
        settings.action.setValue("PREV", this);
    }
}
