package lorviDex.channels2;

import lorviDex.gauge.GatedGauge;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.du.BoolParamStrip;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

public final class ExpanderSection extends GateData
{
    public ExpanderSection(BoolParamStrip strip) {
        // Passing a GatedGauge lets gateOn bind to it below; the cast depends on this.
        super(new GatedGauge());

        MixerBase mixer = strip.target;
        ValueListener listeners = strip.lookup;

        this.gateOn=mixer.connector.createBoolean("7/6/"+strip.number, false);
        listeners.onRemoved(this.gateOn);
        ((GatedGauge)settings).bindEnabled(this.gateOn);

        attack=mixer.connector.createFloat("7/9/"+strip.number, 0.2f, strip.context.gateAttackConverter);
        listeners.onRemoved(attack);
        hold=mixer.connector.createFloat("7/11/"+strip.number, 0.2f, strip.context.gateHoldConverter);
        listeners.onRemoved(hold);
        release=mixer.connector.createFloat("7/10/"+strip.number, 0.2f, strip.context.gateReleaseConverter);
        listeners.onRemoved(release);

        // Threshold and range defaults are raw mixer units, converted only by their converters.
        threshold=mixer.connector.createFloat("7/7/"+strip.number, 0x7aff, strip.context.knobConverter);
        listeners.onRemoved(threshold);

        range=mixer.connector.createFloat("7/8/"+strip.number, 0x9e00, strip.context.midConverter);
        listeners.onRemoved(range);
    }
}
