package lorviDex.channel2;

import lorviDex.property.Property;

/**
 * Stereo send slot that ChannelStrip creates when neither mute nor meterLevel is set; it wraps
 * stereo and fader and reports "ST".
 */
final class SendStereoPost extends SendBase {

    final ChannelStrip channel;

    SendStereoPost(ChannelStrip channel, Property enabled, Property level) {
        super(enabled, level);
        this.channel = channel;
    }

    @Override
    public final String getTypeName() {
        return "ST";
    }
}
