/*
 * Mono send slot that ChannelStrip builds over its mute and meterLevel properties; it keeps its
 * strip and reports "M".
 */
package lorviDex.channel2;

import lorviDex.property.Property;

final class SendMono extends SendBase {

    final ChannelStrip channel;

    SendMono(ChannelStrip channel, Property enabled, Property level) {
        super(enabled, level);
        this.channel = channel;
    }

    @Override
    public final String getTypeName() {
        return "M";
    }
}
