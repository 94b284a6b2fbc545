/*
 * Builds the gain, frequency and Q properties of one EQ band on a strip, keyed "5/<index>/<strip
 * number>" with three consecutive indices starting at i, and registers each with the strip's
 * lookup through onRemoved. setupType later adds the band's integer type property at an index the
 * caller picks. Its converter comes from getTypeParam, so a subclass can supply a type list.
 */
package lorviDex.channels2;

import lorviDex.converter.BaseConverter;
import lorviDex.eq.ParametricBand;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer2.MixerModel;
import lorviDex.buffer2.FixedPoint;
import lorviDex.parameter.PeqControl;
import lorviDex.du.BoolParamStrip;

public class BandSection extends ParametricBand
{
    public BandSection(BoolParamStrip strip, int i, int band, PeqControl eq)
    {
        super(band,eq);

        MixerBase mixer = strip.target;
        ValueListener listeners = strip.lookup;

        this.gain=mixer.connector.createFloat("5/"+i+"/"+strip.number, FixedPoint.toFixed(0.0f), strip.context.primaryConverter);
        listeners.onRemoved(this.gain);
        // Each increment moves to the next key, so i=10 gives gain at 5/10, frequency at 5/11 and
        // Q at 5/12.
        i++;
        // default frequency is spread over the bands
        this.freq=mixer.connector.createFloat("5/"+i+"/"+strip.number, band/4f*36978f+16326f, strip.context.secondaryConverter);
        listeners.onRemoved(this.freq);
        i++;
        this.q=mixer.connector.createFloat("5/"+i+"/"+strip.number, 0x0d, strip.context.bandSet);
        listeners.onRemoved(this.q);
    }

    public final void setupType(BoolParamStrip strip,int i)
    {
        MixerBase mixer = strip.target;
        ValueListener listeners = strip.lookup;

        // The provider is this::getTypeParam, so an override in a subclass decides the converter.
        this.type=((MixerModel)mixer).connector.createInteger("5/"+i+"/"+strip.number, 0, this::getTypeParam);
        listeners.onRemoved(this.type);
    }

    public BaseConverter getTypeParam()
    {
        return null;
    }
}
