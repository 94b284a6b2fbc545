/*
 * Main channel builder whose strip is a mixer4.BusChannel, held as a ChannelStrip and owned by
 * this builder, with no main slots set.
 */
package lorviDex.channeltypes;

import lorviDex.channel2.ChannelStrip;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.session4.SessionBase;

final class StereoMainChannel extends MainChannel {
    StereoMainChannel(ChannelSetBuilder<SessionBase> base) { super(base); }

    @Override
    public final ChannelStrip createStrip() {
        lorviDex.mixer4.ChannelStrip channelStrip = new lorviDex.mixer4.BusChannel(this);
        channelStrip.setOwner(this);
        return channelStrip;
    }
}
