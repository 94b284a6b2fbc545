/*
 * Creates a channel's delay on/off and delay time properties under ids 5129 and 5130 plus the
 * group index. The time uses the context's tiltConverter, and both are registered for removal.
 */
package lorviDex.channel5;

import lorviDex.sqchannels.ChannelKey;
import lorviDex.mixer3.MixerEditor;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class ChannelFader extends DelayData {
    public ChannelFader(ChannelKey key) {
        this.delayOn = ((MixerEditor<?>) key.target).connector.createBoolean("5129/" + key.getGroupIndex(), false);
        key.lookup.onRemoved(this.delayOn);
        this.delayTime = ((MixerEditor<?>) key.target).connector.createFloat("5130/" + key.getGroupIndex(), 0.0f, key.context.tiltConverter);
        key.lookup.onRemoved(this.delayTime);
    }
}
