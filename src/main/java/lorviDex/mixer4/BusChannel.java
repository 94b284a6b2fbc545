/*
 * Bus channel strip whose setOwner appends one send per matrix channel to any sends already
 * present, rather than replacing them. The constructor always asks ChannelStrip for a pan control.
 * setOwner marks the processor as matrix-routing, so session routing reads these sends by matrix
 * index.
 */
package lorviDex.mixer4;

import lorviDex.channel2.Send;
import lorviDex.channel.ChannelGroup;
import lorviDex.channeltypes.BaseChannel;
import lorviDex.converter.ConverterSet;
import lorviDex.flags.ChannelFlags;
import lorviDex.layout.WingLayout;
import lorviDex.channel7.BusMode;

public final class BusChannel extends ChannelStrip {
    public BusChannel(BaseChannel channel) {
        super(channel, true);
    }

    @Override
    public final void setOwner(BaseChannel channel) {
        // These are the same flags that ChannelStrip.setOwner sets. muted being true is what makes
        // SessionBase.createChannelRouting map matrix indices onto sends.
        processor = new ChannelFlags("Mtx");
        processor.muted = true;
        buildBusSendSlots(((WingLayout) channel.target.model).matrices, channel, "mx");
    }

    /**
     * Appends one send per channel in group; keys look like "<key>.send.<prefix><n>".
     */
    public final void buildBusSendSlots(ChannelGroup group, BaseChannel channel, String prefix) {
        ConverterSet converterSet = channel.target.levelSource;
        var propertyFactory = channel.target.connector;
        var key = channel.getKey();
        Send[] sends = this.sends;
        var offset = 0;
        // A null array is created at the group's size. Otherwise the array grows by group.count
        // and keeps the old sends first: with 4 existing sends and a group of 6, it becomes 10
        // long and the new sends fill slots 4 to 9.
        if (sends == null) {
            this.sends = new Send[group.count];
        } else {
            offset = this.sends.length;
            var sendSlotSet = new Send[this.sends.length + group.count];
            System.arraycopy(this.sends, 0, sendSlotSet, 0, this.sends.length);
            this.sends = sendSlotSet;
        }
        for (var i = 0; i < group.count; i++) {
            // The number in the key counts from 1 within this group and ignores offset, so
            // appended sends are named mx1, mx2 and so on even when they land at slot 4 or above.
            var sendKey = key + ".send." + prefix + (i + 1);
            var auxSend = new AuxSend(group.start + i);
            auxSend.enabled = propertyFactory.createBoolean(sendKey + ".on", true);
            channel.lookup.register(auxSend.enabled);
            auxSend.level = propertyFactory.createFloat(sendKey + ".lvl", -99.0F, converterSet.colorConverter);
            channel.lookup.register(auxSend.level);
            // Tap is kept as an integer property converted through BusMode.tapModelSpec;
            // it defaults to 1.
            auxSend.tap = propertyFactory.createInteger(sendKey + ".pre", 1, BusMode::tapModelSpec);
            channel.lookup.register(auxSend.tap);
            this.sends[i + offset] = auxSend;
        }
    }
}
