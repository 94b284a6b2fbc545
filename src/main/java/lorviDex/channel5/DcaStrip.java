/*
 * Channel strip without pan, stereo or sends: it passes false for both options, sets an empty send
 * array, and keys gain and enabled under ids 1819 and 1817 at slot 0.
 */
package lorviDex.channel5;

import lorviDex.sqchannels.ChannelKey;
import lorviDex.channel2.Send;

public final class DcaStrip extends ChannelBase {
    public DcaStrip(ChannelKey key) {
        super(key, false, false);
        this.sends = new Send[0];
    }

    @Override
    protected final String getGainKey(ChannelKey key) {
        return "1819/" + key.getGroupIndex() + "/0";
    }

    @Override
    protected final String getEnabledKey(ChannelKey key) {
        return "1817/" + key.getGroupIndex() + "/0";
    }
}
