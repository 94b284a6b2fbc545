/*
 * Binds a stereo spatial processor to eight consecutive slots of the processing factory's
 * parameter array. Three toggles take slots 0 to 2, and slots 3 to 7 hold four spread and balance
 * ranges from -50 to 50 and an output gain from -12 to 12 dB. getSeries publishes all eight in
 * slot order.
 */
package lorviDex.effects5;

import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class SpatialEffect extends EffectBase {

    public final Property<Boolean> active;
    public final Property<Boolean> inMs;
    public final Property<Boolean> outMs;
    public final Property<Float> stSpread;
    public final Property<Float> lmfSpread;
    public final Property<Float> balance;
    public final Property<Float> centerDist;
    public final Property<Float> outGain;

    public SpatialEffect(X32_FxProcessingFactoryBase fx) {
        super(fx);
        // Each control reads slot idx and the next statement advances it, so reordering these
        // pairs rebinds controls to different slots.
        int idx = 0;

        active = fx.parameters[idx].toggle("Active");
        ++idx;

        inMs = fx.parameters[idx].toggle("In M/S");
        ++idx;

        outMs = fx.parameters[idx].toggle("Out M/S");
        ++idx;

        stSpread = fx.parameters[idx].range("St. spread", -50, 50, 2, false, "", 0, 0.0f);
        ++idx;

        lmfSpread = fx.parameters[idx].range("LMF sprd", -50, 50, 2, false, "", 0, 0.0f);
        ++idx;

        balance = fx.parameters[idx].range("Balance", -50, 50, 2, false, "", 0, 0.0f);
        ++idx;

        centerDist = fx.parameters[idx].range("Center dist", -50, 50, 2, false, "", 0, 0.0f);
        ++idx;

        outGain = fx.parameters[idx].range("Out gain", -12, 12, 0.5f, false, " dB", 1, 0.0f);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Property<Float>[] getSeries() {
        // The three Boolean toggles are wrapped in OnOffBinding so they can share the float series
        // with the ranges.
        return new Property[]{
                new OnOffBinding(active), new OnOffBinding(inMs), new OnOffBinding(outMs),
                stSpread, lmfSpread, balance, centerDist, outGain
        };
    }

    @Override
    public String getId() {
        return "Edison EX1";
    }

    @Override
    public String getLabel() {
        return "Spartial";
    }

    @Override
    public String getNote() {
        return "xm32_fx_52";
    }
}
