/*
 * Presents one of several channel settings as its own through three TrackedValue proxies: gain,
 * phantom and a flag. An index property chooses the entry. The constructor listens to that
 * property and applies its current value, and each change rebinds all three proxies to the chosen
 * entry's gain, phantom and phantom-default properties. Each proxy name is a fixed prefix plus the
 * strip number, extended by the bound index.
 */
package lorviDex.ec;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mixer.ChannelSettings;
import lorviDex.du.BoolParamStrip;
import lorviDex.scene.Traversal;

public final class ChannelTracker extends ChannelSettings implements ChangeListener {

    /**
     * Holds the array as passed, with no copy; its length bounds the accepted indices.
     */
    private final ChannelSettings[] entries;

    @Traversal
    public final TrackedValue<Boolean> flagChannel;

    public ChannelTracker(BoolParamStrip strip, Property<Integer> indexProperty, final ChannelSettings[] channelSettings) {
        entries = channelSettings;
        // Name example: strip number 3 gives "6/9/3", which becomes "6/9/3/2" once bound to index
        // 2. Each proxy is also handed to the lookup's onRemoved.
        TrackedValue<Float> trackedGain = new TrackedValue<>(Integer.toString(6) + '/' + Integer.toString(9) + '/' + strip.number, strip.lookup);
        strip.lookup.onRemoved(trackedGain);
        this.gain = trackedGain;
        TrackedValue<Boolean> trackedPhantom = new TrackedValue<>(Integer.toString(6) + '/' + Integer.toString(15) + '/' + strip.number, strip.lookup);
        strip.lookup.onRemoved(trackedPhantom);
        this.phantom = trackedPhantom;
        TrackedValue<Boolean> trackedFlag = new TrackedValue<>(Integer.toString(6) + '/' + Integer.toString(16) + '/' + strip.number, strip.lookup);
        strip.lookup.onRemoved(trackedFlag);
        flagChannel = trackedFlag;
        // The listener is added first, then the current index is applied. A valid index therefore
        // gives the proxies a source before the constructor returns; an out-of-range one leaves
        // them unbound until a valid index arrives.
        indexProperty.addListener(this);
        updateIndex(indexProperty.getValue());
    }

    @Override
    public final void dataChanged(final Object data, final Object source, final Object origin) {
        // Takes the data as the new index; a null or non-Integer value there would fail
        // here.
        updateIndex((Integer) data);
    }

    // Rebinds the tracked values to the settings at the selected index; out-of-range indices are ignored.
    private void updateIndex(Integer index) {
        // Example with three entries: indices 0 to 2 rebind, while -1 or 3 keep whatever binding
        // was there before.
        if (index.intValue() >= 0 && index.intValue() < entries.length) {
            final ChannelSettings channelSettings = this.entries[index.intValue()];
            ((TrackedValue<Float>) this.gain).bindSource(channelSettings.getGain(), index.intValue());
            ((TrackedValue<Boolean>) this.phantom).bindSource(channelSettings.getPhantom(), index.intValue());
            // The flag follows whatever property the chosen entry returns as its phantom default.
            flagChannel.bindSource(channelSettings.getPhantomDefault(), index.intValue());
        }
    }

    @Override
    public final Property getPhantomDefault() {
        return this.flagChannel;
    }

}
