package lorviDex.channels2;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.du.BoolParamStrip;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public final class ChannelSendLevels extends DelayData
{
    public ChannelSendLevels(BoolParamStrip strip, boolean sDelay)
    {
        MixerBase mixer = strip.target;
        ValueListener listeners = strip.lookup;

        // Delay on and delay time share one strip number under the "6/20" and "6/21" keys.
        delayOn=mixer.connector.createBoolean("6/20/"+strip.number, false);
        listeners.onRemoved(delayOn);

        // sDelay selects the alternative delay converter from the strip's converter set.
        var delayTimeConv=sDelay?strip.context.lowConverter:strip.context.gateAttackConverter;
        delayTime=mixer.connector.createFloat("6/21/"+strip.number, 0,delayTimeConv);
        listeners.onRemoved(delayTime);
    }
}
