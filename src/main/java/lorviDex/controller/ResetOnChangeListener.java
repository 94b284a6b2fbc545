/*
 * Keeps an integer property at 0 by listening to the layer's minimum parameter and resetting the
 * property to 0 whenever that parameter changes.
 */
package lorviDex.controller;

import lorviDex.layer.BaseController;
import lorviDex.layer.LayerHost;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class ResetOnChangeListener extends BaseController implements ChangeListener {

    private final Property<Integer> resetValue = BaseProperty.createValue(0);

    public ResetOnChangeListener(LayerHost layer) {
        super(layer);
        Property<Integer> minValue = layer.getMinParam();
        minValue.addListener(this);
    }

    @Override
    public final Property<Integer> getProperty() {
        return resetValue;
    }

    @Override
    public final void dataChanged(Object data, Object source, Object origin) {
        // Writes only when the value is nonzero, and passes this listener as the source.
        if (resetValue.getValue() != 0) {
            resetValue.setValue(0, this);
        }
    }
}
