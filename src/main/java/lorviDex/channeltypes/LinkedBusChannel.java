/*
 * Bus builder whose strip is a mixer4.BusChannel carrying bus send slots. The owner and main slots
 * are set only after those send slots are built.
 */
package lorviDex.channeltypes;

import lorviDex.channel.ChannelGroup;
import lorviDex.channel2.ChannelStrip;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.flags.ChannelFlags;
import lorviDex.layout.WingLayout;
import lorviDex.session4.SessionBase;

final class LinkedBusChannel extends BusChannel {
    LinkedBusChannel(ChannelSetBuilder<SessionBase> base) { super(base); }

    @Override
    public final ChannelStrip createStrip() {
        lorviDex.mixer4.BusChannel channelStrip = new lorviDex.mixer4.BusChannel(this);

        channelStrip.processor = new ChannelFlags("Bus");
        channelStrip.processor.armed = true;

        // A local group describes the send targets: it starts at the layout's first mix, and its
        // count is set to 8 after construction, so the 4 passed to the constructor does not limit
        // it. target.model must be a WingLayout.
        ChannelGroup channelGroup = new ChannelGroup("","",4);
        channelGroup.start = ((WingLayout) target.model).mixes.start;
        channelGroup.count = 8;
        channelStrip.buildBusSendSlots(channelGroup,this,"");
        channelStrip.setOwner(this);
        channelStrip.processor.armed = true;
        channelStrip.initMainSlots(this);
        return channelStrip;
    }
}
