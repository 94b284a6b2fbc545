/*
 * Holds a channel's gain, phantom and enabled properties, created from the group index with
 * suffixes 4097, 4098 and 4099, and hands each one to the context's onRemoved.
 */
package lorviDex.control;

import lorviDex.converter.ConverterSet;
import lorviDex.dev.sum.IndexSum;
import lorviDex.events.ValueListener;
import lorviDex.mixer.ChannelSettings;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.scene.Traversal;

public final class ControlSet extends ChannelSettings {

    @Traversal
    protected Property<Boolean> enabled;

    public ControlSet(IndexSum group, ValueListener context, PropertyFactory factory, ConverterSet conv) {
        // Only gain gets a converter, built by the converter set.
        gain = factory.createFloat(group.getIndex()+"/4097", 0f, conv.createGainConverter());
        context.onRemoved(gain);
        phantom = factory.createBoolean(group.getIndex()+"/4098", false);
        context.onRemoved(phantom);
        enabled = factory.createBoolean(group.getIndex()+"/4099", false);
        context.onRemoved(enabled);
    }

    @Override
    public final Property<Boolean> getPhantomDefault() {
        // Returns the "4099" enabled property, not phantom; RouteController listens to this one.
        return this.enabled;
    }
}
