/*
 * Combines two CompressorEffect instances over one source, labelled "M: " and "S: ", and presents
 * them as a single dynamics effect whose series is mid's properties followed by side's.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Mid uses slots from 0 and side uses slots from 7, so each CompressorEffect is assumed to occupy
 * at most 7 slots.
 */
public final class MidSideFairComp extends EffectBase {
    public final CompressorEffect mid;
    public final CompressorEffect side;

    public MidSideFairComp(final X32_FxProcessingFactoryBase source) {
        super(source);
        mid = new CompressorEffect(source, 0, "M: ", true);
        side = new CompressorEffect(source, 7, "S: ", false);
    }

    @Override
    public Property<Float>[] getSeries() {
        // Both halves are asked for their series, which are then copied into a fresh array.
        final Property<Float>[] midSeries = mid.getSeries();
        final Property<Float>[] sideSeries = side.getSeries();
        // The result length is the sum of both series, and side's entries start at index
        // midSeries.length, so mid keeps the lower indexes.
        final Property[] result = new Property[midSeries.length + sideSeries.length];
        System.arraycopy(midSeries, 0, result, 0, midSeries.length);
        System.arraycopy(sideSeries, 0, result, midSeries.length, sideSeries.length);
        return result;
    }

    @Override
    public String getId() {
        return "M/S Fair Comp";
    }

    @Override
    public String getLabel() {
        return "Dynamics";
    }

    @Override
    public String getNote() {
        return "wing_fx_fair_sm";
    }
}
