package lorviDex.channels2;

import lorviDex.buffer2.FixedPoint;
import lorviDex.eq.GraphicEq;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.du.BoolParamStrip;

/**
 * 28-band graphic EQ of a mix bus. Follows the block/parameter/strip scheme of the other sections
 * (preamp 6, gate 7, PEQ 5, compressor 8): block 9, the on switch first at parameter 6 as the gate
 * and compressor switches, then one gain per band from parameter 7 up.
 */
public final class GraphicEqSection extends GraphicEq
{
    private static final float[] FREQUENCIES = {31.5f, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500,
        630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000};

    public GraphicEqSection(BoolParamStrip strip)
    {
        MixerBase mixer = strip.target;
        ValueListener listeners = strip.lookup;

        enabled=mixer.connector.createBoolean("9/6/"+strip.number, false);
        listeners.onRemoved(enabled);

        values=new Property[FREQUENCIES.length];
        for(int i=0; i < values.length; i++)
        {
            values[i]=mixer.connector.createFloat("9/"+(7+i)+"/"+strip.number, FixedPoint.toFixed(0.0f), strip.context.primaryConverter);
            listeners.onRemoved(values[i]);
        }
    }

    @Override
    public float[] getBandFrequencies()
    {
        return FREQUENCIES.clone();
    }
}
