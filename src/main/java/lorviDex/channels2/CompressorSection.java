/*
 * Builds the compressor parameters of a strip: on, mode, attack, release, gain, threshold, ratio
 * and soft knee. Each is a connector property keyed "8/<n>/<strip number>" and registered with the
 * strip's lookup. The settings gauge is a GatedGauge bound to the on flag. A separate plain Gauge
 * serves as the meter.
 */
package lorviDex.channels2;

import lorviDex.converter.BaseConverter;
import lorviDex.gauge.GatedGauge;
import lorviDex.gauge.Gauge;
import lorviDex.events.ValueListener;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.du.BoolParamStrip;

public final class CompressorSection extends DynamicsChannel
{
    public CompressorSection(BoolParamStrip strip)
    {
        // The GatedGauge passed here becomes settings, and the cast below relies on that.
        super(new GatedGauge());

        MixerBase mixer = strip.target;
        ValueListener listeners = strip.lookup;

        on=mixer.connector.createBoolean("8/6/"+strip.number, false);
        listeners.onRemoved(on);
        ((GatedGauge)settings).bindEnabled(on);

        // Mode values are labelled through the four-entry lookup built by createModeParam.
        mode=mixer.connector.createInteger("8/7/"+strip.number, 0, CompressorSection::createModeParam);
        listeners.onRemoved(mode);

        attack=mixer.connector.createFloat("8/11/"+strip.number, 0.2f, strip.context.attackConverter);
        listeners.onRemoved(attack);
        release=mixer.connector.createFloat("8/12/"+strip.number, 0.2f, strip.context.releaseConverter);
        listeners.onRemoved(release);

        gain=mixer.connector.createFloat("8/10/"+strip.number, 0, strip.context.sendConverter);
        listeners.onRemoved(gain);

        threshold=mixer.connector.createFloat("8/8/"+strip.number, 0x7200, strip.context.thresholdConverter);
        listeners.onRemoved(threshold);

        // Ratio takes its converter from the strip context's getOutputConverter, not from a fixed
        // converter field.
        ratio=mixer.connector.createInteger("8/9/"+strip.number, 0, strip.context::getOutputConverter);
        listeners.onRemoved(ratio);

        softKnee=mixer.connector.createBoolean("8/13/"+strip.number, false);
        listeners.onRemoved(softKnee);

        // The meter is a separate Gauge from the gated settings gauge.
        meter=new Gauge();
    }

    /**
     * Each entry's two numbers equal its position, 0 to 3.
     */
    static BaseConverter createModeParam()
    {
        return new LookupConverter("Mode",
            new LookupEntry[]{
            new LookupEntry("Manual Peak",0,0),
            new LookupEntry("Manual RMS",1,1),
            new LookupEntry("Auto Opto",2,2),
            new LookupEntry("Auto Punch",3,3)}
        );
    }
}
