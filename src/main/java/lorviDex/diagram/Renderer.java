package lorviDex.diagram;

import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;

/**
 * Receives the parameters of a channel to display.
 */
public interface Renderer {
    /** Updates the view from the given parameters, channel and mixer. */
    void render(ChannelParams parameters, Channel channel, MixerBase<?> mixer);
}
