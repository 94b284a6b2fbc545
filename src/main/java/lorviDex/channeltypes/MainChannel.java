/*
 * Builder for main channels: a bus channel with its own key, a DelaySettings delay, no routing,
 * and a strip that is given only its owner.
 */
package lorviDex.channeltypes;

import lorviDex.channel2.ChannelStrip;
import lorviDex.channel7.BusMode;
import lorviDex.channel7.DelaySettings;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.session4.SessionBase;
import lorviDex.util3.Formats;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

class MainChannel extends BusChannel {
    MainChannel(ChannelSetBuilder<SessionBase> base) { super(base); }

    @Override
    public ChannelStrip createStrip() {
        // Unlike BusChannel, no main slots are initialised. The method is left overridable for
        // StereoMainChannel.
        lorviDex.mixer4.ChannelStrip channelStrip = new lorviDex.mixer4.ChannelStrip(this,true);
        channelStrip.setOwner(this);
        return channelStrip;
    }

    /**
     * groupIndex 0 gives the key "main.1".
     */
    @Override
    public final String getKey() { return "main." + (groupIndex + 1); }

    @Override
    public final String getDisplayName() { return "Main " + Formats.twoDigits(groupIndex + 1); }

    @Override
    public final DelayData createDelay() { return new DelaySettings(this); }

    /**
     * Returns null in place of the BusMode that BusChannel adds.
     */
    @Override
    protected final BusMode createRouting() { return null; }
}
