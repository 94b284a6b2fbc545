/*
 * Runs a channel copy across a list of target indices. The constructor fixes the copy type string,
 * the source channel and the targets. CopyRunner walks the targets on whatever thread runs it,
 * waiting 7 ms before each and calling copyChannel, which subclasses may override. The owner
 * callback gets close() when a send times out, and open() only after every target is sent.
 */
package lorviDex.channel8;

import lorviDex.copy.CopyController;
import lorviDex.message5.ArgCodec;
import lorviDex.session.ItemCallback;

import java.util.List;
import java.util.concurrent.TimeoutException;

public class CopyTask {

    protected final CopyController context;

    protected final String type;
    protected final int channelIndex;
    protected final List<Integer> indices;

    public CopyTask(CopyController context, String type, int channelIndex, List<Integer> indices) {
        this.context = context;
        this.type = type;
        this.channelIndex = channelIndex;
        this.indices = indices;
    }

    protected void copyChannel(int i) throws TimeoutException {
        CopyTask self = this;
        // Sends "/copy" with the type, source channel and target through the copy parameter's
        // runUntilReceived, whose TimeoutException reaches the runner.
        context.getCopyParam().runUntilReceived(() -> self.sendCopy(i));
    }

    private void sendCopy(int i) {
        CopyController context = this.context;
        byte[] bs = ArgCodec.encodeStringIntInt("/copy", type, channelIndex, i);
        context.console.getHost().send(bs);
    }

    public final class CopyRunner implements Runnable {
        private final ItemCallback owner;

        public CopyRunner(ItemCallback owner, byte flag) {
            this(owner);
        }

        private CopyRunner(ItemCallback owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            for (int index : CopyTask.this.indices) {
                try {
                    // The short pause spaces out successive copy commands.
                    Thread.sleep(7L);
                }
                catch (InterruptedException e) {
                }
                try {
                    CopyTask.this.copyChannel(index);
                }
                catch (TimeoutException e) {
                    // A timeout drops the remaining targets, and open() is not called.
                    this.owner.close();
                    return;
                }
            }
            // Reached only when every index completed. For an empty list this happens at once.
            this.owner.open();
        }
    }
}
