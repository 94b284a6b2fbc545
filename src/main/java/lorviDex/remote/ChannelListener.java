/*
 * Callbacks for remote channels being added, removed or updated; MixerClient implements them and
 * re-broadcasts them.
 */
package lorviDex.remote;

public interface ChannelListener {
    void onChannelAdded(MixerChannel channel);

    void onChannelRemoved(MixerChannel channel);

    void onChannelUpdated(MixerChannel channel);
}
