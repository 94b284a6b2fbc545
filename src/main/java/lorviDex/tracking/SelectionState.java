/*
 * Moves the enabled flag to one mixer channel. apply turns off every channel whose enabled
 * property is true, then turns on channel n, passing this object as the source of each change. The
 * constructor builds a delays property over n floats, 28 by default, each set to -100, plus an
 * enabled property that starts false.
 */
package lorviDex.tracking;

import lorviDex.delay.TimingOptions;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.channel.Channel;

import java.util.Arrays;

public class SelectionState extends TimingOptions {
    @Override
    public final void apply(final int n, final MixerBase<?> mixerBase) {
        for (int length = mixerBase.channels.length, i = 0; i < length; ++i) {
            final Channel channel = mixerBase.channels[i];
            // Channels without an enabled property are skipped, and already-false ones are not
            // written, so only real changes are sent.
            if ((channel.enabled != null) && channel.enabled.getValue()) {
                channel.enabled.setValue(Boolean.FALSE, this);
            }
        }
        // n must be a valid index into mixerBase.channels. Otherwise
        // ArrayIndexOutOfBoundsException is thrown after the other channels have already been
        // cleared.
        final Channel channel2 = mixerBase.channels[n];
        if (channel2.enabled != null) {
            channel2.enabled.setValue(Boolean.TRUE, this);
        }
    }

    public SelectionState() {
        this(28);
    }

    public SelectionState(final int n) {
        final float[] array = new float[n];
        this.delays = BaseProperty.createValue(array);
        this.enabled = BaseProperty.createValue(Boolean.FALSE);
        Arrays.fill(array, -100.0f);
    }
}
