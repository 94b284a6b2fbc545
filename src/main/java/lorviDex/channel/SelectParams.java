package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.context.Context2;
import lorviDex.layer.Layer;
import lorviDex.mixer.MixerBase;

import java.util.Arrays;

/**
 * Button action that selects a channel. Mode 0 takes index as the channel's position in the
 * mixer, mode 1 as the strip position in the current layer.
 */
public final class SelectParams extends Action {
    public int mode;
    public int index;

    public SelectParams(Context2 context) {
        super("selectCh", context);
    }

    private int channelIndex() {
        MixerBase<?> mixer = context.getRenderer();
        if (mode == 0) return index >= 0 && index < mixer.channels.length ? index : -1;
        Layer layer = context.getState().getCurrentLayer();
        if (layer == null || index < 0 || index >= layer.size()) return -1;
        return Arrays.asList(mixer.channels).indexOf(layer.getSource(index));
    }

    @Override
    public final boolean isActive() {
        int channel = channelIndex();
        return channel != -1 && context.getCounters().first.getValue() == channel;
    }

    @Override
    public final boolean handleToggle(boolean on) {
        int channel = channelIndex();
        if (!on || channel == -1) return false;
        context.getCounters().first.setValue(channel, this);
        update(true, false);
        return true;
    }
}
