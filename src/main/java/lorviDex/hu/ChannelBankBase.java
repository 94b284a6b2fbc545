package lorviDex.hu;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;

/**
 * Base of a per-channel bank: keeps the listener its values register with, the mixer and the
 * number of channels it covers.
 */
public abstract class ChannelBankBase {
    protected final ValueListener listener;
    protected final MixerBase<?> mixer;
    protected final int count;

    protected ChannelBankBase(ValueListener listener, MixerBase<?> mixer, int count) {
        this.listener = listener;
        this.mixer = mixer;
        this.count = count;
    }
}
