package lorviDex.channels2;

import lorviDex.converter.ConverterSet;
import lorviDex.eq.ParametricEq;
import lorviDex.property.Property;

public abstract class DynamicsCurve extends ParametricEq
{
    @Override
    public final float readLevel(ConverterSet converters, int band)
    {
        // The handle X is the frequency's normalized position from its own converter; the
        // converter set passed in is not used.
        Property<Float> freq = this.bands[band].freq;
        return freq.getConverter2().toPosition(freq.getValue());
    }

    @Override
    public final float readPeak(ConverterSet converters, int band)
    {
        Property<Float> gain = this.bands[band].gain;
        // The position is inverted so that higher gain draws higher on screen, with Y growing
        // downward.
        return 1.0f - gain.getConverter2().toPosition(gain.getValue());
    }
}
