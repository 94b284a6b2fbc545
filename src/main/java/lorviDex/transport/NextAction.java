/*
 * Momentary transport button: getValue always returns false, and any write, whatever its value,
 * sets the player settings' action property to "NEXT".
 */
package lorviDex.transport;

import lorviDex.property.Property;

public final class NextAction extends TransportState {
    final UsbPlayerSettings settings;

    public NextAction(UsbPlayerSettings settings, Property<String> source) {
        super(source);
        this.settings = settings;
    }

    @Override
    public final Boolean getValue() {
        return Boolean.FALSE;
    }

    @Override
    public final void setValue(Boolean value, Object src) {
        settings.action.setValue("NEXT", this);
    }
}
