package lorviDex.ec;

import lorviDex.mixer.ChannelSettings;
import lorviDex.du.BoolParamStrip;

/**
 * Settings whose gain ("6/8/" plus key) and phantom ("6/14/" plus key) are created on the
 * strip's MixerModel connector.
 */
public final class ProviderChannel extends ChannelSettings {

    public ProviderChannel(BoolParamStrip strip) {
        this.gain = strip.target.connector.createFloat(Integer.toString(6) + '/' + Integer.toString(8) + '/' + strip.number, 0.0f, strip.target.levelSource.gainConverter);
        strip.lookup.onRemoved(this.gain);
        this.phantom = strip.target.connector.createBoolean(Integer.toString(6) + '/' + Integer.toString(14) + '/' + strip.number, false);
        strip.lookup.onRemoved(this.phantom);
    }

}
