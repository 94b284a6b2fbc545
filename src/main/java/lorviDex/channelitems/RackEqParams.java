package lorviDex.channelitems;

import lorviDex.eq.GraphicEqParams;
import lorviDex.module.ModuleDescriptor;
import lorviDex.property.Property;

import java.util.Arrays;

/**
 * The 31 bands of one side of a graphic EQ loaded in an effect rack.
 */
public final class RackEqParams implements GraphicEqParams {
    private static final float[] FREQUENCIES = {
            20, 25, 31, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500, 630,
            800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000};

    private final Property<Float>[] values;

    public RackEqParams(ModuleDescriptor module, boolean right) {
        int start = right ? 32 : 0;
        values = Arrays.copyOfRange(module.getSeries(), start, start + FREQUENCIES.length);
    }

    @Override
    public Property<Boolean> getEnabled() {
        return null;
    }

    @Override
    public Property<Float>[] getValues() {
        return values;
    }

    @Override
    public float[] getBandFrequencies() {
        return FREQUENCIES;
    }
}
