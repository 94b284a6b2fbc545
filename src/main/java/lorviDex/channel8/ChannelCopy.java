/*
 * Copies one channel's settings onto other channels by sending one copy command per target index,
 * and can also copy fader and pan values itself. copyChannel replaces the plain CopyTask send.
 * CopyTask.CopyRunner calls it once per target, in order, and a TimeoutException from the send
 * step ends the run.
 */
package lorviDex.channel8;

import lorviDex.channel.Channel;
import lorviDex.copy.CopyController;
import lorviDex.message5.ArgCodec;
import lorviDex.mixer.MixerBase;
import lorviDex.la.SyncWaiter;
import lorviDex.util.BitUtils;

import java.util.List;
import java.util.concurrent.TimeoutException;

public final class ChannelCopy extends CopyTask {
    /**
     * Option bits passed on to the copy command. Bit 10 (0x400) instead triggers the local fader
     * and pan copy below.
     */
    private final int flags;

    public ChannelCopy(CopyController context, int channelIndex, List<Integer> indices, int flags) {
        super(context, "channel", channelIndex, indices);
        this.flags = flags;
    }

    @Override
    protected final void copyChannel(int i) throws TimeoutException {
        // bit 10 (0x400) is handled here and not sent with the copy command
        int clean = flags & ~0x400;
        ChannelCopy self = this;
        // With flags 0x403, the command carries 0x003, but bit 10 still triggers the fader and pan
        // step below.
        context.getCopyParam().runUntilReceived(() -> self.sendCopyRange(i, clean));
        if (BitUtils.testBit(flags, 10)) {
            MixerBase mixer = context.console;
            Channel target = mixer.channels[channelIndex];
            Channel source = mixer.channels[i];
            if (source.strip != null && target.strip != null) {
                // The presenter comes from the mixer. For AbstractChannelStrip it is a TimedSync
                // on the host.
                SyncWaiter waiter = mixer.createPresenter();
                try {
                    if (source.strip.fader != null && target.strip.fader != null) {
                        // The value read from channels[channelIndex] is applied to the fader of
                        // channels[i], so values move from the copied channel to the target index.
                        // Each control is skipped when either side lacks it.
                        waiter.apply(source.strip.fader, target.strip.fader.getValue());
                    }
                    if (source.strip.pan != null && target.strip.pan != null) {
                        waiter.apply(source.strip.pan, target.strip.pan.getValue());
                    }
                } catch (InterruptedException ex) {
                }
            }
        }
    }

    private void sendCopyRange(int i, int clean) {
        CopyController context = this.context;
        // The message is "/copy" followed by the type string and three ints: the source channel,
        // the target index and the cleaned flags.
        byte[] bs = ArgCodec.encodeStringIntIntInt("/copy", type, channelIndex, i, clean);
        context.console.getHost().send(bs);
    }
}
