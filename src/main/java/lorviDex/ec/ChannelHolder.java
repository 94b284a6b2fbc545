/*
 * Builds channel settings from a property factory, all unnamed: gain starts at 0 through a new
 * GainOffsetScale, while phantom and an extra enabled flag both start false.
 */
package lorviDex.ec;

import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.mixer.ChannelSettings;
import lorviDex.scale2.GainOffsetScale;
import lorviDex.scene.Traversal;

public final class ChannelHolder extends ChannelSettings {

    @Traversal
    protected Property<Boolean> enabled;

    public ChannelHolder(PropertyFactory factory) {
        gain = factory.createFloat(null, 0.0f, new GainOffsetScale());
        phantom = factory.createBoolean(null, false);
        enabled = factory.createBoolean(null, false);
    }

    /**
     * Reports the enabled flag, not phantom, as the phantom default, so the two can hold different
     * values.
     */
    @Override
    public final Property<Boolean> getPhantomDefault() {
        return enabled;
    }

}
