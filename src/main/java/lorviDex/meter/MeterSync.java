package lorviDex.meter;

import lorviDex.channel.Channel;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.strategy.BaseProcessor;
import lorviDex.usbplayer.UsbPlayer;

/**
 * Applies one amount to every channel gauge, the effect gauges and the two player gauges.
 */
public final class MeterSync extends BaseProcessor {


    private UsbPlayer headamp;

    public MeterSync(MixerBase<?> mixer,  int defaultSourceKind) {
        super(mixer, defaultSourceKind);
    }

    @Override
    public final void reset() {
        super.reset();
        // The player is looked up again on each reset and may be null, in which case its gauges
        // are skipped.
        this.headamp = context.builder.find(UsbPlayer.class);
    }

    @Override
    public final void applyAmount(int value) {
        for (Channel channel : context.channels) {
            applyToNode(channel.level,  value);
            applyToNode(channel.linkedLevel,  value);
            applyToNode(channel.trim,  value);
            applyToNode(channel.mute,  value);
        }

        // Without an effect chain the player gauges are skipped too, because this returns before
        // reaching them.
        if (context.effectChain == null) return;

        for (MaxGauge meter : context.effectChain.gauges) applyToParam(meter, value);

        UsbPlayer headamp = this.headamp;

        if (headamp != null) {
            MaxGauge[] players = headamp.players;
            applyToParam(players[0], value);
            applyToParam(players[1], value);
        }
    }
}
