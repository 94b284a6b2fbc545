/*
 * Maps a stereo enhancer whose parameter block can start at any slot offset and may or may not
 * include a spread slot. The second constructor walks a cursor from the given offset, taking one
 * slot per property in a fixed order. The one-argument constructor starts at slot 0 with spread
 * included. getSeries returns all nine entries, wrapping solo in OnOffBinding.
 */
package lorviDex.effects5;

import lorviDex.binding2.OnOffBinding;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoEnhancerFx extends EffectBase{
    public final Property<Float> outGain, bassGain, bassFreq, midGain, midQ, hiGain, hiFreq;
    public final Property<Boolean> solo;
    // stays null when the effect has no spread slot
    public Property<Float> spread;

    public StereoEnhancerFx(X32_FxProcessingFactoryBase factory) {
        this(factory, 0, true);
    }
    
    public StereoEnhancerFx(X32_FxProcessingFactoryBase factory, int at, boolean spread) {
        super(factory);
        ParamSlot[] p = factory.parameters;
        // With at 0 and spread true, outGain reads p[0], spread p[1], bass gain p[2] through hi
        // freq p[7], and solo p[8]. With spread false, everything after outGain moves down one
        // slot, ending with solo at p[7].
        outGain = p[at++].ranged("Out gain", -12.0f, 12f, 0.5f, false, " dB", 1, 0f);
        if (spread) {
            this.spread = p[at++].stepped("Spread", 2f);
        }
        bassGain = p[at++].stepped("Bass gain", 2f);
        bassFreq = p[at++].ranged("Bass freq", 1, 50, 1, false, "", 0, 0.0f);
        midGain  = p[at++].stepped("Mid gain", 2f);
        midQ     = p[at++].ranged("Mid q", 1, 50, 1, false, "", 0, 0f);
        hiGain   = p[at++].stepped("Hi gain", 2f);
        hiFreq   = p[at++].ranged("Hi freq", 1, 50, 1, false, "", 0, 0f);
        // Solo reads p[at] without advancing because it is the last slot consumed.
        solo     = p[at].toggle("Solo");
    }

    @Override
    public final Property<Float>[] getSeries() {
        // When the enhancer is built without spread, index 1 of this array holds null.
        return new Property[]{
            outGain, spread,
            bassGain, bassFreq,
            midGain, midQ,
            hiGain, hiFreq,
            new OnOffBinding(solo)
        };
    }

    @Override
    public final String getId() {
        return "Stereo Enhancer";
    }

    @Override
    public final String getLabel() {
        return "Spartial";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_48";
    }
}
