/*
 * Builds a channel bank sized by the mixer model's input count, passing the listener and the mixer
 * through to the bank base.
 */
package lorviDex.gu;

import lorviDex.mixer.MixerBase;
import lorviDex.hu.ChannelBankBase;
import lorviDex.events.ValueListener;

public class ChannelBase extends ChannelBankBase {
    private final int channelNumber;

    public ChannelBase(ValueListener listener,
                       MixerBase<?> mixer) {

        super(listener, mixer, mixer.model.inputs.count);

        this.channelNumber = mixer.model.inputs.count;
    }
}
