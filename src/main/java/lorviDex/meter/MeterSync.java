/*
 * Applies one amount through applyToParam to the channel flow gauges, the effect module gauges and
 * the two player gauges that MeterController also fills.
 */
package lorviDex.meter;

import lorviDex.channel.Channel;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.strategy.BaseProcessor;
import lorviDex.usbplayer.UsbPlayer;

public final class MeterSync extends BaseProcessor {


    private UsbPlayer headamp;

    public MeterSync(MixerBase<?> mixer,  int defaultSourceKind) {
        super(mixer, defaultSourceKind);
    }

    @Override
    public final void reset() {
        super.reset();
        // The UsbPlayer is looked up only here, so applyAmount skips the player gauges until reset
        // has run.
        this.headamp = context.builder.get(UsbPlayer.class);
    }

    @Override
    public final void applyAmount(int value) {
        for (Channel channel : context.channels) {
            applyToParam(channel.inFlow,  value);
            applyToParam(channel.outFlow,  value);
            applyToParam(channel.ownFlow,  value);
            applyToParam(channel.pendingFlow,  value);
        }

        // With no effect chain, this return also skips the player gauges.
        if (context.effectChain == null) return;

        for (MaxGauge meter : context.effectChain.labelsByModule) applyToParam(meter, value);

        UsbPlayer headamp = this.headamp;

        if (headamp != null) {
            MaxGauge[] players = headamp.players;
            applyToParam(players[0], value);
            applyToParam(players[1], value);
        }
    }
}
