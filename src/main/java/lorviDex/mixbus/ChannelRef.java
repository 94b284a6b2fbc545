/*
 * Mutable holder of one channel's index, used by MixBus to record its members.
 */
package lorviDex.mixbus;

public final class ChannelRef {
    public int channelIndex;

    public ChannelRef() {
    }

    public ChannelRef(int channelIndex) {
        this.channelIndex = channelIndex;
    }
}
