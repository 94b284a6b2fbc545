/*
 * Creates a channel's delay time as a float under key + ".in.set.dly". It defaults to 0, uses the
 * context's tiltConverter, and is registered with the channel lookup.
 */
package lorviDex.channel7;

import lorviDex.channeltypes.BaseChannel;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class DelaySection extends DelayData {
    public DelaySection(BaseChannel channel) {
        String key = channel.getKey();
        this.delayTime = channel.target.connector.createFloat(key + ".in.set.dly", 0.0f, channel.context.tiltConverter);
        channel.lookup.onRemoved(this.delayTime);
    }
}
