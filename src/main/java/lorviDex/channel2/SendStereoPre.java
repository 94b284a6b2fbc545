package lorviDex.channel2;

import lorviDex.property.Property;

/**
 * Stereo send slot that ChannelStrip creates beside a mono slot when mute or meterLevel is set; it
 * wraps stereo and fader and reports "ST".
 */
final class SendStereoPre extends SendBase {

    final ChannelStrip channel;

    SendStereoPre(ChannelStrip channel, Property enabled, Property level) {
        super(enabled, level);
        this.channel = channel;
    }

    @Override
    public final String getTypeName() {
        return "ST";
    }
}
