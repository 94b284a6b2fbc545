/*
 * Builder for mix bus channels. It extends the aux builder with a routing mode, a 6-band
 * equalizer, a fader fed by a bus tap and a sends section, while keeping aux's null meter and
 * joiner. Its strip is owned by the builder and has its main slots initialised.
 */
package lorviDex.channeltypes;

import lorviDex.channel.Channel;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel7.BusMode;
import lorviDex.channel7.ChannelInput;
import lorviDex.channel7.Eq6Bands;
import lorviDex.channel7.FilterTap;
import lorviDex.channel7.InsertSection;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.dynamics5.DynamicsPlugin;
import lorviDex.equalizer.EqualizerModule;
import lorviDex.session4.SessionBase;
import lorviDex.util3.Formats;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

class BusChannel extends AuxChannel {
    BusChannel(ChannelSetBuilder<SessionBase> base) { super(base); }

    /**
     * groupIndex 0 gives the key "bus.1".
     */
    @Override
    public String getKey() { return "bus." + (groupIndex + 1); }

    @Override
    public String getDisplayName() { return "Bus " + Formats.twoDigits(1 + groupIndex); }

    @Override
    protected BusMode createRouting() { return new BusMode(this); }

    @Override
    public final ConfigData createConfig() { return new ChannelInput(this,false); }

    /**
     * Both flags are true here, where input channels pass true and false and aux channels pass
     * false for both.
     */
    @Override
    protected final EqualizerModule createProcessor(Channel meter) { return new EqualizerModule(this, meter, new Eq6Bands(), true, true); }

    /**
     * Uses FilterTap.BusTap where input channels use a plain FilterTap; both take the ".dynsc"
     * suffix.
     */
    @Override
    protected final DynamicsPlugin createFader(Channel meter) { return new DynamicsPlugin(this, meter, new FilterTap.BusTap(this,".dynsc")); }

    @Override
    protected final InsertSection createSends() { return new InsertSection(this,true); }

    @Override
    public ChannelStrip createStrip() {
        // The owner is set before the main slots are initialised; MainChannel skips the slot step
        // and MatrixChannel skips both steps.
        lorviDex.mixer4.ChannelStrip channelStrip = new lorviDex.mixer4.ChannelStrip(this,true);
        channelStrip.setOwner(this);
        channelStrip.initMainSlots(this);
        return channelStrip;
    }
}
