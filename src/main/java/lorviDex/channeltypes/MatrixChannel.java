/*
 * Builder for matrix channels: a bus channel keyed "mtx.", with a DelaySettings delay, no routing
 * and a reset strip.
 */
package lorviDex.channeltypes;

import lorviDex.channel2.ChannelStrip;
import lorviDex.channel7.BusMode;
import lorviDex.channel7.DelaySettings;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.session4.SessionBase;
import lorviDex.util3.Formats;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

final class MatrixChannel extends BusChannel {
    MatrixChannel(ChannelSetBuilder<SessionBase> base) { super(base); }

    @Override
    public final String getKey() { return "mtx." + (groupIndex + 1); }

    @Override
    public final String getDisplayName() { return "Mtx " + Formats.twoDigits(groupIndex + 1); }

    @Override
    public final ChannelStrip createStrip() {
        // The strip is reset and gets no owner and no main slots.
        lorviDex.mixer4.ChannelStrip channelStrip = new lorviDex.mixer4.ChannelStrip(this,true);
        channelStrip.reset();
        return channelStrip;
    }

    @Override
    public final DelayData createDelay() { return new DelaySettings(this); }

    /**
     * Null routing, as for main channels.
     */
    @Override
    protected final BusMode createRouting() { return null; }
}
