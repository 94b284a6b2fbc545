/*
 * Builder for aux channels that reuses InputChannel but returns null for the meter, fader, joiner,
 * sends and delay. That leaves the preamp, the 14-band equalizer and InputChannel's final pan,
 * levels, group and channel.
 */
package lorviDex.channeltypes;

import lorviDex.channel.Channel;
import lorviDex.channel7.Eq14Bands;
import lorviDex.channel7.InputStage;
import lorviDex.channel7.InsertSection;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.gate2.DynamicsModel;
import lorviDex.dynamics5.DynamicsPlugin;
import lorviDex.equalizer.EqualizerModule;
import lorviDex.equalizer.ParametricEq2;
import lorviDex.session4.SessionBase;
import lorviDex.util3.Formats;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

class AuxChannel extends InputChannel {
    AuxChannel(ChannelSetBuilder<SessionBase> base) { super(base); }

    /**
     * groupIndex 0 gives the key "aux.1"; the display name puts "Aux " before Formats.twoDigits of
     * the same one-based number.
     */
    @Override
    public String getKey() { return "aux." + (groupIndex + 1); }

    @Override
    public String getDisplayName() { return "Aux " + Formats.twoDigits(1 + groupIndex); }

    /**
     * Final here, so bus, main and matrix channels all get this preamp with its flag false, where
     * input channels pass true.
     */
    @Override
    public final PreampData createPreamp() { return new InputStage(this,false); }

    @Override
    protected EqualizerModule createProcessor(Channel channel) { return new EqualizerModule(this, channel, new Eq14Bands(), false, false); }

    @Override
    protected final DynamicsModel createMeter(Channel channel) { return null; }

    /**
     * Not final, unlike createMeter and createJoiner: BusChannel overrides this method,
     * createProcessor and createSends to supply those blocks.
     */
    @Override
    protected DynamicsPlugin createFader(Channel channel) {
        return null;
    }

    @Override
    protected final ParametricEq2 createJoiner() { return null; }

    @Override
    protected InsertSection createSends() { return null; }

    @Override
    public DelayData createDelay() { return null; }
}
