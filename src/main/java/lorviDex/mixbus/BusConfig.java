/*
 * Config for a mix bus. Its constructor sets the name to a wrapped string property holding "IDCA"
 * and the colour to a value property holding 8.
 */
package lorviDex.mixbus;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class BusConfig extends ConfigData {

    public BusConfig() {
        nameField = new WrappedProperty<>(BaseProperty.createString("IDCA"),"IDCA");
        colorField = BaseProperty.createValue(8);
    }

    @Override
    public final Property<Integer> getRawIconAdapter() {
        // A bus has neither a raw icon property nor a pre-source property, so both getters return
        // null.
        return null;
    }

    @Override
    public final Property<Integer> getPreSourceAdapter() {
        return null;
    }

}
