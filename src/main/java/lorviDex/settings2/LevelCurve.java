/*
 * Adapts ChannelSettings to ChannelControls.Channel by returning its levelParam as the value.
 * getOn returns null, so this channel offers callers no on switch.
 */
package lorviDex.settings2;

import lorviDex.channel12.ChannelControls;
import lorviDex.property.Property;

final class LevelCurve implements ChannelControls.Channel {
    final ChannelSettings owner;

    @Override
    public final Property<Boolean> getOn() {
        return null;
    }

    @Override
    public final Property<Float> getValue() {
        return this.owner.levelParam;
    }

    LevelCurve(final ChannelSettings channelSettings) {
        this.owner = channelSettings;
    }
}
