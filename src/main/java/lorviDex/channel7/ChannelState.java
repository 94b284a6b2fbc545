/*
 * Group data whose dca and mute are standalone integer values starting at 0, with no connector key
 * and no lookup registration.
 */
package lorviDex.channel7;

import lorviDex.property.BaseProperty;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

public final class ChannelState extends GroupData {
    public ChannelState() {
        Integer v = 0;
        this.dca = BaseProperty.createValue(v);
        this.mute = BaseProperty.createValue(v);

    }
}
