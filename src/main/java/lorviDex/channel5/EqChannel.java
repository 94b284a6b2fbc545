package lorviDex.channel5;

import lorviDex.buffer2.FixedPoint;
import lorviDex.eq.GraphicEq;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.sqchannels.ChannelKey;

/**
 * 28-band graphic EQ of a mix. Keys follow the block layout of the other sections, a block of 256
 * keys each (preamp 3084, filter 3593, gate 3849, PEQ 4361, compressor 4873, delay 5129): the block
 * between the PEQ and the compressor, its on switch first at 4617 as the filter, gate and compressor
 * switches, then one gain per band from 4618 up.
 */
public final class EqChannel extends GraphicEq {
    private static final float[] FREQUENCIES = {31.5f, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500,
            630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000};

    public EqChannel(ChannelKey key) {
        MixerBase mixer = key.target;
        this.enabled = mixer.connector.createBoolean("4617/" + key.getGroupIndex(), false);
        key.lookup.onRemoved(this.enabled);
        this.values = new Property[FREQUENCIES.length];
        for (int i = 0; i < this.values.length; i++) {
            this.values[i] = mixer.connector.createFloat((4618 + i) + "/" + key.getGroupIndex(), FixedPoint.toFixed(0.0f), mixer.levelSource.gainConverter);
            key.lookup.onRemoved(this.values[i]);
        }
    }

    @Override
    public float[] getBandFrequencies() {
        return FREQUENCIES.clone();
    }
}
